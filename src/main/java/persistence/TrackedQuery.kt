/*
 * Records tracked queries in memory, keyed by id.
 */
package persistence

data class TrackedQuery(
    val id: Long,
    val querySpec: Any?,
    val lastUse: Long,
    val complete: Boolean,
    val active: Boolean
)

// Tracked queries by id.
class TrackedQueryStore {
    val queries = HashMap<Long, TrackedQuery>()

    fun save(query: TrackedQuery) {
        // A query with an existing id replaces the stored one.
        queries[query.id] = query
    }
}
