package treeutil

import dbcore.TreePath

// Visits one node (relative path, node value, accumulator) and returns the new accumulator.
interface TreeVisitor<T, R> {
    fun process(g: TreePath?, value1: T, value2: R): R
}
