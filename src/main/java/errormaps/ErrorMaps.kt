package errormaps

import bridge.PendingResult
import bridge.ResultMap

// Builds the error payload that Flutter receives for a failed or canceled call.
object ErrorMaps {
    fun create(code: String, message: String?, localizedMessage: String?, errorCode: Any?, declineCode: Any?, type: Any?): PendingResult {
        val error = ResultMap()
        error.put("code", code)
        error.put("message", message)
        error.put("localizedMessage", localizedMessage)
        error.put("errorCode", errorCode)
        error.put("declineCode", declineCode)
        error.put("type", type)
        val result = ResultMap()
        result.put("error", error)
        return result
    }
}
