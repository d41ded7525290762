package search

import kotlinx.coroutines.flow.MutableStateFlow

/** Looks up what the user typed in the source that the caller hands in. */
class SearchController(private val source: SearchSource) {
    val results = MutableStateFlow<List<String>>(emptyList())

    fun search(query: String) {
        results.value = source.search(query)
    }
}

fun interface SearchSource {
    fun search(query: String): List<String>
}
