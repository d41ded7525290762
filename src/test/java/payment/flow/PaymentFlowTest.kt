package payment.flow

import accountpicker.*
import accountupdate.AccountUpdateViewModel
import address.*
import android.os.Looper.getMainLooper
import androidx.compose.runtime.Composer
import androidx.lifecycle.viewModelScope
import checkout.*
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest
import com.stripe.android.paymentelement.embedded.form.FormActivity
import com.stripe.android.paymentsheet.ui.SepaMandateActivity
import confirmation.ConfirmationArgs
import consent.*
import domain.*
import errors.*
import exit.ExitViewModel
import form.*
import institutionpicker.InstitutionPickerState
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.MutableStateFlow
import linkaccountpicker.*
import linkauth.LinkAuthCoordinator
import manage.*
import manualentry.*
import navigation.NavigationManager
import notice.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import partnerauth.*
import presentation.*
import selection.*
import sheet.SheetController
import signup.SignupViewModel
import verification.*
import warmup.WarmupViewModel

@RunWith(RobolectricTestRunner::class)
class PaymentFlowTest {
    private val calls = mutableListOf<Any?>()
    private val u = Uninitialized
    private val v = Fail<Nothing>(IllegalStateException())
    private val nav = NavigationManager()

    private fun act(kind: Int, p1: Any?, p2: Any? = v) = ActionInvoker(kind)(p1, p2)

    private fun thunk(kind: Int, receiver: Any?) = ThunkInvoker(0, receiver, Any::class.java, "", "", 0, kind)

    private fun <T> run(kind: Int, receiver: T, invoker: Any = thunk(kind, receiver)) = receiver.also {
        (invoker as () -> Any?)().let { if (it != Unit) calls += it }
        Shadows.shadowOf(getMainLooper()).idle()
    }

    private fun <T> delegate(kind: Int, receiver: T) = run(kind, receiver, DelegatingInvoker(0, receiver, Any::class.java, "", "", 0, kind))

    private val <S> PaneViewModel<S>.state get() = stateFlow.value

    private fun errorViewModel(stored: Throwable?, failure: Throwable? = null) = ErrorViewModel(nav, EventBus(), {
        failure?.let { throw it } ?: SessionSync(FinancialConnectionsSessionManifest(true, false))
    }, ErrorRepository().apply { set(StoredError(stored)) })

    @Test
    fun reducersWriteTheirFieldAndKeepTheRest() {
        // The other reducers are seen through the jobs that execute them.
        assertEquals(listOf(ConsentState(u, v), ConsentState(u, Loading(null)), InstitutionPickerState(v), InstitutionPickerState(u, v),
            InstitutionPickerState(u, u, v), ManualEntryState(v)), listOf(act(8, ConsentState()), act(8, ConsentState(), Success(1)),
            act(14, InstitutionPickerState()), act(15, InstitutionPickerState()), act(16, InstitutionPickerState()), act(21, ManualEntryState())))
        val composer = Composer()
        listOf(0, 3, 10, 13, 18, 19, 23, 28).forEach { act(it, composer) }
        assertEquals(listOf("ErrorScreen", "NoticeScreen", "ConsentScreen", "AccountPickerScreen", "InstitutionPickerScreen",
            "InstitutionSearch", "ManualEntryScreen", "LinkAccountPickerScreen").map { "$it(1)" }, composer.calls)
    }

    @Test
    fun contextFoldsAndSmallKinds() {
        val name = CoroutineName("a")
        val element = ThreadLocal<Int>().asContextElement(1)
        val w = Hg.w_2()
        assertEquals(listOf(name + element, name + element, element, 3, 2, 5, element, element, null, true, "s", w, 5, true, false),
            listOf(act(5, name, element), act(6, name, element), act(25, 0, element), act(25, 2, element), act(25, element, element),
                act(25, 5, name), act(26, element, name), act(26, null, element), act(26, null, name), act(4, true), act(9, "s"),
                act(27, w), act(22, 4), act(17, false, false), act(17, true, false)))
    }

    @Test
    fun delegatedJobsRunUntilTheViewModelIsClearedAndReportResults() {
        val error = v.error
        // Kind 0 loads the payload: the reset signal goes out first, even when the fetch fails.
        val loads = listOf(errorViewModel(error), errorViewModel(error, error), errorViewModel(null)).map { vm ->
            vm.viewModelScope.launch { vm.eventBus.events.collect { calls += it } }
            delegate(0, vm).state.payload.let { (it as? Fail)?.error?.javaClass ?: it }
        }
        assertEquals(listOf(Success(Payload(error, true, false)), error.javaClass, IllegalArgumentException::class.java), loads)
        assertEquals(listOf(Success(1), Success(listOf("a")), Success(2), Success(3), u),
            listOf(delegate(1, NoticeViewModel({}, { 1 })).state.payload, delegate(2, AccountPickerViewModel({ listOf("a") }, { it })).state.payload,
                delegate(3, SignupViewModel { 2 }).state.signup, delegate(4, WarmupViewModel { 3 }).state,
                delegate(4, WarmupViewModel { 3 }.apply { clear() }).state))
        delegate(5, AddressController()).onResult = { calls += it }
        delegate(5, AddressController().apply { onResult = { calls += it } })
        delegate(6, LinkAuthCoordinator { calls += it })
        assertEquals(listOf(ResetSignal, ResetSignal, ResetSignal, AddressCanceled, null), calls)
    }

    @Test
    fun thunksNavigateCallHandlersAndFinishActivities() {
        listOf(0 to errorViewModel(null), 6 to ConsentViewModel(nav) { 1 }, 17 to AccountUpdateViewModel(nav))
            .forEach { (kind, vm) -> calls += run(kind, vm).let { nav.route.value } }
        run(1, NoticeViewModel({ calls += 1 }, { 0 }))
        listOf(3, 10, 27).forEach { run(it, elements.ClickHandler { calls += it }) }
        run(18, ExitViewModel { calls += 18 })
        calls.add(listOf(2, 4).map { run(it, SheetController()).confirmed.value })
        calls += run(5, Robolectric.buildActivity(SepaMandateActivity::class.java).setup().get()).isFinishing
        listOf(23, 24, 26).forEach { run(it, Robolectric.buildActivity(FormActivity::class.java).setup().get()).let { calls += it.isFinishing to it.result } }
        assertEquals(listOf("manual_entry?referrer=ERROR", "manual_entry?referrer=CONSENT", "reset?referrer=ACCOUNT_UPDATE",
            1, 3, 10, 27, 18, listOf(false, true), true, true to FormCancelled, true to FormCancelled, true to FormComplete(null)), calls)
        assertEquals(CheckoutState(0, true, false, true), run(8, CheckoutController(CheckoutState(3, true, false, true))).state.value)
    }

    @Test
    fun thunkJobsWriteTheirResultIntoTheState() {
        assertEquals(ConsentState(Success(1)), run(7, ConsentViewModel(nav) { 1 }).state)
        assertEquals(LinkAccountPickerState(Success(1)), run(13, LinkAccountPickerViewModel { 1 }).state)
        val picker = AccountPickerViewModel({ listOf() }, { it }).apply { stateFlow.value = AccountPickerState(Success(listOf("a"))) }
        assertEquals(AccountPickerState(Success(listOf("a")), Success(listOf("a"))), run(9, picker).state)
        val manual = ManualEntryViewModel { routing, account -> "$routing/$account" }
        assertEquals(ManualEntryState(u, Success("/")), run(11, manual).state)
        assertEquals(Success("110000000/000123456789"), run(12, manual).state.linkPaymentAccount)
        val payload = VerificationPayload("e")
        val verification = VerificationViewModel({ calls += "done" }, { payload }, { it.email })
        listOf(15, 14, 15, 14).forEach { run(it, verification) }
        assertEquals(VerificationState(Success(payload), Success("e")), verification.state)
        assertEquals(Success(1), run(16, SignupViewModel { 1 }).state.signup)
        assertEquals(Loading(null), run(19, ExitViewModel {}).state)
        val auth = run(20, PartnerAuthViewModel({ it }, { 1 }))
        val authenticating = AuthenticationAction.AUTHENTICATING
        assertEquals(PartnerAuthState(Loading(AuthenticationStatus(authenticating)), Success(authenticating)), auth.state)
        assertEquals(PartnerAuthState(u, Success(1)), run(22, run(21, auth)).state)
        assertEquals(listOf("done"), calls)
    }

    @Test
    fun primaryButtonConfirmsTheSelection() {
        val store = SelectionStore()
        val config = FormConfiguration("m", 0, null, 0, 0, false, false, 0, listOf(1), false, listOf(2), listOf(3), 0, 4)
        fun handler(onClick: (() -> Unit)? = null) = FormConfirmHandler(CustomPrimaryButton(onClick), SelectionHolder(store), config,
            EmbeddedState(CustomerState(listOf("pm")), "intent", "ship"), "mode") { calls += it }
        run(25, handler())
        store.update(PaymentSelection.Wallet)
        run(25, handler())
        run(25, handler { calls += "custom" })
        store.update(PaymentSelection.Saved("pm"))
        run(25, handler())
        val option = (calls[1] as ConfirmationArgs).option
        assertEquals(listOf("custom", ConfirmationArgs("intent", option, 4, "mode", "ship")), calls)
    }

    @Test
    fun manageClosesWhenNoSavedMethodIsLeftAndThreadNameIsChecked() {
        val saved = MutableStateFlow<List<*>>(listOf(1))
        val store = SelectionStore().apply { update(PaymentSelection.Wallet) }
        val navigator = ManageNavigator()
        val handler = ManageHandler(ManageDependencies(SavedMethods(saved)), store) { navigator }
        calls += run(28, handler).let { navigator.closed.value }
        saved.value = listOf<Any>()
        calls.add(run(28, handler).let { store.stateFlow.value to navigator.closed.value })
        run(29, null)
        Thread({ calls += thunk(29, null)() }, "Firebase Background Thread #1").apply { start(); join() }
        assertEquals(listOf(false, null to true, false, true), calls)
    }
}
