/*
 * Bundles many unrelated zero-argument callbacks into one class, choosing the behaviour by the
 * integer passed as kind. invoke casts target to the type that branch expects and then reads a
 * value, builds an object or runs a side effect. A target of the wrong type fails with
 * ClassCastException. Side-effect branches return Unit, so callers must know which kind gives a
 * useful result. Kind 9 builds a DispatchThunk of kind 7 as a supplier for its key.
 */
package app.dispatch2

import actions.ActionConsumer
import analytics.SessionConfig
import analytics.SessionHolder
import analytics.SessionStore
import bindings.LoadingBinding
import builders.OffsetUtil
import callbacks.Action as ActionCallback
import plugin.BaseChannelView
import collections.EmptyValues
import apiconfig.ApiConfig as KeyConfig
import config.KeyConfigStore
import descriptorhelpers.DescriptorHelper
import descriptors.ContextualDescriptor
import descriptors.Descriptor
import descriptors.Kind
import descriptors.SerialDescriptorHolder
import dismiss.Closer
import events.ActionSource
import events.FeedbackState
import flows.ObservableValue
import layouts.LayoutHolder
import links.EventSink
import links.LinkEvent
import metadata.CardMetadataSource
import metadata.ContextHolder
import metadata.ParamsHolder
import modes.ModeHolder
import modules.Module
import outcomes.FailureState
import outcomes.Outcome
import outcomes.SuccessState
import repository.RemoteCardMetadataSource
import requests.RequestExecutor
import core.UnitValue as DefaultMarker
import app.ui.events.ResultConsumer
import retry.RetryPolicy
import scanning.ScanBinding
import screens.ActivityLayoutHolder
import screenstate.ScreenState
import sensors.MotionSensorSource
import sessions.Active
import sessions.Inactive
import sessions.SessionState
import settings.SettingsHolder
import shared.ActivityHost
import shared.Fallback
import shared.PolymorphicDefault
import holders.ValueHolder
import sheets.PaymentSheetConfig
import sheets.RequestFactory
import sources.DisposableSource
import state.ViewModelSource
import templates.MapBuilder
import templates.MapBuilderHolder
import text.TextJoiner
import units.Spacing
import viewstates.ErrorViewState
import viewstates.SuccessViewState
import views.Views

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.SavedStateHandle

import com.google.android.material.progressindicator.CircularProgressIndicator
import com.stripe.android.networking.PaymentAnalyticsEvent
import com.stripe.android.ui.core.cardscan.CardScanActivity

import java.util.UUID

/**
 * target is fixed when the object is built and read again on each call, so one instance always
 * repeats the same branch on the same object.
 */
class DispatchThunk(val target: Any?, val kind: Int) : () -> Any? {

    /**
     * Any kind not matched below, including negative values, falls through to the else branch,
     * which treats target as an ActivityHost.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val args = target as DispatchArgs
                // Uses the activity when one is present and falls back to the plain context, so
                // context only has to be non-null when activity is null.
                val context: Context = args.activity as Activity? ?: args.context as Context
                // The result depends on the app's package name, so each app id gets its own
                // provider name.
                TextJoiner.join(context.packageName, ".flutter.share_provider")
            }
            1 -> {
                (target as ActionCallback).invoke()
                Unit
            }
            2 -> {
                (target as ResultConsumer).accept(DefaultMarker.INSTANCE)
                Unit
            }
            3 -> {
                (target as ActionConsumer).handle(ActionSource.DEFAULT)
                Unit
            }
            4 -> {
                (target as FeedbackState).action.invoke()
                Unit
            }
            5 -> {
                // Maps the mode's ordinal to the same integer, so ordinal 2 gives 2; an enum with
                // a fifth constant would throw.
                when ((target as ModeHolder).mode().ordinal) {
                    0 -> 0
                    1 -> 1
                    2 -> 2
                    3 -> 3
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            6 -> {
                (target as MotionSensorSource).sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
            }
            7 -> {
                // Returns the captured string unchanged; kind 9 uses this so a fixed key can be
                // passed where a supplier is expected.
                target as String
            }
            8 -> {
                val sessionState = target as SavedStateHandle
                // A missing or null entry leaves the handle untouched and still returns Unit.
                val local = sessionState["STRIPE_ANALYTICS_LOCAL_SESSION"] as SessionState?
                if (local != null) {
                    when (local) {
                        is Active -> {
                            // Only an active session gets a new random id, written both to
                            // SessionHolder and back into the handle so the two stay in step; an
                            // inactive session is kept as it is.
                            val uuid = UUID.randomUUID()
                            SessionHolder.currentSession = uuid
                            sessionState["STRIPE_ANALYTICS_LOCAL_SESSION"] = Active(uuid.toString())
                        }
                        is Inactive -> Unit
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                Unit
            }
            9 -> {
                // The same executor is shared by the retry policy, the remote metadata source and
                // the returned ParamsHolder.
                val executor = RequestExecutor(1)
                val retryPolicy = RetryPolicy(executor)
                val holder = target as ContextHolder
                val context = holder.context
                // Uses the cached key configuration, else loads it from the stored preferences
                val pk = runCatching {
                    // The preferences are read only when no instance is cached, and the loaded
                    // config is then cached for later calls.
                    var keyConfig: KeyConfig? = KeyConfig.instance
                    if (keyConfig == null) {
                        val prefs = KeyConfigStore(context).prefs
                        val publishableKey = prefs.getString("key_publishable_key", null)
                        keyConfig = if (publishableKey != null) {
                            // The account id may be missing and is passed on as null; only a
                            // missing publishable key counts as failure.
                            val accountId = prefs.getString("key_account_id", null)
                            KeyConfig(publishableKey, accountId)
                        } else {
                            null
                        }
                        if (keyConfig == null) {
                            // Thrown inside runCatching, so it never leaves invoke; it turns into
                            // the failure path below.
                            throw IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().")
                        }
                        KeyConfig.instance = keyConfig
                    }
                    keyConfig.publishableKey
                }
                pk.onSuccess {
                    holder.track(PaymentAnalyticsEvent.CardMetadataPublishableKeyAvailable, it)
                }
                pk.onFailure {
                    // On failure the real key is unknown, so a fixed placeholder is logged in its
                    // place.
                    holder.track(PaymentAnalyticsEvent.CardMetadataPublishableKeyUnavailable, "pk_undefined")
                }
                // A key yields a remote metadata source built around that key; with no key, a
                // Fallback source is used, so ParamsHolder is built in both cases.
                val metadataSource: CardMetadataSource = pk.fold(
                    onSuccess = { key ->
                        RemoteCardMetadataSource(
                            PaymentSheetConfig(context, DispatchThunk(key, 7)),
                            SessionConfig(key),
                            executor,
                            SessionStore(),
                            RequestFactory(context, key, EmptyValues.INSTANCE)
                        )
                    },
                    onFailure = { Fallback(24) }
                )
                ParamsHolder(retryPolicy, metadataSource, fallback.Wrapper(14), executor)
            }
            10 -> {
                val module = target as Module
                // Builds a polymorphic descriptor with no element descriptors and wraps it with
                // the module's context.
                val descriptor = OffsetUtil.createDescriptor("kotlinx.serialization.Polymorphic", Kind.instance, arrayOf<Descriptor>(), PolymorphicDefault(module, 10))
                ContextualDescriptor(descriptor, module.context)
            }
            11 -> {
                (target as ViewModelSource).read()
            }
            12 -> {
                val holder = target as SerialDescriptorHolder
                DescriptorHelper.create(holder, holder.descriptor)
            }
            13 -> {
                val count = (target as SettingsHolder).store.count()
                // Any stored entry gives 8f of spacing; an empty store gives 0f.
                Spacing(if (count > 0) 8f else 0f)
            }
            14 -> {
                val holder = target as ActivityLayoutHolder
                // Inflates with no parent and attachToRoot false, so the root is not added to any
                // view and the caller must place it.
                val root = holder.layoutInflater.inflate(2131493034, null, false)
                val indicatorView = Views.findChildView(2131296783, root) as CircularProgressIndicator?
                if (indicatorView == null) {
                    val idName = root.getResources().getResourceName(2131296783)
                    // Fails early, naming the missing child's resource, instead of building a
                    // binding with a null indicator.
                    throw NullPointerException("Missing required view with ID: " + idName)
                } else {
                    LoadingBinding(root as FrameLayout, indicatorView)
                }
            }
            15 -> {
                target as MapBuilderHolder
                val entries = target.entries
                val names = entries.map { it.name }
                // Maps each entry name to a placeholder in braces, so names ["id", "slug"] give
                // {"id": "{id}", "slug": "{slug}"}; duplicate names end up as a single key.
                MapBuilder.build(target.name, names.associateWith { "{$it}" })
            }
            16 -> {
                // Reads the host model's current outcome; success and failure get their own view
                // state, and any other value or null gives null.
                val state = ((target as hosts.Holder).host.model.state as ObservableValue)
                    .value as Outcome?
                when (state) {
                    is SuccessState -> SuccessViewState(state)
                    is FailureState -> ErrorViewState(state)
                    else -> null
                }
            }
            17 -> {
                (target as DisposableSource).dispose()
            }
            18 -> {
                val view = (target as CardScanActivity).layoutInflater.inflate(2131493015, null, false)
                // The child is only checked for presence here; the binding keeps just the root
                // layout.
                if (Views.findChildView(2131296568, view) as FragmentContainerView? == null) {
                    val idName = view.getResources().getResourceName(2131296568)
                    throw NullPointerException("Missing required view with ID: " + idName)
                }
                ScanBinding(view as ConstraintLayout)
            }
            19 -> {
                ((target as links.Holder).provider.get() as EventSink).send(LinkEvent.DEFAULT)
                Unit
            }
            20 -> {
                ((target as BaseChannelView).factory.invoke() as ValueHolder).value
            }
            21 -> {
                target as forms.Params
                // Rebuilds the parameters into a form wrapper, passing the style, second and third
                // values through unchanged.
                formstate.Wrapper(228, target.style, target.second, target.third)
            }
            22 -> {
                (target as LayoutHolder).layout
            }
            23 -> {
                (target as factories.Holder).superbuild()
            }
            // Returns the captured session config unchanged.
            24 -> target as SessionConfig
            25 -> {
                (target as Array<*>).iterator()
            }
            26 -> {
                val state = (target as toggles.Holder).state
                // The cast throws if the state does not hold a Boolean.
                state.value as Boolean
            }
            27 -> {
                (target as Closer?)?.close()
                Unit
            }
            28 -> {
                (target as ScreenState).currentState
            }
            else -> {
                val activityHost = target as ActivityHost
                // Gives null when there is no activity or no window, otherwise the current status
                // bar colour.
                activityHost.activity?.getWindow()?.getStatusBarColor()
            }
        }
    }
}
