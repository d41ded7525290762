// Stand-in for Compose's TransformedText: the shown text and its offset mapping.
package D1

class C_2(val text: x1.d_2, val offsetMapping: o_2)
