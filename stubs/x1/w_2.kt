// Stand-in for Compose's TextRange, packed in one Long.
package x1

data class w_2(val value: Long)
