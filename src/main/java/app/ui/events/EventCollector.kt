/*
 * EventCollector is a single FlowCollector whose integer kind picks, inside emit, how each value
 * is handled, so one class can collect many unrelated flows: sheet events, Compose interactions,
 * host and view effects, launcher outcomes, selections, field text and view-model state. Each
 * branch casts both the emitted value and the stored target to the types it expects, then calls,
 * updates or finishes that target. The caller must pair kind with a matching target and flow,
 * because a mismatch throws a ClassCastException at the first emit. Any kind not matched by a
 * branch passes the raw value to a Consumer.
 */
package app.ui.events

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.os.bundleOf
import androidx.core.util.Consumer
import autofill.AutofillForm
import bankaccount.BankAccountEffect
import bankaccount.LaunchConnections
import bankaccount.ReturnResult
import cache.CachedState
import cache.StateCache
import cardviews.CardEntryView
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity
import com.stripe.android.googlepaylauncher.GooglePayLauncherActivity
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncherActivity
import com.stripe.android.payments.bankaccount.ui.CollectBankAccountActivity
import com.stripe.android.payments.paymentlauncher.PaymentLauncherConfirmationActivity
import com.stripe.android.view.CardMultilineWidget
import com.stripe.android.view.PaymentAuthWebViewActivity
import confirmation.ConfirmationOutcome
import connections.SheetConfiguration
import details.DetailsField
import details.DetailsViewModel
import fields.FieldAction
import fields.FieldElement
import form.FieldSection
import form.TrailingIconSpec
import googlepay.GooglePayOutcome
import googlepay.PaymentMethodOutcome
import handlers.MandateHandler
import handlers.SelectionListener
import host.CloseRequested
import host.Completed
import host.Failed
import host.HostEvent
import host.PaneUpdated
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import model.PaymentMethodType
import nativeflow.CloseWithResult
import nativeflow.ClosePending
import nativeflow.OpenUrl
import nativeflow.SheetFlowController
import nativeflow.ViewEffect
import results.BankAccountResultExtra
import search.SearchController
import selection.NewSelection
import selection.Selection
import sheet.SheetEvent
import timer.TimerViewModel
import toggle.ToggleViewModel
import kotlin.time.Duration

/**
 * Collector that forwards each emitted value to [target]; [kind] selects how the value is handled.
 */
class EventCollector(val target: Any?, val kind: Int) : FlowCollector<Any?> {
    /**
     * The suppression is needed because target is kept as Any?, and the casts to function types
     * and to SnapshotStateList cannot check their type arguments at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val event = value as SheetEvent
                (target as (SheetEvent) -> Unit).invoke(event)
            }

            // The target list holds the interactions that are active now. Enter, Focus and Press
            // add themselves, and Exit, Unfocus, Release and Cancel remove the start interaction
            // they carry. For example, Press p makes the list [p], and Release(p) empties it
            // again. Other interaction types are ignored.
            1 -> {
                val interaction = value as Interaction
                val interactions = target as SnapshotStateList<Interaction>
                when (interaction) {
                    is HoverInteraction.Enter -> interactions.add(interaction)
                    is HoverInteraction.Exit -> interactions.remove(interaction.enter)
                    is FocusInteraction.Focus -> interactions.add(interaction)
                    is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
                    is PressInteraction.Press -> interactions.add(interaction)
                    is PressInteraction.Release -> interactions.remove(interaction.press)
                    is PressInteraction.Cancel -> interactions.remove(interaction.press)
                }
            }

            2 -> {
                val event = value as HostEvent
                val controller = target as SheetFlowController
                when (event) {
                    // A close request only sets closeState to ClosePending in the state flow;
                    // nothing is finished in this branch.
                    CloseRequested -> controller.stateFlow.update { it.copy(closeState = ClosePending) }
                    is Completed -> controller.finish(result = event.result)
                    is Failed -> controller.finish(error = event.error)
                    is PaneUpdated -> {
                        // A null loading or error in the update keeps the current value, while
                        // content and enabled are always taken from the update as given.
                        val update = event.update
                        // The merge starts from paneState's current value, not from any entry
                        // already stored in paneStates for update.pane.
                        val current = controller.paneState.value
                        val updated = current.copy(
                            loading = update.loading ?: current.loading,
                            content = update.content,
                            enabled = update.enabled,
                            error = update.error ?: current.error
                        )
                        val entry = Pair(update.pane, updated)
                        // Adding the pair replaces any earlier entry for the same pane, so the map
                        // keeps one state per pane.
                        controller.paneStates.update { it + mapOf(entry) }
                    }
                }
            }

            3 -> {
                val effect = value as ViewEffect
                val activity = target as FinancialConnectionsSheetNativeActivity
                when (effect) {
                    is OpenUrl -> {
                        // The URL is opened through an intent built by the activity's
                        // browserManager.
                        val uri = Uri.parse(effect.url)
                        activity.startActivity(activity.browserManager.createBrowserIntent(uri))
                    }

                    is CloseWithResult -> {
                        // The result goes back under the extra key "result" with RESULT_OK, and
                        // the activity then finishes; the view effect is still cleared afterwards.
                        activity.setResult(Activity.RESULT_OK, Intent().putExtra("result", effect.result))
                        activity.finish()
                    }
                }
                // The effect has been handled, so it is cleared from the state.
                activity.l().stateFlow.update { it.copy(viewEffect = null) }
            }

            4 -> {
                val effect = value as BankAccountEffect
                val activity = target as CollectBankAccountActivity
                when (effect) {
                    is LaunchConnections -> {
                        val proxy = activity.financialConnectionsPaymentsProxy
                        val clientSecret = effect.clientSecret
                        val stripeAccountId = effect.stripeAccountId
                        val elementsContext = effect.elementsContext
                        val publishableKey = effect.publishableKey
                        // The constructor takes the client secret, then the publishable key, then
                        // the account id, which is not the order the fields are read above.
                        val configuration = SheetConfiguration(clientSecret, publishableKey, stripeAccountId)
                        proxy.launcher.present(configuration, elementsContext)
                    }

                    is ReturnResult -> {
                        val intent = Intent()
                        val extra = BankAccountResultExtra(effect.result)
                        // The result is put into a bundle under this fixed key, together with
                        // RESULT_OK.
                        val extras = bundleOf(
                            Pair(
                                "com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract.extra_result",
                                extra
                            )
                        )
                        // RESULT_OK is sent together with the result extra.
                        activity.setResult(Activity.RESULT_OK, intent.putExtras(extras))
                        activity.finish()
                    }
                }
            }

            5 -> {
                // A null outcome is skipped, so only a non-null outcome reaches the activity's j;
                // kinds 6 and 7 follow the same rule for their activities.
                val result = value as GooglePayOutcome?
                if (result != null) {
                    (target as GooglePayLauncherActivity).j(result)
                }
            }

            6 -> {
                val result = value as PaymentMethodOutcome?
                if (result != null) {
                    (target as GooglePayPaymentMethodLauncherActivity).j(result)
                }
            }

            7 -> {
                val result = value as ConfirmationOutcome?
                if (result != null) {
                    (target as PaymentLauncherConfirmationActivity).j(result)
                }
            }

            8 -> {
                // Each emit overwrites the previous value, so only the latest cached state is
                // kept.
                val state = value as CachedState
                (target as StateCache).latest.set(state)
            }

            9 -> {
                val selection = value as Selection?
                (target as SelectionListener).onSelectionChanged.invoke(selection)
            }

            10 -> {
                val selection = value as Selection?
                val handler = target as MandateHandler
                // The text is null when the selection is null. isSetupFlow is called again on each
                // emit, so a change in it shows up in the next mandate text.
                val text = selection?.mandateText(handler.merchantName, handler.isSetupFlow.invoke())
                // The flag is true only for a NewSelection whose params type is SepaDebit; saved
                // selections and null give false.
                val newSelection = selection as? NewSelection
                handler.updateMandate(
                    text,
                    newSelection != null && newSelection.params.type == PaymentMethodType.SepaDebit
                )
            }

            11 -> {
                val text = value as String
                val element = target as FieldElement
                // An empty string removes the trailing icon, and any other text sets one whose
                // FieldAction is bound to this element, so the icon is shown only while the field
                // has text.
                if (text.length == 0) {
                    element.controller.trailingIcon.update { null }
                } else {
                    element.controller.trailingIcon.update {
                        TrailingIconSpec(2131165547, true, FieldAction(element, 2), 2)
                    }
                }
            }

            12 -> {
                val text = value as String
                val section = target as FieldSection?
                var current: String? = null
                if (section != null) {
                    val controller = section.controller
                    if (controller != null) {
                        // The current value is cut to the current spec's maxLength; for example,
                        // "12345" with a maxLength of 4 gives "1234". It stays null when the
                        // section or its controller is null.
                        current = controller.fieldValue.value.take(
                            controller.lengthPolicy.currentSpec.invoke().maxLength()
                        )
                    }
                }
                // Only fill the field when it does not hold a value yet.
                if ((current == null || current.isBlank()) && section != null) {
                    val controller = section.controller
                    if (controller != null) {
                        val input = controller.input
                        // When input is null, the text is dropped.
                        input?.setRawValue(text)
                    }
                }
            }

            13 -> {
                // Any Number is accepted and converted to Float before it is passed on.
                val scale = (value as Number).toFloat()
                (target as q1.n0_2).a.n(scale)
            }

            14 -> {
                // The emitted flag sets CBC eligibility on the view's card brand view; kind 15
                // does the same for the multiline widget.
                val eligible = value as Boolean
                (target as CardEntryView).cardBrandView.isCbcEligible = eligible
            }

            15 -> {
                val eligible = value as Boolean
                (target as CardMultilineWidget).cardBrandView.isCbcEligible = eligible
            }

            16 -> {
                // Only true hides the progress bar. False leaves the visibility unchanged, so this
                // branch never shows the bar again.
                if (value as Boolean) {
                    val progressBar = (target as PaymentAuthWebViewActivity).l().progressBar
                    progressBar.visibility = View.GONE
                }
            }

            17 -> {
                val field = value as DetailsField
                (target as DetailsViewModel).uiState.update { it.copy(focus = field) }
            }

            18 -> {
                // The value carries no data, and the cast only checks that it is Unit.
                value as Unit
                val store = target as u2.N_2
                // The call to e with true is skipped when store.h.h() is already a u2.Y_2.
                if (store.h.h() !is u2.Y_2) {
                    u2.N_2.e(store, true)
                }
            }

            19 -> {
                // A null text is ignored. Non-null text replaces the raw value outright, unlike
                // kind 12, which fills only a blank field.
                val text = value as String?
                if (text != null) {
                    (target as AutofillForm).textController.input.setRawValue(text)
                }
            }

            20 -> {
                // Only a null query is ignored; every non-null query, even an empty one, starts a
                // search.
                val query = value as String?
                if (query != null) {
                    (target as SearchController).search(query)
                }
            }

            21 -> {
                // isCollapsed is stored as the inverse of the emitted expanded flag.
                val expanded = value as Boolean
                (target as ToggleViewModel).state.update { it.copy(isCollapsed = !expanded) }
            }

            22 -> {
                // Each emitted duration replaces the remaining time in the timer state.
                val remaining = value as Duration
                (target as TimerViewModel).state.update { it.copy(remaining = remaining) }
            }

            else -> {
                (target as Consumer<Any?>).accept(value)
            }
        }
    }
}
