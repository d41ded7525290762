/*
 * Declares ScreenModel, a class with no constructor parameters or members.
 */
package screenstate

class ScreenModel
