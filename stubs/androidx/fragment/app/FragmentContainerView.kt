// Stand-in for androidx.fragment's FragmentContainerView: a plain FrameLayout.
package androidx.fragment.app

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class FragmentContainerView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
