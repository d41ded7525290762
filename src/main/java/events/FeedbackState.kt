/*
 * Defines a one-value action source enum and a holder for an action.
 */
package events

enum class ActionSource { DEFAULT }

class FeedbackState(val action: () -> Unit)
