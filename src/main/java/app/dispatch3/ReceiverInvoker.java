/*
 * Packs many zero-argument callbacks into one Kotlin function-reference object. Each instance
 * carries a bound receiver and an index, and invoke switches on that index to run one action
 * against that receiver. Two branches only test the current thread and return a Boolean. Every
 * other branch acts on a view model, back dispatcher, selection controller or coordinator and
 * returns the unit value. Many branches start coroutine jobs in the receiver's view-model scope,
 * update a state flow through a compare-and-set retry loop, or pass results and events to
 * listeners and bridge sessions held by the receiver. The receiver's runtime type must match the
 * type the chosen branch casts it to, or the cast throws ClassCastException.
 */
package app.dispatch3;

import bridgeevents.ViewStateEvent;

import coroutines.CoroutineLauncher;

import flows.MutableValueFlow;

import apiconfig.ApiConfig;

import routes.MapBuilder;
import routes.PaneRules;
import routes.PrimaryRoute;
import routes.RouteBuilder;
import routes.SecondaryRoute;

import panes.AdvancePaneJob;
import panes.CompletePaneJob;
import panes.PaneNavigationViewModel;
import panes.ViewModelActions;

import results.ResultUtils;

import android.os.Looper;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane;

import backhandling.BackDispatcher;

import screens.ScreenViewModel;

import web.CanceledResult;
import web.LoadingState;
import web.WebFlowViewModel;

import sheet.SheetViewModel;
import sheet.WalletSheetViewModel;
import sheet.WalletSource;

import link.LinkStartJob;
import link.LinkViewModel;

import kotlin.jvm.internal.FunctionReferenceImpl;

import analytics.AnalyticsEvent;
import analytics.EventName;
import analytics.EventParams;

import walletactions.DefaultWalletAction;
import walletactions.SelectWalletAction;

import details.DetailsState;
import details.DetailsViewModel;

import accounts.AccountState;
import accounts.AccountViewModel;
import accounts.AccountsErrorHandler;
import accounts.LoadAccountsJob;
import accounts.SubmitAccountsJob;

import strings.StringMatching;

import callbacks.Action;

import navstate.NavigationState;

import listeners.ResultListener;

import bridge.BridgeSession;

import encoding.PayloadEncoder;

import outcomes.Outcomes;

import selection.SelectionController;

import coordinator.AnalyticsHolder;
import coordinator.FlowCoordinator;

import destinations.StartDestination;

import reporting.ReportEvent;

import tracking.EventTracker;

import launch.LaunchArgs;
import launch.LaunchState;
import launch.LaunchViewModel;

import launchdetails.LaunchDetails;

import amounts.AmountInfo;

import inject.ValueProvider;

import customers.CustomerProvider;

import launcher.CustomerMode;
import launcher.FlowLauncher;
import launcher.LaunchMode;

import review.ReviewJob;
import review.ReviewViewModel;

import core.UnitValue;

/**
 * Bound function reference whose target is selected by {@link #index}.
 */
public final class ReceiverInvoker extends FunctionReferenceImpl implements Action {
    /**
     * Selects the branch that invoke runs. It is set at construction, so an instance always runs
     * the same action. Indexes 0 to 28 each have their own branch, and any other value falls
     * through to the review close action.
     */
    public final int index;

    /**
     * The first six arguments go unchanged to the function-reference base, which keeps the
     * receiver that invoke reads; only index is stored here.
     */
    public ReceiverInvoker(int arity, Object receiver, Class owner, String name, String signature, int flags, int index) {
        super(arity, receiver, owner, name, signature, flags);
        this.index = index;
    }

    /**
     * Returns a Boolean for indexes 0 and 1 and the unit value for all others. Each call reads the
     * receiver's state afresh, so repeated calls on one instance can take different paths.
     */
    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                {
                    // True when the current thread's name begins with the given prefix; a thread
                    // named with that prefix followed by 2, for example, yields true.
                    String name = Thread.currentThread().getName();
                    return StringMatching.startsWith(name, "Firebase Blocking Thread #", false);
                }
            case 1:
                // True on any thread other than the main looper's, and false on the main thread
                // itself.
                return !Looper.getMainLooper().isCurrentThread();
            case 2:
                {
                    PaneNavigationViewModel receiver = (PaneNavigationViewModel) this.receiver;
                    Pane pane = (Pane) receiver.currentPane.getValue();
                    // A pending navigation error takes precedence over the pane checks. With an
                    // error set, no job is launched and the flow is not finished.
                    Throwable error = ((NavigationState) ((MutableValueFlow) receiver.navigationStore.flow).getValue()).error;
                    if (error != null) {
                        receiver.handleError(error);
                    } else if (PaneRules.forPane(pane).isTerminal) {
                        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(receiver), null, new CompletePaneJob(receiver, pane, null), 3);
                        PaneNavigationViewModel.finish(receiver, null, null, 1);
                    } else {
                        // A non-terminal pane only launches the advance job. It receives the pane
                        // read above, so it works on the pane that was current when invoke ran.
                        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(receiver), null, new AdvancePaneJob(receiver, pane, null), 3);
                    }
                    return UnitValue.INSTANCE;
                }
            // Cases 3 and 4 differ only in the flag passed to close.
            case 3:
                ((PaneNavigationViewModel) this.receiver).close(true);
                return UnitValue.INSTANCE;
            case 4:
                ((PaneNavigationViewModel) this.receiver).close(false);
                return UnitValue.INSTANCE;
            case 5:
                {
                    PaneNavigationViewModel receiver = (PaneNavigationViewModel) this.receiver;
                    PaneNavigationViewModel.finish(receiver, null, null, 1);
                    return UnitValue.INSTANCE;
                }
            case 6:
                ((BackDispatcher) this.receiver).onBackPressed();
                return UnitValue.INSTANCE;
            case 7:
                ((BackDispatcher) this.receiver).onBackPressed();
                return UnitValue.INSTANCE;
            case 8:
                ((ScreenViewModel) this.receiver).onContinue();
                return UnitValue.INSTANCE;
            case 9:
                ((BackDispatcher) this.receiver).onBackCancelled();
                return UnitValue.INSTANCE;
            case 10:
                {
                    MutableValueFlow viewState = ((WebFlowViewModel) this.receiver).viewState;
                    // Puts the web flow's view state back to the loading marker.
                    viewState.updateState(null, LoadingState.INSTANCE);
                    return UnitValue.INSTANCE;
                }
            case 11:
                {
                    WebFlowViewModel receiver = (WebFlowViewModel) this.receiver;
                    BridgeSession session = receiver.bridgeSession;
                    // Cancel is reported only while a bridge session exists and is not yet
                    // finished, so nothing is sent once the session has finished. Case 13 reports
                    // cancel without this check.
                    if (session != null && !session.isFinished()) {
                        ResultListener listener = receiver.resultListener;
                        if (listener != null) {
                            listener.invoke(new CanceledResult(Outcomes.canceled(receiver.configuration)));
                        }
                    }
                    return UnitValue.INSTANCE;
                }
            case 12:
                {
                    WebFlowViewModel receiver = (WebFlowViewModel) this.receiver;
                    // The saved flag is cleared whether or not a session exists; the sign-up event
                    // goes out only when there is a session.
                    receiver.savedStateHandle.set("use_link_configuration_customer_info", Boolean.FALSE);
                    BridgeSession session = receiver.bridgeSession;
                    if (session != null) {
                        BridgeSession.sendEvent(session, "signUp", PayloadEncoder.encode(new ViewStateEvent(false, true, session)), 4);
                    }
                    return UnitValue.INSTANCE;
                }
            case 13:
                {
                    WebFlowViewModel receiver = (WebFlowViewModel) this.receiver;
                    ResultListener listener = receiver.resultListener;
                    if (listener != null) {
                        listener.invoke(new CanceledResult(Outcomes.canceled(receiver.configuration)));
                    }
                    return UnitValue.INSTANCE;
                }
            case 14:
                {
                    WebFlowViewModel receiver = (WebFlowViewModel) this.receiver;
                    ResultListener listener = receiver.loadingListener;
                    // Without a loading listener nothing happens, not even the bridge event. With
                    // one, the event is sent first and then the listener receives the pending
                    // request.
                    if (listener != null) {
                        BridgeSession session = receiver.bridgeSession;
                        if (session != null) {
                            BridgeSession.sendEvent(session, "loading", PayloadEncoder.encode(new ViewStateEvent(false, true, session)), 4);
                        }
                        listener.invoke(receiver.pendingRequest);
                    }
                    return UnitValue.INSTANCE;
                }
            case 15:
                ((SheetViewModel) this.receiver).dismiss();
                return UnitValue.INSTANCE;
            case 16:
                ((WalletSheetViewModel) this.receiver).dismiss();
                return UnitValue.INSTANCE;
            case 17:
                {
                    WalletSheetViewModel receiver = (WalletSheetViewModel) this.receiver;
                    receiver.launchWallet(DefaultWalletAction.INSTANCE, WalletSource.SheetTopWallet);
                    return UnitValue.INSTANCE;
                }
            case 18:
                {
                    WalletSheetViewModel receiver = (WalletSheetViewModel) this.receiver;
                    // Uses the same wallet source as case 17 but passes a SelectWalletAction built
                    // with false instead of the default action.
                    receiver.launchWallet(new SelectWalletAction(false), WalletSource.SheetTopWallet);
                    return UnitValue.INSTANCE;
                }
            case 19:
                ((SelectionController) this.receiver).confirm();
                return UnitValue.INSTANCE;
            case 20:
                {
                    LinkViewModel receiver = (LinkViewModel) this.receiver;
                    // The start job runs in the view-model scope, so its lifetime is bound to that
                    // view model.
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(receiver), null, new LinkStartJob(receiver, null), 3);
                    return UnitValue.INSTANCE;
                }
            case 21:
                {
                    FlowCoordinator receiver = (FlowCoordinator) this.receiver;
                    FlowCoordinator.navigate(receiver, StartDestination.INSTANCE, 6);
                    return UnitValue.INSTANCE;
                }
            case 22:
                {
                    DetailsViewModel receiver = (DetailsViewModel) this.receiver;
                    MutableValueFlow state = receiver.state;
                    Object current;
                    DetailsState detailsState;
                    // Toggles the expanded flag; the first expansion is reported once.
                    do {
                        // Retries until compareAndSet succeeds, so an update made between the read
                        // and the write is not overwritten. Each attempt flips expanded on the
                        // value it has just read.
                        current = state.getValue();
                        detailsState = (DetailsState) current;
                    } while (!state.compareAndSet(current, DetailsState.copy(detailsState, null, !detailsState.expanded, false, null, 221)));
                    // Example: the first click turns expanded from false to true and reports once.
                    // Collapsing and expanding again finds expandReported true and reports
                    // nothing. The state is read again here, after the write.
                    if (((DetailsState) state.getValue()).expanded && !receiver.expandReported) {
                        receiver.expandReported = true;
                        receiver.reporter.report(ReportEvent.DETAILS_EXPANDED, null);
                    }
                    return UnitValue.INSTANCE;
                }
            case 23:
                {
                    AccountViewModel receiver = (AccountViewModel) this.receiver;
                    // The submit job is launched before the analytics and payload checks, so it
                    // starts even when the payload is missing.
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(receiver), null, new SubmitAccountsJob(receiver, null), 3);
                    EventName eventName = EventName.ACCOUNTS_SELECTED;
                    EventParams params = new EventParams(null, null, null, 7);
                    // Tracking errors are caught here, so a failing tracker never stops the rest
                    // of the click handling. With no tracker set, nothing is tracked.
                    try {
                        EventTracker tracker = AnalyticsHolder.tracker;
                        if (tracker != null) {
                            tracker.track(new AnalyticsEvent(eventName, params));
                        }
                    } catch (Throwable e) {
                        ResultUtils.createFailure(e);
                    }
                    AccountState accountState = (AccountState) ((MutableValueFlow) receiver.stateContainer.flow).getValue();
                    // Submitting the selected ids needs a payload; without one, the click is only
                    // logged.
                    if (accountState.payload.get() != null) {
                        receiver.submit(accountState.selectedIds, false);
                    } else {
                        receiver.logger.error("account clicked without available payload.", null);
                    }
                    return UnitValue.INSTANCE;
                }
            case 24:
                {
                    AccountViewModel receiver = (AccountViewModel) this.receiver;
                    // Cases 24 and 25 build a route for the same pane from different destinations
                    // and then navigate to it.
                    String route = RouteBuilder.build(PrimaryRoute.destination, AccountViewModel.PANE);
                    MapBuilder.navigate(receiver.navigationManager, route, null, 6);
                    return UnitValue.INSTANCE;
                }
            case 25:
                {
                    AccountViewModel receiver = (AccountViewModel) this.receiver;
                    String route = RouteBuilder.build(SecondaryRoute.destination, AccountViewModel.PANE);
                    MapBuilder.navigate(receiver.navigationManager, route, null, 6);
                    return UnitValue.INSTANCE;
                }
            case 26:
                {
                    AccountViewModel receiver = (AccountViewModel) this.receiver;
                    MutableValueFlow mutableState;
                    Object current;
                    AccountState accountState;
                    do {
                        mutableState = receiver.mutableState;
                        current = mutableState.getValue();
                        accountState = (AccountState) current;
                    } while (!mutableState.compareAndSet(current, AccountState.copy(accountState, null, null, null, null, null, 59)));
                    // The load job runs through ViewModelActions together with an accounts error
                    // handler.
                    ViewModelActions.execute(receiver, new LoadAccountsJob(receiver, null), new AccountsErrorHandler(0));
                    return UnitValue.INSTANCE;
                }
            case 27:
                {
                    LaunchViewModel receiver = (LaunchViewModel) this.receiver;
                    // Once a result exists, nothing happens. Before that, each call first marks
                    // the state with true and then checks the launch flag.
                    if (((LaunchState) receiver.stateSource.current.invoke()).result == null) {
                        MutableValueFlow mutableState;
                        Object current;
                        LaunchState launchState;
                        do {
                            mutableState = receiver.mutableState;
                            current = mutableState.getValue();
                            launchState = (LaunchState) current;
                        } while (!mutableState.compareAndSet(current, LaunchState.copy(launchState, true, null, 26)));
                        LaunchArgs args = receiver.args;
                        String primaryId = args.primaryId;
                        SavedStateHandle savedStateHandle = receiver.savedStateHandle;
                        Object launched = savedStateHandle.get("has_launched");
                        // The flow is launched only once per saved state.
                        if (!Boolean.TRUE.equals(launched)) {
                            // The flag is written before any launch call. A null launcher or
                            // missing ids therefore still count as launched, and the value stays
                            // in the saved state handle across recreation.
                            savedStateHandle.set("has_launched", Boolean.TRUE);
                            CustomerProvider customerProvider = receiver.customerProvider;
                            boolean immediate = args.immediate;
                            boolean withCustomer = args.withCustomer;
                            ValueProvider apiConfigProvider = receiver.apiConfigProvider;
                            // primaryId takes precedence. fallbackId is used only when primaryId
                            // is null, and when both are null only the flag is set.
                            if (primaryId != null) {
                                LaunchMode mode;
                                // withCustomer selects a CustomerMode built from the provider's
                                // current id and the customer configuration; otherwise the default
                                // mode is used.
                                if (withCustomer) {
                                    mode = new CustomerMode((String) customerProvider.idSupplier.invoke(), receiver.customerConfiguration());
                                } else {
                                    mode = receiver.defaultMode();
                                }
                                // immediate chooses confirm over present. If no launcher is set,
                                // either call is skipped without error.
                                if (immediate) {
                                    FlowLauncher flowLauncher = receiver.launcher;
                                    if (flowLauncher != null) {
                                        ApiConfig config = (ApiConfig) apiConfigProvider.get();
                                        ApiConfig accountConfig = (ApiConfig) apiConfigProvider.get();
                                        flowLauncher.confirmPrimary(config.apiKey, accountConfig.accountId, primaryId, mode);
                                    }
                                } else {
                                    FlowLauncher flowLauncher = receiver.launcher;
                                    if (flowLauncher != null) {
                                        ApiConfig config = (ApiConfig) apiConfigProvider.get();
                                        ApiConfig accountConfig = (ApiConfig) apiConfigProvider.get();
                                        flowLauncher.presentPrimary(config.apiKey, accountConfig.accountId, primaryId, mode);
                                    }
                                }
                            } else {
                                String fallbackId = args.fallbackId;
                                if (fallbackId != null) {
                                    LaunchMode mode = withCustomer ? new CustomerMode((String) customerProvider.idSupplier.invoke(), receiver.customerConfiguration()) : receiver.defaultMode();
                                    if (immediate) {
                                        FlowLauncher flowLauncher = receiver.launcher;
                                        if (flowLauncher != null) {
                                            ApiConfig config = (ApiConfig) apiConfigProvider.get();
                                            ApiConfig accountConfig = (ApiConfig) apiConfigProvider.get();
                                            LaunchDetails launchDetails = args.details;
                                            AmountInfo amountInfo = launchDetails.amountInfo;
                                            // Amount and currency are passed only on the immediate
                                            // fallback path, and both are null when the details
                                            // carry no amount info. The present path passes only
                                            // the label.
                                            Integer amount = amountInfo != null ? Integer.valueOf((int) amountInfo.amount) : null;
                                            String currency = amountInfo != null ? amountInfo.currency : null;
                                            String label = args.label;
                                            flowLauncher.confirmFallback(config.apiKey, accountConfig.accountId, mode, fallbackId, label, amount, currency);
                                        }
                                    } else {
                                        FlowLauncher flowLauncher = receiver.launcher;
                                        if (flowLauncher != null) {
                                            ApiConfig config = (ApiConfig) apiConfigProvider.get();
                                            ApiConfig accountConfig = (ApiConfig) apiConfigProvider.get();
                                            String label = args.label;
                                            flowLauncher.presentFallback(config.apiKey, accountConfig.accountId, mode, fallbackId, label);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return UnitValue.INSTANCE;
                }
            case 28:
                {
                    ReviewViewModel receiver = (ReviewViewModel) this.receiver;
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(receiver), null, new ReviewJob(receiver, null), 3);
                    return UnitValue.INSTANCE;
                }
            // Every index below 0 or above 28 reaches this branch and runs the receiver's close
            // action.
            default:
                ((ReviewViewModel) this.receiver).closeAction.run();
                return UnitValue.INSTANCE;
        }
    }
}
