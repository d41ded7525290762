package dbcore

import snapshot.TreeNode

// A path of keys from the root of a tree.
data class TreePath(val keys: List<String>) {
    fun child(other: TreePath?): TreePath = TreePath(keys + other?.keys.orEmpty())
}

// Pending writes, each a node at a path; adding one gives a new tree.
class WriteTree(val writes: Map<TreePath, TreeNode?> = emptyMap()) {
    fun addWrite(path: TreePath, node: TreeNode?): WriteTree = WriteTree(writes + (path to node))
}
