/*
 * Declares an empty class whose instances carry no state or members.
 */
package dialogs

class DialogState
