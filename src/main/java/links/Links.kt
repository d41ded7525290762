/*
 * Defines a link event, a sink that receives it, and a provider holder.
 */
package links

import inject.ValueProvider

enum class LinkEvent { DEFAULT }

fun interface EventSink {
    fun send(event: LinkEvent)
}

class Holder(val provider: ValueProvider)
