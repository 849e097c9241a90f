package home.presentation

/**
 * State shown once the top menu has loaded; entries may be null.
 */
data class ShowingHome(
    val menuModels: List<@JvmSuppressWildcards MenuModel?>
) : HomeState()
