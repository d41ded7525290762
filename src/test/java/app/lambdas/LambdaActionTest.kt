/*
 * Checks the overloaded LambdaAction, whose constructor arguments pick what invoke does: set
 * semantics properties from a text state, hand chosen files to a web file chooser, run a callback
 * and open a link, or start a settings update when focus arrives. Tests run under Robolectric so
 * string resources and started activities can be inspected.
 */
package app.lambdas

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.AnnotatedString
import io.flutter.plugins.webviewflutter.ResultCompat
import io.flutter.plugins.webviewflutter.WebChromeClientProxyApi.WebChromeClientImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.SettingsStore
import strings.LocalizedText

@RunWith(RobolectricTestRunner::class)
class LambdaActionTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).get()

    @Test
    fun semanticsTakeLabelAndEmptyTextWhenFlagIsFalse() {
        val label = mutableStateOf(LocalizedText(android.R.string.ok))
        val labelled = v1.j_2()
        // With the flag true, the label resource is resolved through the activity and set as the
        // Text property only.
        LambdaAction(activity, true, label, 0).invoke(labelled)
        assertEquals(mapOf("Text" to "OK"), labelled.properties)
        val cleared = v1.j_2()
        // With the flag false, an empty editable text is set instead of the label.
        LambdaAction(activity, false, label, 0).invoke(cleared)
        assertEquals("", (cleared.properties["EditableText"] as AnnotatedString).text)
    }

    @Test
    fun fileChooserResultIsHandedOn() {
        var chosen: Array<Uri>? = null
        // The result's strings are parsed into Uris and passed to the callback as an array.
        LambdaAction(WebChromeClientImpl(), true, ValueCallback<Array<Uri>> { chosen = it }, 1)
            .invoke(ResultCompat(listOf("file:///a")))
        assertEquals(listOf(Uri.parse("file:///a")), chosen!!.toList())
    }

    @Test
    fun linkRunsCallbackAndOpensFirstUrl() {
        var runs = 0
        // Only the first range's URL is opened, with an ACTION_VIEW intent.
        LambdaAction(true, { runs++ }, activity).invoke(listOf(AnnotatedString.Range("https://a"), AnnotatedString.Range("https://b")))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, Uri.parse("https://a")), listOf(started.action, started.data))
        // With the flag true the callback runs even for an empty list, but no activity starts.
        LambdaAction(true, { runs++ }, activity).invoke(emptyList<Any>())
        // With the flag false neither the callback nor the link runs, so two runs are counted in
        // total.
        LambdaAction(false, { runs++ }, activity).invoke(listOf(AnnotatedString.Range("https://c")))
        assertEquals(2, runs)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun settingsUpdateLaunchesOnlyWhenFocusedAndFlagged() {
        val store = SettingsStore()
        // The unconfined dispatcher runs the launched update inside invoke, so the store is
        // already updated when the assertion runs.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        LambdaAction(true, scope, store).invoke(focus(true))
        LambdaAction(true, scope, store).invoke(focus(false))
        LambdaAction(false, scope, store).invoke(focus(true))
        // Only the focused, flagged call recorded an update; losing focus or a false flag launches
        // nothing.
        assertEquals(mapOf("updates" to 1), store.settings)
    }

    /**
     * Minimal focus state with only isFocused set.
     */
    private fun focus(focused: Boolean) = object : FocusState { override val isFocused = focused }
}
