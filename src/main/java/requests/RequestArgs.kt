/*
 * Wraps one nullable value, exposed to Java as a plain field.
 */
package requests

class RequestArgs(@JvmField val value: Any?)
