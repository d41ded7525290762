// Stand-in for the Flutter Firebase Auth plugin's generated API: the reply that a call answers through.
package io.flutter.plugins.firebase.auth

class GeneratedAndroidFirebaseAuth {
    interface Result<T> {
        fun error(error: Throwable)
    }
}
