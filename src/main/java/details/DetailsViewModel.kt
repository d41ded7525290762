package details

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class DetailsViewModel : ViewModel() {
    val uiState = MutableStateFlow(DetailsState())
}

data class DetailsState(val focus: DetailsField? = null)

enum class DetailsField { Name, Email, Phone }
