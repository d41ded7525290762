/*
 * Single callback class whose invoke switches on kind. Kind 0 resolves a localized text held in a
 * MutableState, kind 1 forwards to a WebChromeClientImpl, and kind 2 starts an ACTION_VIEW intent
 * for the first annotation. Any other kind launches a settings update when the new focus state is
 * focused. The secondary constructors set kind to 2 and 3, and each branch casts target, callback
 * and p1 to the types it expects.
 */
package app.lambdas

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.AnnotatedString
import io.flutter.plugins.webviewflutter.ResultCompat
import io.flutter.plugins.webviewflutter.WebChromeClientProxyApi.WebChromeClientImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import settings.SettingsStore
import strings.LocalizedText
import updates.SettingsUpdate

/**
 * One-argument callback whose behaviour is selected by [kind]; [target], [flag] and [callback]
 * are the values captured for that behaviour.
 */
class LambdaAction(val target: Any?, val flag: Boolean, val callback: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val ctx = p1 as v1.j_2
            v1.s_2.e(ctx, ((callback as MutableState<*>).value as LocalizedText).resolve(target as Context))
            // When flag is false, the empty AnnotatedString is also passed, after the resolved
            // text.
            if (!flag) v1.q_2.x.a(ctx, AnnotatedString(""))
            Unit
        }
        1 -> {
            WebChromeClientImpl.k(target as WebChromeClientImpl, flag, callback as ValueCallback<Array<Uri>>, p1 as ResultCompat)
        }
        2 -> {
            val annotations = p1 as List<*>
            // When flag is false the list is ignored. When flag is true the callback runs first,
            // even if the list is empty and nothing is opened.
            if (flag) {
                (callback as () -> Unit).invoke()
                val annotation = annotations.firstOrNull() as AnnotatedString.Range<*>?
                if (annotation != null) {
                    val browserIntent = Intent(Intent.ACTION_VIEW)
                    // The first annotation's item is parsed as the URI to view.
                    browserIntent.setData(Uri.parse(annotation.item as String?))
                    (target as Context).startActivity(browserIntent)
                }
            }
            Unit
        }
        else -> {
            val focusState = p1 as FocusState
            // A launch needs both focus and flag to be true.
            if (focusState.isFocused && flag) {
                (target as CoroutineScope).launch(block = SettingsUpdate(callback as SettingsStore))
            }
            Unit
        }
    }

    /** (Boolean, Function0<Unit>, Context) constructor. */
    constructor(flag: Boolean, callback: () -> Unit, target: Context) : this(target, flag, callback, 2)

    /** (Boolean, CoroutineScope, SettingsStore) constructor. */
    constructor(flag: Boolean, target: CoroutineScope, callback: SettingsStore) : this(target, flag, callback, kind = 3)
}
