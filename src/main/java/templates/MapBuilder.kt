package templates

class MapBuilderHolder(val name: String, val entries: List<Entry>) {
    class Entry(val name: String)
}

object MapBuilder {
    /** The route template: name, then each parameter as "key=value", e.g. "card?id={id}". */
    fun build(name: String, params: Map<String, String>): String =
        if (params.isEmpty()) name else params.entries.joinToString("&", "$name?") { "${it.key}=${it.value}" }
}
