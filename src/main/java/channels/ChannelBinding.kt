package channels

import events.EventEmitter
import holders.ValueHolder
import io.flutter.plugin.common.MethodChannel

// Binds a channel to the emitter that sends events over it; handler holds the binding, and both are null without a channel.
class ChannelBinding(value: Any?, kind: Int) {
    @JvmField
    val emitter: Any? = (value as MethodChannel?)?.let { EventEmitter(it) }

    @JvmField
    val handler: Any? = emitter?.let { ValueHolder(this, kind) }
}
