package plugin

import callbacks.Action
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

/** What the Flutter plugin was attached with. */
class PluginContext(val messenger: BinaryMessenger)

/** A platform view over a method channel; factory gives access to the SDK. */
open class BaseChannelView(val messenger: BinaryMessenger, val channel: MethodChannel, val factory: Action)
