// Stand-in for the Flutter Firebase Auth plugin's exception: wraps a task's exception for Flutter.
package io.flutter.plugins.firebase.auth

class FlutterFirebaseAuthPluginException(val code: String, message: String?, cause: Exception?) :
    Exception(message, cause) {
    companion object {
        @JvmStatic
        fun parserExceptionToFlutter(e: Exception?): FlutterFirebaseAuthPluginException =
            if (e == null) FlutterFirebaseAuthPluginException("UNKNOWN", "An unknown error occurred", null)
            else FlutterFirebaseAuthPluginException(e.javaClass.simpleName, e.message, e)
    }
}
