/*
 * Holds a source's id, DisplayInfo, mode, header and items as Java fields.
 */
package sources

import display.DisplayInfo

class SourceState(
    @JvmField val id: Any?,
    @JvmField val display: DisplayInfo?,
    @JvmField val mode: Any?,
    @JvmField val header: Any?,
    @JvmField val items: Any?
)
