// Stand-in for the Compose runtime's observable list: a plain list.
package androidx.compose.runtime.snapshots

class SnapshotStateList<T> : MutableList<T> by ArrayList()
