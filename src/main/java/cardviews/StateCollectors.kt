package cardviews

import androidx.lifecycle.LifecycleOwner
import com.stripe.android.view.CardMultilineWidget
import com.stripe.android.view.CardNumberEditText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation

// Each collector shows every card state of the flow on its view, for as long as it runs.

class FormStateCollector(
    @JvmField val owner: LifecycleOwner,
    @JvmField val flow: Flow<Boolean>,
    completion: Continuation<*>?,
    @JvmField val form: CardForm
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = flow.collect { form.cardBrandView.isCbcEligible = it }
}

class MultilineStateCollector(
    @JvmField val owner: LifecycleOwner,
    @JvmField val flow: Flow<Boolean>,
    completion: Continuation<*>?,
    @JvmField val widget: CardMultilineWidget
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = flow.collect { widget.cardBrandView.isCbcEligible = it }
}

class NumberStateCollector(
    @JvmField val owner: LifecycleOwner,
    @JvmField val flow: Flow<Boolean>,
    completion: Continuation<*>?,
    @JvmField val field: CardNumberEditText
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = flow.collect { field.isCbcEligible = it }
}
