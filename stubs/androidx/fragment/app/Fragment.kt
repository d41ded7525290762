// Stand-in for androidx.fragment's Fragment: attached to a FragmentActivity, it registers its activity-result callers there.
package androidx.fragment.app

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

open class Fragment {
    private var host: FragmentActivity? = null

    open fun onAttach(context: Context) {
        host = context as FragmentActivity
    }

    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null

    open fun onViewCreated(view: View, savedInstanceState: Bundle?) {}

    fun requireActivity(): FragmentActivity =
        host ?: throw IllegalStateException("Fragment $this not attached to an activity.")

    /**
     * Unlike androidx's Fragment, which allows registering before attach, this stub throws until
     * onAttach has run.
     */
    fun <I, O> registerForActivityResult(contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>): ActivityResultLauncher<I> =
        requireActivity().register(contract, callback)
}
