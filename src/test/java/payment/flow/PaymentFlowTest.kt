/*
 * Drives ActionInvoker, ThunkInvoker and DelegatingInvoker, callables chosen by an integer kind,
 * against pane view models, a navigation manager and payment handlers. run invokes a thunk,
 * records any non-Unit result in calls, and then idles the main looper so work launched on the
 * main dispatcher is done before assertions. delegate does the same through a DelegatingInvoker.
 * Assertions compare calls, a view model's current state or the navigation route.
 */
package payment.flow

import accountpicker.*
import address.*
import androidx.lifecycle.viewModelScope
import checkout.*
import consent.*
import domain.*
import errors.*
import form.*
import institutionpicker.InstitutionPickerState
import kotlinx.coroutines.*
import linkaccountpicker.*
import manage.*
import manualentry.*
import notice.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.*
import partnerauth.*
import presentation.*
import selection.*
import verification.*

@org.junit.runner.RunWith(RobolectricTestRunner::class)
class PaymentFlowTest {
    // Shared record of results and callbacks; JUnit makes a new test instance per method, so each
    // test starts empty.
    private val calls = mutableListOf<Any?>()
    private val u = Uninitialized
    private val error = IllegalStateException()
    // Default second argument for act, so kinds that store an async value can be checked against a
    // known failure.
    private val v = Fail<Nothing>(error)
    private val nav = routes.NavigationManager()

    // Calls the ActionInvoker with two arguments; the second defaults to the failed value v.
    private fun act(kind: Int, p1: Any?, p2: Any? = v) = ActionInvoker(kind)(p1, p2)

    // The invoker is cast to a no-arg function; a Unit return means the kind only acted on the
    // receiver, so nothing is recorded.
    private fun <T> run(kind: Int, receiver: T, invoker: Any = ThunkInvoker(0, receiver, javaClass, "", "", 0, kind)) = receiver.also {
        (invoker as () -> Any?)().let { if (it != Unit) calls += it }
        // Idling lets coroutines the thunk launched on the main looper finish before the caller
        // reads state.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
    }

    private fun <T> delegate(kind: Int, receiver: T) = run(kind, receiver, DelegatingInvoker(0, receiver, javaClass, "", "", 0, kind))

    private val <S> PaneViewModel<S>.state get() = stateFlow.value

    // The loader throws failure when one is given and otherwise returns a session sync; the stored
    // error is what the repository hands back.
    private fun errorViewModel(stored: Throwable?, failure: Throwable? = null) = ErrorViewModel(nav, EventBus(), {
        failure?.let { throw it } ?: SessionSync(com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest(true, false))
    }, ErrorRepository(StoredError(stored)))

    @Test
    fun actionKinds() {
        val n = CoroutineName("a")
        val e = ThreadLocal<Int>().asContextElement(1)
        val w = Hg.w_2()
        val i = InstitutionPickerState()
        // Per the expected list: kind 8 stores v as the second field but turns a Success into
        // Loading(null); kinds 14 to 16 place v in successive fields; kind 22 adds one (4 gives
        // 5); kind 17 negates its first argument.
        assertEquals(listOf(ConsentState(u, v), ConsentState(u, Loading(null)), InstitutionPickerState(v), InstitutionPickerState(u, v),
            InstitutionPickerState(u, u, v), ManualEntryState(v), n + e, n + e, e, 3, 2, 5, e, e, null, true, "s", w, 5, true, false),
            listOf(act(8, ConsentState()), act(8, ConsentState(), Success(1)), act(14, i), act(15, i), act(16, i), act(21, ManualEntryState()),
                act(5, n, e), act(6, n, e), act(25, 0, e), act(25, 2, e), act(25, e, e), act(25, 5, n), act(26, e, n), act(26, null, e),
                act(26, null, n), act(4, true), act(9, "s"), act(27, w), act(22, 4), act(17, false, false), act(17, true, false)))
        val composer = androidx.compose.runtime.Composer()
        // Each composable kind records one call named after its pane with the argument 1.
        listOf(0, 3, 10, 13, 18, 19, 23, 28).forEach { act(it, composer) }
        assertEquals(listOf("Error", "Notice", "Consent", "AccountPicker", "InstitutionPicker", "InstitutionSearch", "ManualEntry",
            "LinkAccountPicker").map { "$it(1)" }, composer.calls)
    }

    @Test
    fun delegatedKinds() {
        // Three cases: a stored error, a stored error plus a failing loader, and no stored error.
        listOf(errorViewModel(error), errorViewModel(error, error), errorViewModel(null)).forEach { vm ->
            vm.viewModelScope.launch { vm.eventBus.events.collect { calls += it } }
            calls += delegate(0, vm).state.payload.let { (it as? Fail)?.error?.javaClass ?: it }
        }
        val accounts = AccountPickerViewModel(object : accounts.AccountService {
            override suspend fun loadAccounts() = listOf("a")
            override suspend fun submitAccounts(ids: Set<String>, updateLocalCache: Boolean) = calls.add(ids).let {}
        })
        // Kind 4 run on a cleared warmup view model is expected to leave its state Uninitialized.
        calls.addAll(listOf(delegate(1, NoticeViewModel({}, { 1 })).state, delegate(3, signup.SignupViewModel { 2 }).state.signup,
            delegate(4, warmup.WarmupViewModel { 3 }).state, delegate(4, warmup.WarmupViewModel { 3 }.apply { clear() }).state,
            run(9, delegate(2, accounts)).state))
        delegate(5, AddressController())
        delegate(5, AddressController().apply { onResult = { calls += it } })
        delegate(6, linkauth.LinkAuthCoordinator { calls += it })
        assertEquals(listOf(ResetSignal, Success(Payload(error, true, false)), ResetSignal, error.javaClass, ResetSignal,
            IllegalArgumentException::class.java, setOf("a"), NoticeState(Success(1)), Success(2), Success(3), u,
            AccountPickerState(Success(listOf("a")), Success(Unit)), AddressCanceled, null), calls)
    }

    @Test
    fun thunkNavigationHandlersActivitiesAndThreadName() {
        listOf(0 to errorViewModel(null), 6 to ConsentViewModel(nav) { 1 }, 17 to accountupdate.AccountUpdateViewModel(nav))
            .forEach { (kind, vm) -> calls += run(kind, vm).let { nav.route.value } }
        run(1, NoticeViewModel({ calls += 1 }, { 0 }))
        listOf(3, 10, 27).forEach { run(it, elements.ClickHandler { calls += it }) }
        run(18, exit.ExitViewModel { calls += 18 })
        calls += run(4, run(2, sheet.SheetViewModel())).run { dismissed.value to confirmed.value }
        calls += run(5, Robolectric.setupActivity(com.stripe.android.paymentsheet.ui.SepaMandateActivity::class.java)).isFinishing
        val form = com.stripe.android.paymentelement.embedded.form.FormActivity::class.java
        // A result is recorded only when the activity is finishing: kinds 23 and 24 cancel and 26
        // completes.
        listOf(23, 24, 26).forEach { calls += run(it, Robolectric.setupActivity(form)).run { result.takeIf { isFinishing } } }
        // Kind 8 resets the count field to 0 and keeps the three flags.
        calls += run(8, CheckoutController(CheckoutState(3, true, false, true))).state.value
        run(29, null)
        // Kind 29 is expected to return false on the main thread and true on a thread with this
        // name.
        Thread({ calls += ThunkInvoker(0, null, javaClass, "", "", 0, 29)() }, "Firebase Background Thread #1").apply { start(); join() }
        assertEquals(listOf("manual_entry?referrer=ERROR", "manual_entry?referrer=CONSENT", "reset?referrer=ACCOUNT_UPDATE", 1, 3, 10, 27,
            18, true to true, true, FormCancelled, FormCancelled, FormComplete(null), CheckoutState(0, true, false, true), false, true), calls)
    }

    @Test
    fun thunkJobsWriteTheirState() {
        val manual = ManualEntryViewModel { r, a -> "$r/$a" }
        val verification = VerificationViewModel({ calls += "done" }, { VerificationPayload("e") }, { it.email })
        // The order 15, 14, 15, 14 must end with both the payload and the email loaded and the
        // done callback called once.
        listOf(15, 14, 15, 14).forEach { run(it, verification) }
        // Kind 20 starts authentication, leaving the status Loading with AUTHENTICATING and the
        // action as Success.
        val auth = run(20, PartnerAuthViewModel({ it }, { 1 }))
        assertEquals(listOf(ConsentState(Success(1)), LinkAccountPickerState(Success(1)), ManualEntryState(u, Success("/")),
            Success("110000000/000123456789"), VerificationState(Success(VerificationPayload("e")), Success("e")), Success(1), Loading(null),
            PartnerAuthState(Loading(AuthenticationStatus(AuthenticationAction.AUTHENTICATING)),
            Success(AuthenticationAction.AUTHENTICATING)), PartnerAuthState(u, Success(1)), "done"),
            listOf(run(7, ConsentViewModel(nav) { 1 }).state, run(13, LinkAccountPickerViewModel { 1 }).state, run(11, manual).state,
                run(12, manual).state.linkPaymentAccount, verification.state, run(16, signup.SignupViewModel { 1 }).state.signup,
                run(19, exit.ExitViewModel {}).state, auth.state, run(22, run(21, auth)).state) + calls)
    }

    @Test
    fun primaryButtonAndManage() {
        val store = SelectionStore()
        val method = methods.SavedMethod("pm")
        val config = FormConfiguration("m", 0, null, 0, 0, false, false, 0, listOf(1), false, listOf(2), listOf(3), 0, 4)
        // The last config value, 4, and the state's intent and shipping strings are expected to
        // appear in the confirmation args.
        fun handler(onClick: (() -> Unit)? = null) = FormConfirmHandler(CustomPrimaryButton(onClick), SelectionHolder(store), config,
            EmbeddedState(CustomerState(listOf(method)), "intent", "ship"), "mode") { calls += it }
        // With no selection, or with a saved method the customer doesn't have, kind 25 records
        // nothing.
        listOf(null, SavedSelection(methods.SavedMethod("x"), 0, 0, 0)).forEach { store.update(it); run(25, handler()) }
        // A custom onClick runs in place of confirmation.
        run(25, handler { calls += "custom" })
        store.update(SavedSelection(method, 0, 0, 0))
        // A saved method the customer has yields ConfirmationArgs built from the handler's state.
        run(25, handler())
        val option = (calls[1] as confirmation.ConfirmationArgs).option
        assertEquals(listOf("custom", confirmation.ConfirmationArgs("intent", option, 4, "mode", "ship")), calls)
        val saved = mutableListOf(1)
        val navigator = ManageNavigator()
        val manage = ManageHandler(ManageDependencies(SavedMethods(saved)), store) { navigator }
        // With one saved method, kind 28 keeps the navigator open.
        val open = run(28, manage).let { navigator.closed.value }
        // With no saved methods left, kind 28 clears the selection to null and closes the
        // navigator.
        run(28, manage.also { saved.clear() })
        assertEquals(listOf(false, null, true), listOf(open, store.stateFlow.value, navigator.closed.value))
    }
}
