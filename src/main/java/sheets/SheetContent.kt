/*
 * Declares SheetContent, a class with no constructor parameters or members.
 */
package sheets

class SheetContent
