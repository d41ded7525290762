/*
 * Declares RowModel, a class with no constructor parameters or members.
 */
package rows

class RowModel
