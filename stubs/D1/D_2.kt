// Stand-in for a Compose visual transformation that shows the text as it is.
package D1

class D_2(kind: Int) : F_2 {
    override fun a(text: x1.d_2) = C_2(text, o_2.a)
}
