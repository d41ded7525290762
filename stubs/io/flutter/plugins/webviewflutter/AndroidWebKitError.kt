// Stand-in for the Flutter webview plugin's error: a code, a message and details.
package io.flutter.plugins.webviewflutter

class AndroidWebKitError(val code: String, message: String?, val details: Any?) : Throwable(message)
