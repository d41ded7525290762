/*
 * update delegates a composable's changed flags to Compose's updateChangedFlags.
 */
package ui

import androidx.compose.runtime.updateChangedFlags

object ChangeFlags {
    fun update(flags: Int): Int = updateChangedFlags(flags)
}
