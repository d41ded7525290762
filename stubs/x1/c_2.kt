// Stand-in for an AnnotatedString range: the annotation's item.
package x1

class c_2(val a: Any?)
