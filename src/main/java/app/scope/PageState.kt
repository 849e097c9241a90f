package app.scope

/**
 * The page scope of the search screen as state: the default, or whether the search stays within
 * the page it was opened from (CheckedPageState).
 */
abstract class PageState
