/*
 * Defines an unchecked exception that carries no message or cause.
 */
package coroutines

class UnmatchedBranchException : RuntimeException()
