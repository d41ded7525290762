// Stand-in for androidx.constraintlayout's ConstraintLayout: lays its children out as a FrameLayout.
package androidx.constraintlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ConstraintLayout(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
