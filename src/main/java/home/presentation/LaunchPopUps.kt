package home.presentation

/**
 * Event carrying the pop-ups to launch once home has loaded.
 */
data class LaunchPopUps(
    val popUps: Set<@JvmSuppressWildcards PopUpWrapper>
) : HomeEvent()
