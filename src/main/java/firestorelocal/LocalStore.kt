package firestorelocal

import android.content.ContentValues

/** The local store of one database: its persistence and the configured indexes. */
class LocalStore(val persistence: SqlPersistence) {
    fun indexNames(): Set<String> =
        persistence.db.rawQuery("SELECT index_name FROM index_configuration", null).use { cursor ->
            buildSet { while (cursor.moveToNext()) add(cursor.getString(0)) }
        }
}

/** Work on the local store run in a transaction; kind 0 configures the indexes named in [configs]. */
class LocalStoreTask(private val localStore: LocalStore, private val configs: List<*>, kind: Int) : Runnable {
    override fun run() {
        val wanted = configs.map { it as String }.toSet()
        val existing = localStore.indexNames()
        val db = localStore.persistence.db
        for (name in existing - wanted) db.delete("index_configuration", "index_name = ?", arrayOf(name))
        for (name in wanted - existing) db.insert("index_configuration", null, ContentValues().apply { put("index_name", name) })
    }
}
