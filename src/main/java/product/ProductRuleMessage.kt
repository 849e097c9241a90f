package product

import kotlinx.serialization.Serializable

/**
 * The product rule message read from remote config: a title and its content, shown in a modal
 * static page when [showInModal] is set, else opened as a link. The product detail shows it as a
 * banner (title, subtitle, image and link text) when the product's price reaches the condition's
 * minimum.
 */
@Serializable
data class ProductRuleMessage(
    val title: String = "",
    val content: String = "",
    val showInModal: Boolean = false,
    val subtitle: String = "",
    val linkText: String = "",
    val imageUrl: String = "",
    val condition: Condition = Condition()
) {
    /** When the rule applies: from this unit price on. */
    @Serializable
    data class Condition(val minPrice: Double = 0.0)
}
