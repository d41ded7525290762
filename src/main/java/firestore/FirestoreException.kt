/*
 * Defines a checked exception that carries only a message, no cause.
 */
package firestore

class FirestoreException(message: String) : Exception(message)
