/*
 * Immutable UI state of a source: id, enabled flag, mode, header, items and display info.
 */
package sources

import display.DisplayInfo

data class SourceUiState(
    val id: Any?,
    val enabled: Boolean,
    val mode: Any?,
    val header: Any?,
    val items: Any?,
    val display: DisplayInfo?
)
