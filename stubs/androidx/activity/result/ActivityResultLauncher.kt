// Stand-in for androidx.activity's result launcher and callback.
package androidx.activity.result

import androidx.core.app.ActivityOptionsCompat

fun interface ActivityResultLauncher<I> {
    fun launch(input: I, options: ActivityOptionsCompat?)
}

fun interface ActivityResultCallback<in O> {
    fun onActivityResult(result: O)
}
