/*
 * A Runnable that dispatches on kind to act on its view; showSoftInput is passed flags 0, and any
 * kind without a branch does nothing.
 */
package viewtasks

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class ViewTask(val view: View, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Shows the soft keyboard for the view.
            3 -> (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(view, 0)
        }
    }
}
