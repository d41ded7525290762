/*
 * Looks up a label by id; the first match wins, and null comes back when none matches.
 */
package labels

class LabelTable(@JvmField val entries: List<Label>) {
    fun find(id: Any?): Label? = entries.firstOrNull { it.id == id }
}

class Label(@JvmField val id: Any?, @JvmField val label: String?)
