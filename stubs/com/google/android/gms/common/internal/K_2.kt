// Stand-in for Play services' precondition helper: a not-null check.
package com.google.android.gms.common.internal

object K_2 {
    fun h(o: Any?): Any = o ?: throw NullPointerException("null reference")
}
