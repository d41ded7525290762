/*
 * Single-method interface, so a lambda can handle an action source.
 */
package actions

import events.ActionSource

fun interface ActionConsumer {
    fun handle(source: ActionSource)
}
