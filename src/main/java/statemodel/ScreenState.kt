package statemodel

/**
 * Base type for the states a screen is drawn from.
 */
abstract class ScreenState
