/*
 * Declares a singleton with no members, compared by identity.
 */
package destinations

object StartDestination
