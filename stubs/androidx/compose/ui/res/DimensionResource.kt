// Stand-in for Compose UI's dimensionResource: the dimen of the composition's context, in dp.
package androidx.compose.ui.res

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.Dp

@Composable
fun dimensionResource(id: Int): Dp {
    val resources = currentComposer.context!!.resources
    return Dp(resources.getDimension(id) / resources.displayMetrics.density)
}
