// Stand-in for Compose's TextFieldValue: text, selection and composition range.
package D1

class v_2(val a: x1.d_2, val b: Long, val c: Any?)
