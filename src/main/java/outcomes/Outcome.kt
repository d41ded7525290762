/*
 * A closed set of outcomes, where success and failure carry no data.
 */
package outcomes

sealed interface Outcome

class SuccessState : Outcome

class FailureState : Outcome
