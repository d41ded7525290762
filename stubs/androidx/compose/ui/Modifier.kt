// Stand-in for Compose UI's Modifier and Alignment: the settings asked for, in order, applied by nothing.
package androidx.compose.ui

interface Modifier {
    val settings: List<Pair<String, Any?>> get() = emptyList()

    fun then(name: String, value: Any?): Modifier = Settings(settings + (name to value))

    companion object : Modifier
}

private data class Settings(override val settings: List<Pair<String, Any?>>) : Modifier

interface Alignment {
    companion object {
        val Center = object : Alignment {}
    }
}
