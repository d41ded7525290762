// Stand-in for Play services' precondition helper: a not-null check.
package com.google.android.gms.common.internal

object Preconditions {
    fun <T> checkNotNull(reference: T?): T = reference ?: throw NullPointerException("null reference")
}
