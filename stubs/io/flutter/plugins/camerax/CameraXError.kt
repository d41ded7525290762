// Stand-in for the Flutter CameraX plugin's error: a code, a message and details.
package io.flutter.plugins.camerax

class CameraXError(val code: String, message: String?, val details: Any?) : Throwable(message)
