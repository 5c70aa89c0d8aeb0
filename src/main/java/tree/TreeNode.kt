package tree

/** A node of a tree: its children in order. */
interface TreeNode {
    val children: List<TreeNode>
}
