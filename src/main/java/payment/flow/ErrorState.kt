/*
 * Immutable wrapper around the error screen's Async payload; ActionInvoker opcode 1 builds it.
 */
package payment.flow

import presentation.Async

data class ErrorState(val payload: Async<Payload>)
