package snapshot

// A node of a data tree.
interface TreeNode
