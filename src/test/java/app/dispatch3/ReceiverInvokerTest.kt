/*
 * Exercises ReceiverInvoker, which is built with a receiver and an integer index and, on invoke,
 * performs the action that index selects on the receiver: checking the current thread, moving a
 * navigation state, dismissing a sheet, loading or submitting data, or starting a launch flow.
 * Each test builds view models with small fake services that append to the shared calls list, runs
 * a sequence of indices and then compares calls and the resulting state values. Several receivers
 * use suspend services and the assertions run right after invoke, so those calls are expected to
 * finish before invoke returns. Launch tests record FlowLauncher calls through a reflective proxy.
 */
package app.dispatch3

import accounts.*
import amounts.*
import androidx.lifecycle.SavedStateHandle
import apiconfig.*
import backhandling.*
import bridge.*
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import coordinator.*
import customers.*
import destinations.*
import details.*
import launch.*
import launchdetails.*
import launcher.*
import link.*
import listeners.*
import navstate.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import outcomes.*
import panes.*
import review.*
import routes.*
import screens.*
import selection.*
import sheet.*
import walletactions.*
import web.*

@RunWith(RobolectricTestRunner::class)
class ReceiverInvokerTest {
    // Shared log of everything the fakes and helpers record; the order of entries is part of what
    // each test checks.
    private val calls = mutableListOf<Any?>()

    // Only the index and receiver vary; the other constructor arguments are fixed for every call.
    private fun run(index: Int, receiver: Any?) = ReceiverInvoker(0, receiver, Any::class.java, "f", "f()V", 0, index).invoke()

    // Records one call's values as a single list entry, so a pair of results compares as one
    // element.
    private fun rec(vararg a: Any?) { calls.add(a.toList()) }

    @Test
    fun threadChecks() {
        // On the test thread both checks report false.
        rec(run(0, null), run(1, null))
        // The only change from the line above is the thread and its name, and both checks now
        // report true.
        Thread({ rec(run(0, null), run(1, null)) }, "Firebase Blocking Thread #1").apply { start(); join() }
        assertEquals(listOf(listOf(false, false), listOf(true, true)), calls)
    }

    // The fake service logs complete and next calls, and next always answers SUCCESS.
    private fun paneVm(pane: Pane) = PaneNavigationViewModel(pane, object : PaneService {
        override suspend fun complete(pane: Pane) { calls += "complete $pane" }
        override suspend fun next(pane: Pane) = Pane.SUCCESS.also { calls += "next $pane" }
    })

    @Test
    fun paneNavigation() {
        val terminal = paneVm(Pane.SUCCESS)
        val error = Exception()
        // A pending error in the navigation state makes index 2 show the error and leave the
        // ending unset.
        terminal.navigationStore.flow.value = NavigationState(error)
        assertEquals(listOf(Unit, error, null), listOf(run(2, terminal), terminal.shownError.value, terminal.ending.value))
        terminal.navigationStore.flow.value = NavigationState()
        // Without an error, index 2 on the terminal pane completes it and ends as Finished with no
        // values.
        run(2, terminal)
        val other = paneVm(Pane.ACCOUNT_PICKER)
        // On a non-terminal pane, index 2 asks for the next pane and moves to it without ending.
        run(2, other)
        val states = listOf(terminal.ending.value, other.currentPane.value, other.ending.value)
        // Calls and states are joined into one list: two logged service calls followed by the
        // terminal ending, the other model's new pane and its still-null ending.
        assertEquals(listOf("complete SUCCESS", "next ACCOUNT_PICKER", Finished(null, null), Pane.SUCCESS, null), calls + states)
        // Indices 3 and 4 close with true and false, and 5 finishes with no values, each replacing
        // the ending set before.
        val endings = listOf(3, 4, 5).map { run(it, other); other.ending.value }
        assertEquals(listOf(Closed(true), Closed(false), Finished(null, null)), endings)
    }

    @Test
    fun backSheetsLinkCoordinatorAndReview() {
        val back = BackDispatcher({ calls += "back" }, { calls += "cancel" })
        // Indices 6 and 7 both go back, and 9 cancels.
        run(6, back); run(7, back); run(9, back)
        run(8, ScreenViewModel { calls += "continue" })
        val sheet = SheetViewModel()
        val wallet = WalletSheetViewModel { action, source -> rec(action, source) }
        run(15, sheet)
        // Indices 16 to 18 together record the default action and a non-selecting select action,
        // both from the top wallet source, and dismiss the wallet sheet.
        for (i in 16..18) run(i, wallet)
        run(19, SelectionController { calls += "confirm" })
        run(20, LinkViewModel(object : LinkStarter { override suspend fun start() { calls += "link" } }))
        val coordinator = FlowCoordinator()
        run(21, coordinator)
        val review = ReviewViewModel(object : Reviewer { override suspend fun review() { calls += "review" } }) { calls += "close" }
        // Index 28 starts a review and 29 closes; -1, outside the listed indices, closes as well,
        // giving two close entries.
        for (i in listOf(28, 29, -1)) run(i, review)
        assertEquals(listOf(true, true, StartDestination), listOf(sheet.dismissed.value, wallet.dismissed.value, coordinator.destination.value))
        val top = WalletSource.SheetTopWallet
        assertEquals(listOf("back", "back", "cancel", "continue", listOf(DefaultWalletAction, top), listOf(SelectWalletAction(false), top), "confirm", "link", "review", "close", "close"), calls)
    }

    @Test
    fun webFlow() {
        val vm = WebFlowViewModel("config", SavedStateHandle())
        // With no bridge session set, these indices leave the view loading and store false under
        // the customer-info key.
        for (i in 10..14) run(i, vm)
        assertEquals(listOf(LoadingState, false), listOf(vm.viewState.value, vm.savedStateHandle["use_link_configuration_customer_info"]))
        vm.bridgeSession = BridgeSession("s1") { name, payload -> calls += "$name $payload" }
        vm.resultListener = ResultListener { calls += it }
        vm.loadingListener = ResultListener { calls += "listener $it" }
        vm.pendingRequest = "request"
        // One run while the session is still open, then four more after it is marked finished;
        // between them they produce the five entries below.
        run(11, vm)
        vm.bridgeSession!!.isFinished = true
        for (i in 11..14) run(i, vm)
        // Bridge messages carry this JSON with the session id, and the canceled results carry the
        // config string passed to the view model.
        val event = """{"loading":false,"visible":true,"session":"s1"}"""
        val canceled = CanceledResult(Canceled("config"))
        assertEquals(listOf(canceled, "signUp $event", canceled, "loading $event", "listener request"), calls)
    }

    @Test
    fun detailsToggleReportsFirstExpansionOnly() {
        val vm = DetailsViewModel { event, _ -> calls += event }
        // Index 22 flips the expanded flag on each run, starting from collapsed.
        assertEquals(listOf(true, false, true), (1..3).map { run(22, vm); vm.state.value.expanded })
        // Only the first expansion reports; the second expansion, on the third run, reports
        // nothing.
        assertEquals(listOf(reporting.ReportEvent.DETAILS_EXPANDED), calls)
    }

    @Test
    fun accounts() {
        var load: () -> List<String> = { throw Exception("down") }
        val vm = AccountViewModel(object : AccountService {
            override suspend fun loadAccounts() = load()
            override suspend fun submitAccounts(ids: Set<String>, updateLocalCache: Boolean) = rec(ids, updateLocalCache)
        }, Logger("accounts"), NavigationManager())
        // The tracker logs the event name and then throws.
        AnalyticsHolder.tracker = tracking.EventTracker { calls += it.name; throw Exception() }
        run(23, vm)
        assertEquals(listOf(analytics.EventName.ACCOUNTS_SELECTED), calls)
        // The tracker's exception ends up as one log entry under the logger's tag instead of
        // escaping invoke.
        assertEquals(1, ShadowLog.getLogsForTag("accounts").size)
        // Index 26 loads accounts; the failing load is kept in state as the error, with its
        // message.
        run(26, vm)
        assertEquals("down", vm.mutableState.value.error!!.message)
        load = { listOf("a1") }
        vm.mutableState.value = vm.mutableState.value.copy(selectedIds = setOf("a1"))
        // A successful load stores the accounts as payload and clears the previous error.
        run(26, vm)
        with(vm.mutableState.value) { assertEquals(listOf(listOf("a1"), null), listOf(payload.get(), error)) }
        run(23, vm)
        // With a selection in place, index 23 submits the selected ids and asks not to update the
        // local cache.
        assertEquals(listOf(setOf("a1"), false), calls.last())
        // Indices 24 and 25 navigate to manual entry and reset, each tagged with the account
        // picker as referrer.
        val routes = listOf(24, 25).map { run(it, vm); vm.navigationManager.route.value }
        assertEquals(listOf("manual_entry?referrer=ACCOUNT_PICKER", "reset?referrer=ACCOUNT_PICKER"), routes)
    }

    // Proxy that implements every FlowLauncher method by recording the method name followed by its
    // arguments.
    private val recorder = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FlowLauncher::class.java)) { _, m, a -> rec(m.name, *a) } as FlowLauncher

    // Builds a launch view model, seeds a non-launching state with the given result and runs index
    // 27 once, so each call of this helper is one launch attempt.
    private fun launch(primary: String?, fallback: String?, immediate: Boolean, customer: Boolean, amount: AmountInfo? = null, launcher: FlowLauncher? = recorder, result: Any? = null) =
        LaunchViewModel(LaunchArgs(primary, fallback, immediate, customer, "label", LaunchDetails(amount)), SavedStateHandle(), CustomerProvider { "cus_1" }, { ApiConfig("pk", "acct") }, launcher, "config")
            .also { it.mutableState.value = LaunchState(false, result); run(27, it) }

    @Test
    fun launchOnce() {
        val vm = launch("p1", "f1", true, true)
        // A second run on the same model starts nothing new, because has_launched is already set.
        run(27, vm)
        launch("p1", null, false, false)
        launch(null, "f1", true, false, AmountInfo(500, "eur"))
        launch(null, "f1", true, false)
        launch(null, "f1", false, true)
        // The first three models are marked as launched even where nothing could be started; only
        // the one with an existing result stays unmarked and not launching.
        val marked = listOf(vm, launch(null, null, true, false), launch("p1", null, true, false, launcher = null), launch("p1", null, true, false, result = "done"))
        assertEquals(listOf(true, true, true, null, true, false), marked.map { it.savedStateHandle["has_launched"] } + listOf(vm, marked[3]).map { it.mutableState.value.launching })
        val customer = CustomerMode("cus_1", "config")
        // Primary ids win over fallback ones, the immediate flag picks confirm over present, and
        // the customer flag swaps the default mode for a customer mode; fallback confirms also
        // pass the label and amount, or nulls without an amount.
        val expected = listOf(listOf("confirmPrimary", "pk", "acct", "p1", customer), listOf("presentPrimary", "pk", "acct", "p1", DefaultMode),
            listOf("confirmFallback", "pk", "acct", DefaultMode, "f1", "label", 500, "eur"), listOf("confirmFallback", "pk", "acct", DefaultMode, "f1", "label", null, null),
            listOf("presentFallback", "pk", "acct", customer, "f1", "label"))
        // Only five launcher calls come from nine launch attempts, so the repeat, no-id,
        // no-launcher and existing-result cases start nothing.
        assertEquals(expected, calls)
    }
}
