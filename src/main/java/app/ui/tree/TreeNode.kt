package app.ui.tree

/**
 * A node of a layout tree, placed by its position among its siblings.
 */
interface TreeNode {
    val position: Int
}
