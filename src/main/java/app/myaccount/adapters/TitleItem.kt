/*
 * Heading entry whose title the payment adapter sets on the label.
 */
package app.myaccount.adapters

data class TitleItem(val title: String) : Tagged(0) {
    override fun toString(): String = "Title(title=$title)"
}
