/*
 * Shorter name for an androidx Consumer of any nullable value.
 */
package app.ui.events

typealias ResultConsumer = androidx.core.util.Consumer<Any?>
