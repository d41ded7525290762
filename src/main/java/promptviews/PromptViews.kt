/*
 * Hands a prompt state and its flags to the composer's emit.
 */
package promptviews

import androidx.compose.runtime.Composer
import prompts.PromptState

object PromptViews {
    fun render(state: PromptState, composer: Composer, flags: Int) = composer.emit(state, flags)
}
