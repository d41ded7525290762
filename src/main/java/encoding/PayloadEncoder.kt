/*
 * Serializes an event's loading and visible flags and its session's id into a flat JSON object.
 */
package encoding

import bridgeevents.ViewStateEvent
import org.json.JSONObject

object PayloadEncoder {
    /** The event as a JSON string. */
    @JvmStatic
    fun encode(event: ViewStateEvent): String =
        JSONObject().put("loading", event.loading).put("visible", event.visible).put("session", event.session.id).toString()
}
