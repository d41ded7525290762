// Stand-in: the obfuscated name of androidx.lifecycle's SavedStateHandle.
package androidx.lifecycle

typealias j0_2 = SavedStateHandle
