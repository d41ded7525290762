/*
 * Tests an EventCollector whose integer kind picks how a value is applied to its receiver, along
 * with a few parcel and compose helpers, under Robolectric. Each test builds a receiver, such as
 * an interaction list, a controller, an activity or a view model. It pushes values through emit
 * with a kind number and then asserts the receiver's state, the activity it started or the result
 * intent it set. Values are applied one at a time in argument order, so later values see the
 * effects of earlier ones.
 */
package app.ui.events

import android.os.*
import android.view.View
import androidx.compose.foundation.*
import androidx.compose.foundation.interaction.*
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.*
import androidx.compose.material.*
import androidx.compose.runtime.*
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.*
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import bankaccount.*
import com.stripe.android.googlepaylauncher.*
import com.stripe.android.view.*
import form.*
import host.*
import kotlinx.coroutines.runBlocking
import nativeflow.*
import org.junit.Assert.*
import org.junit.*
import org.robolectric.*
import selection.*

@org.junit.runner.RunWith(RobolectricTestRunner::class)
class EventsTest {
    // Builds a fresh EventCollector for the receiver and kind and emits each value in order,
    // blocking until every emit finishes. It returns the receiver so a test can chain another emit
    // or read state straight away.
    private fun <T> T.emit(kind: Int, vararg values: Any?) =
        also { runBlocking { values.forEach { value -> EventCollector(it, kind).emit(value) } } }

    // Runs the activity only through onCreate, so tests act on it before start or resume and can
    // then inspect what it started or finished.
    private inline fun <reified T : android.app.Activity> activity() = Robolectric.buildActivity(T::class.java).create().get()

    @Test
    fun sheetHostAndBankAccountEvents() {
        val events = List(2) { object : sheet.SheetEvent {} }
        val seen = mutableListOf<Any>()
        // Capacity 9 lets both events be queued without suspending, and closing the channel lets
        // collection end once they are drained.
        val channel = kotlinx.coroutines.channels.Channel<Any?>(9).apply { events.forEach(this::trySend); close() }
        // collectEventsContinuation returns a function of the scope; calling it drains the closed
        // channel into seen, so the assertion checks that order is kept.
        runBlocking { collectEventsContinuation(channel) { seen += it }(this) }
        assertEquals(events, seen)
        val enter = HoverInteraction.Enter()
        val focus = FocusInteraction.Focus()
        val (press, held) = List(2) { PressInteraction.Press() }
        // Kind 1 keeps only live interactions: Exit(enter) removes the Enter, leaving focus and
        // both presses.
        val list = SnapshotStateList<Interaction>().emit(1, enter, focus, press, held, HoverInteraction.Exit(enter))
        // Unfocus drops focus and Release drops press, then press is re-added and Cancel removes
        // it again, so only held remains.
        list.emit(1, FocusInteraction.Unfocus(focus), PressInteraction.Release(press), press, PressInteraction.Cancel(press))
        assertEquals(listOf(held), list)

        // Kind 2 drives the flow controller; a close request moves it to ClosePending rather than
        // closing at once.
        val flow = SheetFlowController().emit(2, CloseRequested)
        assertEquals(SheetFlowState(ClosePending), flow.stateFlow.value)
        val error = Error()
        // Completion turns into a CloseWithResult view effect carrying the same result.
        assertEquals(CloseWithResult(EmptyResult), flow.emit(2, Completed(EmptyResult)).stateFlow.value.viewEffect)
        // Seeds stale pane state so the assertion can show what the two updates for pane 1 keep or
        // overwrite.
        flow.paneState.value = PaneState(true, "old", true, error)
        flow.emit(2, PaneUpdated(PaneUpdate(1, false, "a", true, null)), PaneUpdated(PaneUpdate(1, null, null, false, null)))
        // The expected entry keeps the seeded first flag and error, while the text and third flag
        // come from the last update, with its nulls included.
        assertEquals(mapOf(1 to PaneState(true, null, false, error)), flow.paneStates.value)
        val sheet = activity<com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity>()
        val open = OpenUrl("http://a")
        // Sets the view effect directly so kind 3 has something to consume; the assertion expects
        // the URL to be launched and the effect cleared to null.
        sheet.l().stateFlow.value = SheetFlowState(viewEffect = open)
        val shadow = Shadows.shadowOf(sheet.emit(3, open))
        assertEquals("http://a" to null, shadow.nextStartedActivity.dataString to sheet.l().stateFlow.value.viewEffect)
        sheet.l().finish(EmptyResult)
        // finish stores a close effect, and kind 3 on the activity turns it into RESULT_OK (-1)
        // with the result under the "result" extra.
        sheet.emit(3, sheet.l().stateFlow.value.viewEffect)
        assertEquals(-1 to EmptyResult, shadow.resultCode to shadow.resultIntent.getParcelableExtra<EmptyResult>("result"))
        assertTrue(sheet.isFinishing && sheet.l().stateFlow.value.viewEffect == null)
        sheet.l().emit(2, Failed(IllegalStateException("boom")))
        sheet.emit(3, sheet.l().stateFlow.value.viewEffect)
        // Round-trips the result intent through a Parcel, so the check proves the failure's
        // exception class and message survive serialization.
        val parcel = Parcel.obtain().apply { writeParcelable(shadow.resultIntent, 0); setDataPosition(0) }
        val failure = parcel.readParcelable<android.content.Intent>(null)!!.getParcelableExtra<FlowFailure>("result")!!.error
        assertEquals(IllegalStateException::class.java to "boom", failure.javaClass to failure.message)
        val bank = activity<com.stripe.android.payments.bankaccount.ui.CollectBankAccountActivity>()
        // Kind 4 first starts an activity whose configuration extra is built from the three
        // strings, then returns the result and finishes.
        val banked = Shadows.shadowOf(bank.emit(4, LaunchConnections("cs", "pk", "ac", null), ReturnResult(EmptyResult)))
        assertEquals(connections.SheetConfiguration("cs", "pk", "ac"), banked.nextStartedActivity.getSerializableExtra("configuration"))
        val extra = banked.resultIntent.getParcelableExtra<results.BankAccountResultExtra>(
            "com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract.extra_result"
        )
        assertTrue(extra!!.result == EmptyResult && banked.resultCode == -1 && bank.isFinishing)
    }

    @Test
    fun outcomesCacheSelectionAndMandate() {
        val outcomes = listOf(googlepay.GooglePayOutcome(), googlepay.PaymentMethodOutcome(), confirmation.ConfirmationOutcome())
        val confirm = activity<com.stripe.android.payments.paymentlauncher.PaymentLauncherConfirmationActivity>()
        // Kinds 5 to 7 each take one activity; a null outcome must not finish it, but a real
        // outcome must.
        val finishing = listOf(activity<GooglePayLauncherActivity>(), activity<GooglePayPaymentMethodLauncherActivity>(), confirm)
            .mapIndexed { i, it -> it.emit(5 + i, null).isFinishing to it.emit(5 + i, outcomes[i]).isFinishing }
        assertEquals(List(3) { false to true }, finishing)
        val state = cache.CachedState()
        // Kind 8 stores the state, and latest must hold the same instance, not a copy.
        assertSame(state, cache.StateCache().emit(8, state).latest.get())
        var selected: Any? = 0
        // selected starts at 0, so reading null afterwards proves the listener was called with the
        // null value.
        handlers.SelectionListener { selected = it }.emit(9, null)
        assertNull(selected)
        val handler = handlers.MandateHandler("Al") { true }
        // Kind 10 recomputes the mandate: a SEPA debit selection yields text built from the
        // merchant name plus true, and no selection yields null and false.
        val mandates = listOf(NewSelection(NewMethodParams(model.PaymentMethodType.SepaDebit)), null).map { handler.emit(10, it).mandate.value }
        assertEquals(listOf("Al may debit your account for future payments." to true, null to false), mandates)
    }

    @Test
    fun fieldsAndValues() {
        val controller = TextFieldController(LengthPolicy { LengthSpec { 3 } })
        // Kind 11 sets the field text; a non-empty value yields a trailing icon and an empty one
        // yields none.
        val icons = listOf("a", "").map { fields.FieldElement(controller).emit(11, it).controller.trailingIcon.value?.iconRes }
        assertEquals(listOf(2131165547, null), icons)
        FieldSection(controller).emit(12, "a", "b")
        assertEquals("a", controller.fieldValue.value)
        // The null value leaves the field alone and the later "c" replaces it.
        autofill.AutofillForm(controller).emit(19, null, "c")
        assertEquals("c", controller.fieldValue.value)
        // Kind 20 ignores the null query and runs the search lambda on "q".
        assertEquals(listOf("q"), search.SearchController { listOf(it) }.emit(20, null, "q").results.value)
        assertEquals(2f, q1.n0_2().emit(13, 2).a.value)
        val web = activity<PaymentAuthWebViewActivity>()
        // Kind 16 shows the progress bar for false and hides it for true.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(false, true).map { web.emit(16, it).l().progressBar.visibility })
        val entry = cardviews.CardEntryView().emit(14, true)
        assertTrue(entry.cardBrandView.isCbcEligible && CardMultilineWidget().emit(15, true).cardBrandView.isCbcEligible)
        assertEquals(details.DetailsField.Email, details.DetailsViewModel { _, _ -> }.emit(17, details.DetailsField.Email).uiState.value.focus)
        val store = u2.N_2()
        assertEquals(listOf(false, true), listOf(u2.Y_2, null).map { store.h.value = it; store.emit(18, Unit).marked })
        assertFalse(toggle.ToggleViewModel().emit(21, true).state.value.isCollapsed)
        // Duration.INFINITE must pass through kind 22 unchanged, with no arithmetic on it.
        val time = kotlin.time.Duration.INFINITE
        assertEquals(time, timer.TimerViewModel().emit(22, time).state.value.remaining)
        var taken: Any? = null
        // Kind -1 hands the value straight to the Consumer.
        androidx.core.util.Consumer<Any?> { taken = it }.emit(-1, "x")
        assertEquals("x", taken)
    }

    @Test
    fun parcelCreator() {
        val values = listOf(TextResult("t"), EmptyResult, ClearedResult)
        // The trailing int written after the parcelables checks that each one reads back exactly
        // the bytes it wrote.
        val parcel = Parcel.obtain().apply { values.forEach { writeParcelable(it, 0) }; writeInt(7); setDataPosition(0) }
        assertEquals(values + 7, values.map { parcel.readParcelable<Parcelable>(javaClass.classLoader) } + parcel.readInt())
        // ParcelCreator(i) makes arrays whose element type matches the i-th value's class, with
        // the requested size i, e.g. index 2 gives a size-2 array of ClearedResult's class.
        val arrays = List(3) { ParcelCreator(it).newArray(it).let { a -> a.javaClass.componentType to a.size } }
        assertEquals(values.mapIndexed { i, v -> v.javaClass to i }, arrays)
    }

    @Test
    fun primaryButtonContent() {
        val onClick = {}
        val secondary = {}
        // The composer records each emitted node with its arguments, so the call's expansion can
        // be compared directly.
        val composer = Composer().apply { context = RuntimeEnvironment.getApplication() }
        val shape = ButtonShapeSpec(Dp(6f), Dp(1f))
        composer.compose(primaryButtonContent(Modifier, onClick, false, shape, ButtonColorSpec(Color(0)), Color(1), "Pay", ButtonLabelState.Ready, true, true, secondary))
        val modifier = Modifier.testTag("PRIMARY_BUTTON_TEST_TAG").fillMaxWidth().defaultMinSize(minHeight = Dp(48f))
        // Expected expansion: the shape spec becomes a 6 dp rounded shape and a 1 dp border in the
        // first color, and the fill becomes button colors using the second color.
        val button = listOf(onClick, modifier, false, RoundedCornerShape(Dp(6f)), BorderStroke(Dp(1f), Color(0)), ButtonColors(Color(1), Color(1)))
        // The first recorded node is skipped; the rest are flattened so order and values both
        // matter.
        assertEquals(button + listOf("Pay", ButtonLabelState.Ready, true, true, secondary), composer.nodes.drop(1).flatMap { it.args.values })
    }
}
