/*
 * Collects a flow of Boolean card states and writes each value to a view's isCbcEligible flag.
 * CardStateCollector does the collecting; each subclass only picks the target: the form's brand
 * view, the multiline widget's brand view, or the number field itself. Collection suspends until
 * the flow ends or the coroutine is cancelled.
 */
package cardviews

import androidx.lifecycle.LifecycleOwner
import com.stripe.android.view.CardMultilineWidget
import com.stripe.android.view.CardNumberEditText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation

// Shows every card state of the flow on a card view, for as long as it runs.
open class CardStateCollector(
    owner: LifecycleOwner,
    @JvmField val flow: Flow<Boolean>,
    private val show: (Boolean) -> Unit
) : suspend (CoroutineScope) -> Unit {
    /**
     * A flow that never completes keeps this running, so the launching scope sets its lifetime.
     */
    override suspend fun invoke(scope: CoroutineScope) = flow.collect { show(it) }
}

class FormStateCollector(owner: LifecycleOwner, flow: Flow<Boolean>, completion: Continuation<*>?, form: CardForm) :
    CardStateCollector(owner, flow, { form.cardBrandView.isCbcEligible = it })

class MultilineStateCollector(owner: LifecycleOwner, flow: Flow<Boolean>, completion: Continuation<*>?, widget: CardMultilineWidget) :
    CardStateCollector(owner, flow, { widget.cardBrandView.isCbcEligible = it })

class NumberStateCollector(owner: LifecycleOwner, flow: Flow<Boolean>, completion: Continuation<*>?, field: CardNumberEditText) :
    CardStateCollector(owner, flow, { field.isCbcEligible = it })
