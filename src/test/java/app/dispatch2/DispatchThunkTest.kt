/*
 * Exercises DispatchThunk, which takes a target object and an integer kind and, on invoke, does
 * one kind-specific thing with that target: reading a value from it, running a callback it holds,
 * building an object from it or writing into it. Each test builds real or Robolectric-backed
 * targets, calls the private run helper and checks either the returned value or the side effect
 * left on the target. The card-metadata test writes the process-wide ApiConfig.instance and shared
 * preferences, so it resets ApiConfig.instance at both start and end to keep other tests from
 * seeing its key.
 */
package app.dispatch2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import apiconfig.ApiConfig
import app.platform.view.SdkChannelView
import com.stripe.android.networking.PaymentAnalyticsEvent
import com.stripe.android.ui.core.cardscan.CardScanActivity
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor
import metadata.ParamsHolder
import plugin.PluginContext
import repository.RemoteCardMetadataSource

@RunWith(RobolectricTestRunner::class)
class DispatchThunkTest {
    private val ctx = RuntimeEnvironment.getApplication()

    /**
     * Builds a fresh thunk per call, so no state carries between runs except what lives in the
     * target or in global objects.
     */
    private fun run(target: Any?, kind: Int) = DispatchThunk(target, kind).invoke()

    @Test
    fun shareProviderAuthorityPrefersActivity() {
        // The wrapper reports a package name different from the application's, so the two
        // assertions can tell which context the authority was taken from.
        val other = object : ContextWrapper(ctx) { override fun getPackageName() = "com.other" }
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // With an activity present, its package, the test application's, wins; with null, the
        // first context's package is used, giving com.other with the same suffix.
        assertEquals("app.program.flutter.share_provider", run(DispatchArgs(other, activity), 0))
        assertEquals("com.other.flutter.share_provider", run(DispatchArgs(other, null), 0))
    }

    @Test
    fun cardMetadataUsesStoredOrCachedKeyElseFallback() {
        val tracked = mutableListOf<Pair<PaymentAnalyticsEvent, String>>()
        // Every analytics event and key the holder reports is appended to tracked, which lets the
        // test check both the event order and the key sent with each.
        val holder = metadata.ContextHolder(ctx) { e, key -> tracked += e to key }
        // Clearing the shared config first makes the first run see no stored and no cached key,
        // which yields the Fallback source.
        ApiConfig.instance = null
        assertTrue((run(holder, 9) as ParamsHolder).source is shared.Fallback)

        val prefs = config.KeyConfigStore(ctx).prefs
        prefs.edit().putString("key_publishable_key", "pk_1").putString("key_account_id", "acct").commit()
        // Once a key is stored, kind 9 builds a remote source whose session, config provider and
        // requests share that key.
        val stored = run(holder, 9) as ParamsHolder
        val remote = stored.source as RemoteCardMetadataSource
        // The list holds one entry per run so far: the unavailable event from the first run,
        // reported with the placeholder key, then the available event with pk_1.
        assertEquals(listOf(PaymentAnalyticsEvent.CardMetadataPublishableKeyUnavailable to "pk_undefined", PaymentAnalyticsEvent.CardMetadataPublishableKeyAvailable to "pk_1"), tracked)
        assertEquals("pk_1", remote.session.apiKey)
        assertEquals("pk_1", remote.config.publishableKeyProvider())
        // The params, its retry policy and the remote source are expected to share one executor
        // instance.
        assertSame(stored.executor, stored.retry.executor)
        assertSame(stored.executor, remote.executor)

        // With preferences cleared, the key still comes out as pk_1, so the earlier run must have
        // left it in the shared config, which is why it is reset again below.
        prefs.edit().clear().commit()
        assertEquals("pk_1", ((run(holder, 9) as ParamsHolder).source as RemoteCardMetadataSource).requests.publishableKey)
        ApiConfig.instance = null
    }

    @Test
    fun activeSessionGetsNewId() {
        val key = "STRIPE_ANALYTICS_LOCAL_SESSION"
        val state = SavedStateHandle()
        // Running with no saved session value must simply not fail.
        run(state, 8)
        state[key] = sessions.Inactive
        run(state, 8)
        // An inactive session is left as the same object rather than replaced.
        assertSame(sessions.Inactive, state[key])
        state[key] = sessions.Active("old")
        run(state, 8)
        // An active session's old id is swapped for the current process-wide session id, as a
        // string.
        assertEquals(sessions.Active(analytics.SessionHolder.currentSession.toString()), state[key])
    }

    @Test
    fun layoutsInflateIntoBindingsOrNameMissingView() {
        val loading = run(screens.ActivityLayoutHolder(LayoutInflater.from(ctx)), 14) as bindings.LoadingBinding
        // Kind 14 inflates the loading layout and binds the indicator to the root's first child.
        assertSame(loading.indicator, loading.root.getChildAt(0))
        val scan = Robolectric.buildActivity(CardScanActivity::class.java).create().get()
        assertEquals(1, (run(scan, 18) as scanning.ScanBinding).root.childCount)
        // This inflater returns an empty FrameLayout for every layout, so no view with the
        // expected ID can be found during binding.
        val empty = object : LayoutInflater(ctx) {
            override fun cloneInContext(c: Context?) = this
            override fun inflate(id: Int, root: ViewGroup?, attach: Boolean) = FrameLayout(ctx)
        }
        val e = assertThrows(NullPointerException::class.java) { run(screens.ActivityLayoutHolder(empty), 14) }
        // The binding reports the missing view by its full resource name, prefixed with the app
        // package.
        assertEquals("Missing required view with ID: app.program:id/progress_indicator", e.message)
    }

    @Test
    fun mapsStatesPaddingAndModes() {
        val entries = listOf("a", "b", "a").map { templates.MapBuilderHolder.Entry(it) }
        // Duplicate entries collapse: names a, b, a give one placeholder each for a and b, in
        // first-seen order, joined by & after a ?.
        assertEquals("card?a={a}&b={b}", run(templates.MapBuilderHolder("card", entries), 15))
        // With no entries the base path is returned with no ? at all.
        assertEquals("card", run(templates.MapBuilderHolder("card", emptyList()), 15))

        // Wraps a state flow holding v in a model and host so kind 16 reads the current state and
        // maps it to a view state.
        fun outcome(v: Any?) = run(hosts.Holder(hosts.Holder.Host(hosts.Holder.Model(kotlinx.coroutines.flow.MutableStateFlow(v)))), 16)
        val success = outcomes.SuccessState()
        val failure = outcomes.FailureState()
        assertEquals(viewstates.SuccessViewState(success), outcome(success))
        assertEquals(viewstates.ErrorViewState(failure), outcome(failure))
        assertNull(outcome(null))

        // An empty settings map yields zero spacing and any entry yields 8, so the padding depends
        // on whether any setting exists, not on its value.
        assertEquals(units.Spacing(0f), run(settings.SettingsHolder(settings.SettingsStore()), 13))
        assertEquals(units.Spacing(8f), run(settings.SettingsHolder(settings.SettingsStore(mutableMapOf("k" to 1))), 13))
        // Each mode maps to its ordinal, so adding or reordering modes changes these numbers.
        assertEquals(listOf(0, 1, 2, 3), modes.Mode.values().map { run(modes.ModeHolder(it), 5) })
    }

    @Test
    fun callbacksAndConsumersRun() {
        val calls = mutableListOf<Any?>()
        // Kind 1 runs the action but discards its return value, so invoke gives Unit even though
        // the action returns a Boolean.
        assertEquals(Unit, run(object : callbacks.Action { override fun invoke() = calls.add(1) }, 1))
        run(app.ui.events.ResultConsumer { calls += it }, 2)
        run(actions.ActionConsumer { calls += it }, 3)
        run(events.FeedbackState { calls += 4 }, 4)
        assertEquals("done", run(sources.DisposableSource { "done" }, 17))
        run(links.Holder { links.EventSink { calls += it } }, 19)
        run(dismiss.Closer { calls += 27 }, 27)
        // A null target for kind 27 does nothing, which is why 27 appears once in the calls.
        run(null, 27)
        // Each entry records what a consumer received: the result consumer gets Unit, the action
        // consumer a default source and the link sink a default event.
        assertEquals(listOf(1, Unit, events.ActionSource.DEFAULT, 4, links.LinkEvent.DEFAULT, 27), calls)
    }

    @Test
    fun gyroscopeAndStatusBarColor() {
        val sm = ctx.getSystemService(SensorManager::class.java)!!
        // A gyroscope is registered on the shadow sensor manager first so kind 6 has a default one
        // to return.
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE))
        assertEquals(Sensor.TYPE_GYROSCOPE, (run(sensors.MotionSensorSource(sm), 6) as Sensor).type)

        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        activity.window.statusBarColor = 0x112233
        // Kind 99, which no other test uses, also returns the activity window's status bar color.
        assertEquals(0x112233, run(shared.ActivityHost(activity), 99))
        // Kind 29 with no activity gives null rather than failing.
        assertNull(run(shared.ActivityHost(null), 29))
    }

    @Test
    fun valueAndDescriptorKinds() {
        val s = analytics.SessionConfig("pk")
        // Kind 24 hands back the target itself.
        assertSame(s, run(s, 24))
        assertEquals("vm", run(state.ViewModelSource { "vm" }, 11))
        val poly = run(modules.Module("Base"), 10) as descriptors.ContextualDescriptor
        // The descriptor's serial name is the Polymorphic annotation's name, its two elements are
        // type and value, and the context carries the module's base name.
        assertEquals(listOf("kotlinx.serialization.Polymorphic", "type", "value", "Base"), listOf(poly.serialName) + poly.elementNames + poly.context)
        // Kind 12 wraps an existing descriptor and keeps that same instance as original.
        assertSame(poly, (run(descriptors.SerialDescriptorHolder(poly), 12) as descriptors.ContextualDescriptor).original)

        // kind 20 reads the SDK accessor of the channel view
        val m = object : BinaryMessenger {}
        val view = SdkChannelView(PluginContext(m), MethodChannel(m, "c"), object : callbacks.Action { override fun invoke() = holders.ValueHolder("v", 0) })
        // The view keeps the messenger from the plugin context, the same object passed in.
        assertSame(m, view.messenger)
        assertEquals("v", run(view, 20))
        val w = run(forms.Params(1, 2, 3), 21) as formstate.Wrapper
        // The wrapper always gets kind 228 while the three params fill style, second and third in
        // order.
        assertEquals(listOf(228, 1, 2, 3), listOf(w.kind, w.style, w.second, w.third))
        assertEquals("l", run(layouts.LayoutHolder("l"), 22))
        assertEquals("b", run(factories.Holder { "b" }, 23))
        // Kind 25 turns an array into an iterator that yields its elements in order.
        assertEquals(listOf(1, 2), (run(arrayOf(1, 2), 25) as Iterator<*>).asSequence().toList())
        assertEquals(true, run(toggles.Holder(mutableStateOf(true)), 26))
        assertEquals("cur", run(screenstate.ScreenState("cur"), 28))
    }
}
