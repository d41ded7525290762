// Stand-in for the SDK's embedded form activity: keeps the result that j sets before finishing.
package com.stripe.android.paymentelement.embedded.form

import android.app.Activity

open class FormActivity : Activity() {
    var result: Any? = null

    fun j(result: Any?) {
        this.result = result
    }
}
