package app.dispatch2

import android.app.Activity
import android.content.Context

/** The share plugin's current context and activity. */
class DispatchArgs(val context: Context?, val activity: Activity?)
