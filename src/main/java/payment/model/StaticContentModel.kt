/*
 * Holds one piece of static content as a single text string.
 */
package payment.model

data class StaticContentModel(
    val text:String)
