// Stand-in for the Flutter webview plugin's WebChromeClient proxy: hands Dart's file choice on.
package io.flutter.plugins.webviewflutter

import android.net.Uri
import android.webkit.ValueCallback

class WebChromeClientProxyApi {
    class WebChromeClientImpl {
        companion object {
            /**
             * Hands the file paths of Dart's [result] to [callback] as Uris when the chooser was
             * taken ([handled]); an unhandled chooser's callback is not called.
             */
            @JvmStatic
            fun k(impl: WebChromeClientImpl, handled: Boolean, callback: ValueCallback<Array<Uri>>, result: ResultCompat): Any? {
                if (handled) callback.onReceiveValue((result.value as List<*>).map { Uri.parse(it as String) }.toTypedArray())
                return Unit
            }
        }
    }
}
