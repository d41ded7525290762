/*
 * Wrap a SuccessState or a FailureState in data classes that compare by value.
 */
package viewstates

import outcomes.FailureState
import outcomes.SuccessState

data class SuccessViewState(val state: SuccessState)

data class ErrorViewState(val state: FailureState)
