/*
 * Tests an address-sheet host fragment that launches an address activity and reports its results
 * over a Flutter MethodChannel. It also covers LambdaDispatcher, whose integer kind picks one of
 * many renderers, reducers, selectors, comparators and lifecycle hooks. The activity, recorded
 * calls, view and fragment are rebuilt for each test, and the fragment's result callback
 * dispatches into the view, which sends results as channel calls. run wraps LambdaDispatcher so a
 * test passes a receiver, a kind and up to two arguments, then checks the return value or a side
 * effect.
 */
package stripe.flutter.addresselement

import address.*
import address.AddressFormModel
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.runtime.Composer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.*
import asyncresult.*
import banners.BannerModel
import cardviews.*
import choices.Choice
import collectors.SafeEmitter
import com.stripe.android.financialconnections.FinancialConnectionsSheetActivity
import com.stripe.android.view.*
import dialogs.DialogState
import display.DisplayInfo
import elements.*
import entries.FieldEntry
import fields.FieldState
import formfields.FieldConfig
import holds.*
import io.flutter.plugin.common.*
import java.text.Collator
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.MutableStateFlow
import labels.*
import lists.NamedItem
import loading.LoadingState
import methods.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pages.PageModel
import prompts.PromptState
import requests.RequestArgs
import results.*
import rows.RowModel
import screenstate.ScreenModel
import selection.SavedSelection
import sheets.SheetContent
import sources.*
import specs.*

@RunWith(RobolectricTestRunner::class)
class AddressElementTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val calls = mutableListOf<MethodCall>()
    // Every MethodCall seen on the channel is recorded in order and printed, so tests assert the
    // method name and arguments.
    private val view = AddressSheetView(activity, MethodChannel(object : BinaryMessenger {}, "address").apply { setMethodCallHandler { calls += it; println("Flutter got ${it.method}: ${it.arguments}") } })
    // Kind 0 on the view is the callback that turns a fragment result into a channel call.
    private val fragment = AddressElementFragment().apply { resultCallback = LambdaDispatcher(view, 0); onAttach(activity) }

    // Launching the sheet, or reporting the missing key, happens in onViewCreated, so both
    // lifecycle steps are run.
    private fun start() = fragment.onCreateView(activity.layoutInflater, null, null)!!.also { fragment.onViewCreated(it, null) }

    // Also the start (README): the host's part, printing the launched sheet's args and what reaches Flutter.
    @Test
    fun launchesSheetAndSendsItsResult() {
        // The key is static, so it is cleared at the end of the test to keep it from reaching
        // withoutKeyReportsTheError.
        AddressElementFragment.publishableKey = "pk_test"
        assertEquals(View.GONE, start().visibility)
        val started = shadowOf(activity).nextStartedActivityForResult
        val args = started.intent.getSerializableExtra("args") as AddressSheetArgs
        println("Launched with $args")
        assertEquals("pk_test", args.publishableKey)
        assertEquals(20, args.config.allowedCountries.size)
        assertEquals(2130772018, started.options.getInt("android:activity.animEnterRes"))
        assertTrue(calls.isEmpty())

        val result = Intent().putExtra("result", AddressDetailsResult("Ann", null, "+1", null))
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result)
        // Every address field is sent even when the result has no address, with null values.
        val address = listOf("city", "country", "line1", "line2", "postalCode", "state").associateWith { null }
        assertEquals("topSubmitAction", calls[0].method)
        assertEquals(mapOf("name" to "Ann", "address" to address, "phone" to "+1", "isCheckboxSelected" to false), calls[0].arguments)

        // A cancelled result is reported as topErrorAction rather than being dropped.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        assertEquals("topErrorAction", calls[1].method)
        AddressElementFragment.publishableKey = null
    }

    @Test
    fun withoutKeyReportsTheError() {
        start()
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        // Without a key nothing is launched, and exactly one error call carries the message.
        assertTrue(calls.single().arguments.toString().contains("message=No publishable key set."))
        // With no result callback, a second start must send nothing, so the count stays 1.
        fragment.resultCallback = null
        start()
        assertEquals(1, calls.size)
    }

    @Test
    fun adaptersOverOneFragmentAreEqual() {
        // Equality and hashCode follow the wrapped fragment, so two adapters over one fragment
        // match.
        assertEquals(AddressResultAdapter(fragment), AddressResultAdapter(fragment))
        assertEquals(AddressResultAdapter(fragment).hashCode(), AddressResultAdapter(fragment).hashCode())
        assertNotEquals(AddressResultAdapter(fragment), AddressResultAdapter(AddressElementFragment()))
    }

    private fun run(arg: Any?, kind: Int, p0: Any?, p1: Any? = null) = LambdaDispatcher(arg, kind)(p0, p1)

    @Test
    fun renderersGetComposerAndFlags() {
        val models = mapOf(1 to FieldGroup(), 2 to FieldRow(), 3 to ScreenModel(), 7 to Exception(), 9 to SheetContent(),
            10 to PageModel(), 16 to AddressFormModel(), 17 to FieldState(), 19 to FinancialConnectionsSheetActivity(), 24 to 5,
            26 to BannerModel(), 27 to RowModel(), 28 to PromptState(), 29 to DialogState(), -1 to DialogState())
        // Kinds 1, 3, 9 and 10 pass their own flag, and every other kind passes 1.
        val flags = mapOf(1 to 9, 3 to 7, 9 to 9, 10 to 9)
        for ((kind, model) in models) {
            val composer = Composer()
            run(model, kind, composer)
            assertEquals(listOf("emit($model, ${flags[kind] ?: 1})"), composer.calls)
        }
    }

    @Test
    fun reducersReplaceOnlyTheirFields() {
        val done = AsyncComplete()
        val loading = object : AsyncResult {}
        val state = LoadingState("old", "e", "d", null)
        // Kind 4 keeps the middle fields and stores the result; the request value is kept only
        // when the result is complete, otherwise it becomes null.
        assertEquals(LoadingState("v", "e", "d", done), run(RequestArgs("v"), 4, state, done))
        assertEquals(LoadingState(null, "e", "d", loading), run(RequestArgs("v"), 4, state, loading))

        val source = SourceState("id", DisplayInfo("img", "old"), "m", "h", "i")
        val labels = LabelTable(listOf(Label("id", "new")))
        // Kind 6 takes the display text from the label whose id matches, so "old" becomes "new"; a
        // null display stays null.
        assertEquals(SourceUiState("id", true, "m", "h", "i", DisplayInfo("img", "new")), run(source, 6, true, labels))
        assertNull((run(SourceState("id", null, 0, 0, 0), 6, true, labels) as SourceUiState).display)

        val choice = Choice()
        val hold = HoldState("t", true, "e", true, "d", null)
        val holds = HoldViewModel(HoldStore(MutableStateFlow(hold)))
        // Kind 11 writes the choice into the store, and the rest of the hold state must stay
        // unchanged.
        run(holds, 11, choice)
        assertEquals(hold.copy(choice = choice), holds.store.stateFlow.value)

        val chosen = ResultSelection("r", "n", "l", "d", "c", null, true, false)
        val screen = ResultScreenState(true, chosen)
        val results = ResultViewModel(choice, Choice())
        assertEquals(ResultScreenState(true, chosen.copy(choice = choice)), run(results, 25, screen, true))
        // When the flag is false, kind 25 returns the same screen instance unchanged.
        assertSame(screen, run(results, 25, screen, false))
    }

    @Test
    fun selectsFieldsAndOrders() {
        val (a, b, c) = listOf(SavedMethod("a"), SavedMethod("b"), SavedMethod("c"))
        val methods = MethodListSource("ctx", "cfg")
        // Kind 5 picks the given method, else the first in the list, and returns null for an empty
        // list.
        assertEquals(SavedSelection(b, "ctx", "cfg", null), run(methods, 5, listOf(a), b))
        assertEquals(a, (run(methods, 5, listOf(a, b)) as SavedSelection).method)
        assertNull(run(methods, 5, emptyList<Any>()))

        assertEquals(mapOf("card" to FieldEntry("42", true)), run(FieldSpec("card"), 12, true, "42"))
        val visa = BrandType("visa")
        assertEquals(BrandField(visa, "4242", "visa"), run(BrandSpec(BrandFieldFactory), 13, visa, "4242"))
        // Kind 15 passes at the required length of 3 ("abc") and fails short of it ("ab") unless
        // the config flag is true.
        assertEquals(listOf(true, false, true), listOf(run(FieldConfig(false), 15, "abc", 3), run(FieldConfig(false), 15, "ab", 3), run(FieldConfig(true), 15, "ab", 3)))

        assertEquals(-1, run(Collator.getInstance(), 14, NamedItem("a"), NamedItem("b")))
        // With c as the receiver, kind 18 sorts c first and keeps the rest in order, giving c, a,
        // b.
        assertEquals(listOf(c, a, b), listOf(a, b, c).sortedWith { x, y -> run(c, 18, x, y) as Int })
    }

    @Test
    fun checksEmittingContext() {
        val job = Job()
        val name = CoroutineName("n")
        val step = LambdaDispatcher(SafeEmitter(job + name), 8)
        // Folding the same job and then the same name counts one per element, giving 2.
        assertEquals(2, step(step(0, job), name))
        // A name element that is not the collector's own instance returns Int.MIN_VALUE instead of
        // counting.
        assertEquals(Int.MIN_VALUE, step(0, CoroutineName("n")))
        // A child Job in place of the collector's job counts as emitting from another coroutine
        // and throws.
        val error = assertThrows(IllegalStateException::class.java) { step(0, Job(job)) }
        assertTrue(error.message!!.contains("Emission from another coroutine"))
        // A scope coroutine's job is skipped up to the collector's job, a launched coroutine's is not.
        runBlocking {
            val collect = coroutineContext
            val fold = { c: kotlin.coroutines.CoroutineContext -> c.fold(0) { n, e -> LambdaDispatcher(SafeEmitter(collect), 8)(n, e) as Int } }
            // Inside coroutineScope the fold counts exactly as many elements as the collector's
            // own context.
            assertEquals(collect.fold(0) { n, _ -> n + 1 }, coroutineScope { fold(coroutineContext) })
            val other = async { coroutineScope { runCatching { fold(coroutineContext) } } }.await()
            assertTrue(other.exceptionOrNull() is IllegalStateException)
        }
    }

    @Test
    fun cardViewsPushPendingValueAndShowState() {
        // Always RESUMED and ignoring observers, so the views start collecting at once without a
        // real lifecycle.
        val lifecycle = object : Lifecycle() {
            override val currentState = State.RESUMED
            override fun addObserver(o: LifecycleObserver) {}
            override fun removeObserver(o: LifecycleObserver) {}
        }
        val owner = object : LifecycleOwner { override val lifecycle = lifecycle }
        val model = CardWidgetModel().apply { currentValue = "a" }
        // Kinds 20 to 23 bind each view to the model; the card form (21) and the multiline widget
        // (22) are expected to push their value, while kind 20 leaves "a".
        run(CardEntryView(), 20, owner, model)
        assertEquals("a", model.currentValue)
        val form = CardForm().apply { pendingValue = "b" }
        run(form, 21, owner, model)
        assertEquals("b", model.currentValue)
        val widget = CardMultilineWidget().apply { T = "c" }
        run(widget, 22, owner, model)
        assertEquals("c", model.currentValue)
        val field = CardNumberEditText()
        run(field, 23, owner, model)
        // Once all views are bound, a true state must reach every one of them after the looper
        // runs.
        model.stateFlow.value = true
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(form.cardBrandView.isCbcEligible && widget.cardBrandView.isCbcEligible && field.isCbcEligible)
    }
}
