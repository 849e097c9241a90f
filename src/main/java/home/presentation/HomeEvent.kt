package home.presentation

/**
 * One-off actions of the home screen for its fragment.
 */
abstract class HomeEvent
