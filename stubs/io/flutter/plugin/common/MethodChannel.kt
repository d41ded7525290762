// Stand-in for Flutter's MethodChannel: a named channel over a messenger.
package io.flutter.plugin.common

class MethodChannel(val messenger: BinaryMessenger, val name: String)
