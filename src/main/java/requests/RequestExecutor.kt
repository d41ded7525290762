/*
 * RequestExecutor takes an integer kind as a plain constructor parameter, so no property exposes
 * it.
 */
package requests

class RequestExecutor(kind: Int)
