/*
 * Turns a bound, argument-free function reference into one of thirty actions chosen by kind, each
 * aimed at the reference's receiver. Most kinds navigate, dismiss, click or finish an activity
 * through that receiver. Others start view model jobs, either launched in viewModelScope or handed
 * to execute along with an ActionInvoker or reducer object. Kinds 0 to 28 are matched explicitly,
 * and any other value runs a thread-name check, the only branch that returns a Boolean instead of
 * Unit.
 */
package payment.flow

import accountpicker.AccountPickerViewModel
import accountpicker.SelectAccountsJob
import accountupdate.AccountUpdateViewModel
import androidx.lifecycle.viewModelScope
import callbacks.ViewModelCallbacks
import checkout.CheckoutController
import checkout.CheckoutState
import com.stripe.android.paymentelement.embedded.form.FormActivity
import com.stripe.android.paymentsheet.ui.SepaMandateActivity
import common.CommonConfiguration
import confirmation.ConfirmationArgs
import consent.ConsentJob
import consent.ConsentViewModel
import elements.ClickHandler
import exit.ExitViewModel
import form.FormCancelled
import form.FormComplete
import form.FormConfirmHandler
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import linkaccountpicker.LinkAccountPickerJob
import linkaccountpicker.LinkAccountPickerViewModel
import manage.ManageAction
import manage.ManageHandler
import manage.ManageNavigator
import manualentry.ManualEntrySubmitJob
import manualentry.ManualEntryViewModel
import routes.PrimaryRoute.destination as ManualEntryDestination
import routes.RouteBuilder.build as buildRoute
import routes.SecondaryRoute.destination as ResetDestination
import notice.NoticeViewModel
import options.toConfirmationOption
import partnerauth.AuthenticationAction
import partnerauth.AuthenticationStatus
import partnerauth.PartnerAuthActions
import partnerauth.PartnerAuthReducers
import partnerauth.PartnerAuthViewModel
import presentation.Loading
import reducers.SharedReducers
import selection.Selection as PaymentSelection
import sheet.SheetViewModel as SheetController
import signup.SignupViewModel
import verification.ConfirmVerificationJob
import verification.VerificationJob
import verification.VerificationPayload
import verification.VerificationReducers
import verification.VerificationState
import verification.VerificationViewModel

/**
 * Bound function references without arguments, dispatched on [kind].
 */
class ThunkInvoker(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val viewModel = receiver as ErrorViewModel
                // The route combines ManualEntryDestination with ErrorViewModel.PANE; kind 6 does
                // the same with ConsentViewModel.PANE.
                val route = buildRoute(ManualEntryDestination, ErrorViewModel.PANE)
                viewModel.navigationManager.navigate(route)
                return Unit
            }
            1 -> {
                (receiver as NoticeViewModel).dismissHandler.dismiss()
                return Unit
            }
            // Kinds 2 and 4 act on the same SheetController type: 2 dismisses and 4 confirms.
            2 -> {
                (receiver as SheetController).dismiss()
                return Unit
            }
            // Kinds 3, 10 and 27 are identical and only forward to onClick.
            3 -> {
                (receiver as ClickHandler).onClick()
                return Unit
            }
            4 -> {
                (receiver as SheetController).confirm()
                return Unit
            }
            5 -> {
                (receiver as SepaMandateActivity).finish()
                return Unit
            }
            6 -> {
                val viewModel = receiver as ConsentViewModel
                val route = buildRoute(ManualEntryDestination, ConsentViewModel.PANE)
                viewModel.navigationManager.navigate(route)
                return Unit
            }
            7 -> {
                val viewModel = receiver as ConsentViewModel
                // The job is launched without waiting and, unlike kinds 9 and 11, with no reducer.
                viewModel.viewModelScope.launch(block = ConsentJob(viewModel, null))
                return Unit
            }
            8 -> {
                val controller = receiver as CheckoutController
                val isProcessing = controller.isProcessing
                // isEnabled is a method call, so its value is taken at this moment, while the
                // other two are read as properties.
                val isEnabled = controller.isEnabled()
                val isConfirmed = controller.isConfirmed
                // Only the first field changes, set to a literal 0; the processing, enabled and
                // confirmed values are carried over.
                controller.update(CheckoutState(0, isProcessing, isEnabled, isConfirmed))
                return Unit
            }
            9 -> {
                val viewModel = receiver as AccountPickerViewModel
                // ActionInvoker(11) is the reducer passed with the job; it writes the Async it
                // receives into AccountPickerState.selectAccounts.
                viewModel.execute(SelectAccountsJob(viewModel, null), ActionInvoker(11))
                return Unit
            }
            10 -> {
                (receiver as ClickHandler).onClick()
                return Unit
            }
            11 -> {
                val viewModel = receiver as ManualEntryViewModel
                // Same pairing with ActionInvoker(20), which writes into
                // ManualEntryState.linkPaymentAccount.
                viewModel.execute(ManualEntrySubmitJob(viewModel, null), ActionInvoker(20))
                return Unit
            }
            12 -> {
                // Fills in test bank details, then submits them.
                val viewModel = receiver as ManualEntryViewModel
                // All three fields are set before execute, with the account number and its
                // confirmation equal, so the submit job starts from filled values.
                viewModel.routingNumber.value = "110000000"
                viewModel.accountNumber.value = "000123456789"
                viewModel.accountNumberConfirmation.value = "000123456789"
                viewModel.execute(ManualEntrySubmitJob(viewModel, null), ActionInvoker(20))
                return Unit
            }
            13 -> {
                val viewModel = receiver as LinkAccountPickerViewModel
                viewModel.viewModelScope.launch(block = LinkAccountPickerJob(viewModel, null))
                return Unit
            }
            14 -> {
                val viewModel = receiver as VerificationViewModel
                // State is read once: a completed verification calls the completion handler, and
                // otherwise the job runs with VerificationReducers(1).
                if ((viewModel.stateHolder.state.value as VerificationState).isCompleted) {
                    viewModel.completionHandler.complete()
                } else {
                    viewModel.execute(VerificationJob(viewModel, null), VerificationReducers(1))
                }
                return Unit
            }
            15 -> {
                val viewModel = receiver as VerificationViewModel
                // A null payload makes this a no-op. Otherwise ActionInvoker(29) is passed, and
                // since 29 has no branch of its own it falls to the default, which writes
                // confirmVerification.
                val payload = (viewModel.stateHolder.state.value as VerificationState).payload() as VerificationPayload?
                if (payload != null) {
                    viewModel.execute(ConfirmVerificationJob(viewModel, payload, null), ActionInvoker(29))
                }
                return Unit
            }
            16 -> {
                val viewModel = receiver as SignupViewModel
                viewModel.withState(ViewModelCallbacks(viewModel, 8))
                return Unit
            }
            17 -> {
                val viewModel = receiver as AccountUpdateViewModel
                // Uses ResetDestination, unlike the manual entry destination of kinds 0 and 6.
                val route = buildRoute(ResetDestination, AccountUpdateViewModel.PANE)
                viewModel.navigationManager.navigate(route)
                return Unit
            }
            18 -> {
                (receiver as ExitViewModel).closeHandler.close()
                return Unit
            }
            19 -> {
                (receiver as ExitViewModel).setState(SharedReducers(27))
                return Unit
            }
            20 -> {
                val viewModel = receiver as PartnerAuthViewModel
                // Status is set to Loading(AUTHENTICATING) before PartnerAuthActions kind 0 runs,
                // so it is already in state when that action starts.
                viewModel.stateFlow.update {
                    it.copy(authenticationStatus = Loading(AuthenticationStatus(AuthenticationAction.AUTHENTICATING)))
                }
                viewModel.withState(PartnerAuthActions(viewModel, 0))
                return Unit
            }
            21 -> {
                val viewModel = receiver as PartnerAuthViewModel
                // Unlike kind 20, state is not marked as loading first.
                viewModel.withState(PartnerAuthActions(viewModel, 1))
                return Unit
            }
            22 -> {
                (receiver as PartnerAuthViewModel).setState(PartnerAuthReducers(0))
                return Unit
            }
            23 -> {
                val activity = receiver as FormActivity
                // Kinds 23 and 24 are identical; the activity finishes only after the
                // FormCancelled call returns.
                activity.j(FormCancelled)
                activity.finish()
                return Unit
            }
            24 -> {
                val activity = receiver as FormActivity
                activity.j(FormCancelled)
                activity.finish()
                return Unit
            }
            25 -> {
                val handler = receiver as FormConfirmHandler
                // A custom button's onClick, when set, replaces the default confirmation path
                // entirely.
                val onClick = handler.customPrimaryButton.onClick
                if (onClick != null) {
                    onClick()
                } else {
                    val selection = handler.selectionHolder.selection.stateFlow.value as PaymentSelection?
                    val args = if (selection != null) {
                        val configuration = handler.configuration
                        // Rebuilt field by field from the embedded configuration each time this
                        // kind runs.
                        val commonConfiguration = CommonConfiguration(
                            configuration.merchantName,
                            configuration.customer,
                            configuration.walletConfig,
                            configuration.billingDetails,
                            configuration.shippingDetails,
                            configuration.allowsDelayed,
                            configuration.allowsShippingRequired,
                            configuration.billingCollection,
                            configuration.preferredNetworks,
                            configuration.allowsRemovingLast,
                            configuration.methodOrder,
                            configuration.externalMethods,
                            configuration.brandAcceptance,
                        )
                        val state = handler.embeddedState
                        // Saved methods come from the customer when one is present, or null when
                        // there is no customer.
                        val option = toConfirmationOption(selection, commonConfiguration, state.customer?.paymentMethods)
                        if (option != null) {
                            ConfirmationArgs(
                                state.stripeIntent,
                                option,
                                configuration.appearance,
                                handler.initializationMode,
                                state.shippingDetails,
                            )
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    // Confirmation starts only if a selection exists and converts to an option;
                    // otherwise nothing happens and no error is raised.
                    if (args != null) {
                        handler.confirmationHandler.start(args)
                    }
                }
                return Unit
            }
            26 -> {
                val activity = receiver as FormActivity
                // Same order as kind 23, but with FormComplete(null).
                activity.j(FormComplete(null))
                activity.finish()
                return Unit
            }
            27 -> {
                (receiver as ClickHandler).onClick()
                return Unit
            }
            28 -> {
                val handler = receiver as ManageHandler
                // Only when no saved methods remain is the selection cleared and then the screen
                // closed; otherwise nothing happens.
                if ((handler.dependencies.savedMethods.getAll() as List<*>).isEmpty()) {
                    handler.selectionUpdater.update(null)
                    (handler.navigatorProvider.get() as ManageNavigator).performAction(ManageAction.Close)
                }
                return Unit
            }
            else -> {
                // Returns true only when the calling thread's name starts with the fixed prefix,
                // so the result depends on which thread calls invoke.
                val threadName = Thread.currentThread().name
                return threadName.startsWith("Firebase Background Thread #")
            }
        }
    }
}
