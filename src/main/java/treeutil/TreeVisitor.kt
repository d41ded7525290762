package treeutil

import dbcore.TreePath

// Visits one node (relative path, node value, accumulator) and returns the new accumulator.
interface TreeVisitor<T, R> {
    fun process(path: TreePath?, node: T, accumulator: R): R
}
