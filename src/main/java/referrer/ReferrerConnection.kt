package referrer

import android.util.Log

// A connection to the install referrer service.
class ReferrerConnection {
    var connected = false

    companion object {
        // Response code 0 is OK; any other leaves the connection closed.
        fun onSetupFinished(connection: ReferrerConnection?, responseCode: Int) {
            if (connection == null) return
            connection.connected = responseCode == 0
            if (responseCode != 0) Log.w("InstallReferrer", "Setup failed with code $responseCode")
        }
    }
}
