package reducer

/**
 * Exposes one LocationTypeReducer instance so callers can reach its extension functions.
 */
class ReducerDelegateWrapper(val reducerDelegate: LocationTypeReducer)
