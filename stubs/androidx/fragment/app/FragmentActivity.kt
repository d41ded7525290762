// Stand-in for androidx.fragment's FragmentActivity: starts activities for a result and hands each result to the caller registered for it.
package androidx.fragment.app

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

open class FragmentActivity : Activity() {
    // Indexed by request code.
    private val resultHandlers = mutableListOf<(Int, Intent?) -> Unit>()

    fun <I, O> register(contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>): ActivityResultLauncher<I> {
        val requestCode = resultHandlers.size
        resultHandlers += { resultCode, data -> callback.onActivityResult(contract.parseResult(resultCode, data)) }
        return ActivityResultLauncher { input, options ->
            startActivityForResult(contract.createIntent(this, input), requestCode, options?.toBundle())
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        resultHandlers.getOrNull(requestCode)?.invoke(resultCode, data)
    }
}
