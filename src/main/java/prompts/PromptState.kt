/*
 * An empty prompt state type with no fields or methods.
 */
package prompts

class PromptState
