// Stand-in for Compose's VisualTransformation: the text a field shows for its value.
package D1

interface F_2 {
    fun a(text: x1.d_2): C_2
}
