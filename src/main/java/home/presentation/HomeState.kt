package home.presentation

/**
 * What the home screen shows; only Loading shows the shimmer.
 */
sealed class HomeState(val loading: Boolean = false) {
    object Loading : HomeState(true)
    object Failed : HomeState()
}

object HomeStateDefaults {
    /** The state before the first load has emitted; the load starts as soon as it is collected. */
    val initial: HomeState = HomeState.Loading
}
