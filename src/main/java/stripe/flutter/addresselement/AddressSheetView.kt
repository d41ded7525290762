package stripe.flutter.addresselement

import android.content.Context
import android.widget.FrameLayout
import bridge.PendingResult
import events.EventEmitter
import io.flutter.plugin.common.MethodChannel

/**
 * The Flutter platform view that hosts the address sheet; its events reach Flutter over the
 * channel of [bridgeContext].
 */
class AddressSheetView(context: Context, channel: MethodChannel?) : FrameLayout(context) {

    @JvmField
    val bridgeContext = EventEmitter(channel)

    // True while a sheet result is pending.
    @JvmField
    var awaitingResult = false

    // Reports the payload of the canceled call to Flutter.
    fun cancel(pending: PendingResult?) {
        bridgeContext.channel?.invokeMethod("topErrorAction", pending)
    }
}
