package app.returns.adapter

// View type 2 is rendered with item_returns_continue.
data class ContinueButtonItem(
        val active: Boolean,
        val text: String
) : ReviewStepBase(2) {

    override fun toString(): String = "ContinueButton(active=$active, text=$text)"
}
