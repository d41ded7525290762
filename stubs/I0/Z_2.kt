// Stand-in for Compose's MutableState: a value that composables read and write.
package I0

class Z_2(var value: Any?)
