/*
 * Implements a two-argument function whose behavior is picked by an integer fixed at construction.
 * Reducer opcodes take a screen state as p1 and an Async result as p2, and return a copy with one
 * field replaced. Preview opcodes rerun a screen preview with p1 as the Composer and return Unit.
 * The rest combine coroutine contexts, test or count values, or return an argument as is. Any
 * opcode outside 0 to 28, negatives included, falls to the verification reducer.
 */
package payment.flow

import Hg.w_2
import accountpicker.AccountPickerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import consent.ConsentState
import institutionpicker.InstitutionPickerState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import linkaccountpicker.LinkAccountPickerState
import manualentry.ManualEntryState
import notice.NoticeState
import presentation.Async
import presentation.Loading
import status.shouldKeepLoading
import ui.accounts.AccountPickerScreenPreview
import ui.core.ErrorScreenPreview
import ui.core.NoticeScreenPreview
import ui.linkaccounts.LinkAccountPickerScreenPreview
import ui.manualentry.ManualEntryScreenPreview
import ui.screens.ConsentScreenPreview
import ui.screens.InstitutionPickerScreenPreview
import ui.screens.InstitutionSearchPreview
import verification.VerificationState

/**
 * Two-argument lambdas (state reducers, composable restarts and context folds) selected by [opcode].
 */
class ActionInvoker(
    private val opcode: Int,
) : (Any?, Any?) -> Any? {

    /**
     * The first argument is discarded, so ActionInvoker(x, 11) behaves exactly like
     * ActionInvoker(11).
     */
    constructor(ignored: Int, opcode: Int) : this(opcode)

    /**
     * Casts are unchecked, so a wrong argument type for an opcode throws at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (opcode) {
            // p2 is unused and Unit is returned; opcodes 3, 10, 13, 18, 19, 23 and 28 follow the
            // same shape.
            0 -> {
                ErrorScreenPreview(updateChangedFlags(1), p1 as Composer)
                Unit
            }
            // Builds a fresh ErrorState from p2 alone and drops p1.
            1 -> ErrorState(p2 as Async<Payload>)
            2 -> (p1 as NoticeState).copy(payload = p2 as Async<Nothing>)
            3 -> {
                NoticeScreenPreview(updateChangedFlags(1), p1 as Composer)
                Unit
            }
            // Returns p1 and ignores p2, as opcodes 9 and 27 also do.
            4 -> p1 as Boolean
            // Opcodes 5 and 6 are identical; p2 replaces any element of p1 that has the same key.
            5 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            6 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            7 -> (p1 as ConsentState).copy(acceptConsent = p2 as Async<Nothing>)
            // When shouldKeepLoading(async) is true the field becomes Loading(null) instead of
            // async.
            8 -> {
                val async = p2 as Async<Nothing>
                (p1 as ConsentState).copy(authorizeResult = if (shouldKeepLoading(async)) Loading(null) else async)
            }
            9 -> p1 as String
            10 -> {
                ConsentScreenPreview(updateChangedFlags(1), p1 as Composer)
                Unit
            }
            11 -> (p1 as AccountPickerState).copy(selectAccounts = p2 as Async<Nothing>)
            12 -> (p1 as AccountPickerState).copy(payload = p2 as Async<Nothing>)
            13 -> {
                AccountPickerScreenPreview(updateChangedFlags(1), p1 as Composer)
                Unit
            }
            14 -> (p1 as InstitutionPickerState).copy(payload = p2 as Async<Nothing>)
            15 -> (p1 as InstitutionPickerState).copy(createSession = p2 as Async<Nothing>)
            16 -> (p1 as InstitutionPickerState).copy(searchResults = p2 as Async<Nothing>)
            // (false, false) gives true; any true input gives false.
            17 -> !(p1 as Boolean) && !(p2 as Boolean)
            18 -> {
                InstitutionPickerScreenPreview(updateChangedFlags(1), p1 as Composer)
                Unit
            }
            19 -> {
                InstitutionSearchPreview(updateChangedFlags(1), p1 as Composer)
                Unit
            }
            20 -> (p1 as ManualEntryState).copy(linkPaymentAccount = p2 as Async<Nothing>)
            21 -> (p1 as ManualEntryState).copy(payload = p2 as Async<Nothing>)
            // Int.MAX_VALUE wraps to Int.MIN_VALUE.
            22 -> (p1 as Int) + 1
            23 -> {
                ManualEntryScreenPreview(updateChangedFlags(1), p1 as Composer)
                Unit
            }
            24 -> (p1 as LinkAccountPickerState).copy(payload = p2 as Async<Nothing>)
            25 -> {
                // Counts thread context elements, or keeps the element itself when the count is zero.
                var result = p1
                val element = p2 as CoroutineContext.Element
                // Other elements leave p1 unchanged.
                if (element is ThreadContextElement<*>) {
                    // A non-Int accumulator counts as 1 and becomes 2; an Int 3 becomes 4.
                    val count = p1 as? Int ?: 1
                    result = if (count == 0) element else count + 1
                }
                result
            }
            // p1 wins when it is non-null; otherwise p2 is returned only if it is a
            // ThreadContextElement, else null. A non-null p1 of another type throws.
            26 -> (p1 as ThreadContextElement<*>?) ?: (p2 as? ThreadContextElement<*>)
            27 -> p1 as w_2
            28 -> {
                LinkAccountPickerScreenPreview(updateChangedFlags(1), p1 as Composer)
                Unit
            }
            else -> (p1 as VerificationState).copy(confirmVerification = p2 as Async<Nothing>)
        }
}
