/*
 * Gives access to the app-private shared preferences file named key_config through prefs.
 */
package config

import android.content.Context
import android.content.SharedPreferences

/** The stored payment configuration. */
class KeyConfigStore(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("key_config", Context.MODE_PRIVATE)
}
