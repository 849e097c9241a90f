/*
 * Routes a click from the category dialog either as a single category or as a flattened list of
 * filters, choosing the path by a mode fixed at construction. Each click starts one coroutine in
 * the given scope, which both forwards the value and calls hideAfterDelay on the dialog state.
 */
package app.plp.category

import app.catalog2.Category
import app.compose.LoadingState
import app.filters2.FilterState2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click callback with two modes:
 * 0 hides the dialog and then passes on the clicked [Category],
 * 1 passes on the selected filters of a [FilterState2] and then hides the dialog.
 */
@Suppress("UNCHECKED_CAST")
internal class CategoryClickHandler private constructor(
    private val mode: Int,
    private val scope: CoroutineScope,
    private val dialogState: LoadingState,
    private val onClickCategory: (Any) -> Unit,
) : (Any) -> Unit {

    /**
     * Both public lambdas erase to the same function type on the JVM, so the two constructors
     * differ by parameter order instead.
     */
    constructor(
        scope: CoroutineScope,
        dialogState: LoadingState,
        onClickCategory: (Category) -> Unit,
    ) : this(0, scope, dialogState, onClickCategory as (Any) -> Unit)

    constructor(
        scope: CoroutineScope,
        onClickCategory: (List<Any?>) -> Unit,
        dialogState: LoadingState,
    ) : this(1, scope, dialogState, onClickCategory as (Any) -> Unit)

    /**
     * The argument must match the mode, or the cast throws before any coroutine starts.
     */
    override fun invoke(it: Any) {
        when (mode) {
            0 -> {
                val category = it as Category
                scope.launch {
                    dialogState.hideAfterDelay()
                    onClickCategory(category)
                }
            }
            else -> {
                val state = it as FilterState2
                scope.launch {
                    // Switch filters come first: switchFilters [a] and filters [x, y] give [a,
                    // x.filter, y.filter].
                    onClickCategory(
                        state.switchFilters + state.filters.map { filter -> filter.filter },
                    )
                    dialogState.hideAfterDelay()
                }
            }
        }
    }
}
