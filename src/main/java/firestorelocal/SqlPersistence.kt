/*
 * Opens one SQLite database per database id and persistence key and runs work on it in
 * transactions; clearPersistence finds the file by the same naming rule, so both reach one
 * database.
 */
package firestorelocal

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import firestore.FirestoreException

/** The SQLite store of one Firestore database. */
class SqlPersistence(context: Context, databaseId: String, persistenceKey: String) {
    /**
     * Building the object opens or creates the file at once; onCreate makes the single
     * index_configuration table.
     */
    val db: SQLiteDatabase = object : SQLiteOpenHelper(context, databaseName(databaseId, persistenceKey), null, 1) {
        override fun onCreate(db: SQLiteDatabase) = db.execSQL("CREATE TABLE index_configuration (index_name TEXT PRIMARY KEY)")

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }.writableDatabase

    /** Runs [operation] inside one database transaction, labelled [action] in the log. */
    fun runTransaction(action: String, operation: Runnable) {
        Log.d("SqlPersistence", "Starting transaction: $action")
        db.beginTransaction()
        try {
            operation.run()
            // An exception from the operation skips this, so endTransaction rolls the work back.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    companion object {
        /**
         * Example: key main and id db1 give firestore.main.db1.
         */
        private fun databaseName(databaseId: String, persistenceKey: String) = "firestore.$persistenceKey.$databaseId"

        /** Deletes the stored data of that database. */
        @JvmStatic
        fun clearPersistence(context: Context, databaseId: String, persistenceKey: String) {
            val file = context.getDatabasePath(databaseName(databaseId, persistenceKey))
            // A false result with no file left means nothing was stored, which counts as cleared.
            if (!SQLiteDatabase.deleteDatabase(file) && file.exists()) {
                throw FirestoreException("Failed to clear persistence at $file")
            }
        }
    }
}
