package callbacks

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import signup.SignupJob
import signup.SignupViewModel

/** Actions run with a view model's current state; kind 8 starts the signup. */
class ViewModelCallbacks(private val viewModel: Any?, kind: Int) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? {
        val viewModel = viewModel as SignupViewModel
        viewModel.viewModelScope.launch(block = SignupJob(viewModel, null))
        return Unit
    }
}
