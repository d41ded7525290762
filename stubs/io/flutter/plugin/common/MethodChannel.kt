// Stand-in for Flutter's MethodChannel: a named channel over a messenger; hands each call to the handler set on it (the Dart side).
package io.flutter.plugin.common

class MethodChannel(val messenger: BinaryMessenger, val name: String) {
    fun interface MethodCallHandler {
        fun onMethodCall(call: MethodCall)
    }

    private var handler: MethodCallHandler? = null

    fun setMethodCallHandler(handler: MethodCallHandler?) {
        this.handler = handler
    }

    fun invokeMethod(method: String, arguments: Any?) {
        handler?.onMethodCall(MethodCall(method, arguments))
    }
}

class MethodCall(@JvmField val method: String, @JvmField val arguments: Any?)
