package product

import kotlinx.serialization.Serializable

/**
 * The product rule message read from remote config: a title and its content, shown in a modal
 * static page when [showInModal] is set, else opened as a link.
 */
@Serializable
data class ProductRuleMessage(
    val title: String = "",
    val content: String = "",
    val showInModal: Boolean = false
)
