/*
 * Holds a frame layout root and its circular progress indicator.
 */
package bindings

import android.widget.FrameLayout
import com.google.android.material.progressindicator.CircularProgressIndicator

class LoadingBinding(val root: FrameLayout, val indicator: CircularProgressIndicator)
