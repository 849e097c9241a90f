/*
 * Pairs the dialog's loading state with a query held as Compose state, starting empty.
 */
package app.plp.category

import androidx.compose.runtime.mutableStateOf
import app.compose.LoadingState

class CategoryListState(
    val dialogState: LoadingState,
) {
    val query = mutableStateOf("")
}
