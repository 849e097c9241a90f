package app.collections

/**
 * One-off effects of the collection screens, such as ShowErrorState and ItemChange.
 */
abstract class ScreenEffect
