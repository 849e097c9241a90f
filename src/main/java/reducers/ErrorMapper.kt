package reducers

import app.collections.ListState

/**
 * Folds the collection detail results into the screen state: each new list state replaces the
 * current one; anything else leaves it as it is.
 */
class ErrorMapper {

    fun reduce(current: ListState, result: Any?): ListState =
        if (result is ListState) result else current
}
