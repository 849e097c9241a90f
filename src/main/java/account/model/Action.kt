/*
 * Pairs a profile section with a flag that isActive reports directly.
 */
package account.model

data class Action(
    val action: ProfileSection,
    private val isSelectable: Boolean
): FlagProvider() {
    override fun isActive(): Boolean =
        isSelectable
}
