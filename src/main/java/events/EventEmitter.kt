package events

import io.flutter.plugin.common.MethodChannel

// Sends events to Flutter over its channel.
class EventEmitter(@JvmField val channel: MethodChannel?)
