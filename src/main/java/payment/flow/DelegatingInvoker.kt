/*
 * Turns a bound, argument-free function reference into one of seven actions chosen by kind, with
 * the reference's receiver as the target. Kinds 0 to 4 launch a job built from the receiving view
 * model in its viewModelScope. Kind 5 delivers AddressCanceled to an address controller's
 * callback, and any other kind passes null to a LinkAuthCoordinator's onResult. Every path returns
 * Unit.
 */
package payment.flow

import accountpicker.AccountPickerJob
import accountpicker.AccountPickerViewModel
import address.AddressCanceled
import address.AddressController
import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlinx.coroutines.launch
import linkauth.LinkAuthCoordinator
import notice.NoticeJob
import notice.NoticeViewModel
import signup.SignupJob
import signup.SignupViewModel
import warmup.WarmupJob
import warmup.WarmupViewModel

/**
 * Adapted function references returning [Unit], dispatched on [kind].
 */
class DelegatingInvoker(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), () -> Any? {

    override fun invoke() {
        when (kind) {
            0 -> {
                val viewModel = receiver as ErrorViewModel
                // Each job gets the view model and a null second argument; invoke does not wait
                // for it to finish.
                viewModel.viewModelScope.launch(block = ErrorJob(viewModel, null))
            }
            1 -> {
                val viewModel = receiver as NoticeViewModel
                viewModel.viewModelScope.launch(block = NoticeJob(viewModel, null))
            }
            2 -> {
                val viewModel = receiver as AccountPickerViewModel
                viewModel.viewModelScope.launch(block = AccountPickerJob(viewModel, null))
            }
            3 -> {
                val viewModel = receiver as SignupViewModel
                viewModel.viewModelScope.launch(block = SignupJob(viewModel, null))
            }
            4 -> {
                val viewModel = receiver as WarmupViewModel
                viewModel.viewModelScope.launch(block = WarmupJob(viewModel, null))
            }
            5 -> {
                val controller = receiver as AddressController
                val callback = controller.onResult
                // With no callback set, the cancel is dropped without error.
                if (callback != null) {
                    callback(AddressCanceled)
                }
            }
            else -> (receiver as LinkAuthCoordinator).onResult(null)
        }
    }
}
