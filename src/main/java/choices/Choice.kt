/*
 * Empty class with no members; instances carry only their identity.
 */
package choices

class Choice
