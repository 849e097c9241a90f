package account.model

data class GalnevikPlus(
    val isActive: Boolean,
    val description: String,
    val productSlug: String
) : BooleanProvider() {

    /**
     * Availability follows isActive alone; description and productSlug are ignored.
     */
    override fun isAvailable(): Boolean = isActive
}
