// Stand-in for Compose's AnnotatedString: a text (its spans are not kept).
package x1

class d_2(mask: Int, val a: String, spans: Any?)
