package app.plp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import app.catalog2.ProductItem
import app.catalog2.SortOption
import app.plp.state.ProductListState
import app.plp.state.ShowLoader
import app.plp.state.ShowProductToFavoriteSuccess
import app.plp.state.ShowingPage
import app.ui.compose.SnackBarHostState
import com.galnevik.android.modules.plp.presentation.business.ProductListPageViewModel
import kotlinx.coroutines.launch

/**
 * The list's one-shot effects: the sort choice opens when the screen turns the toggle on, a
 * product added to the favorites is told in the snackbar, and the loader shows as the list says.
 */
@Composable
fun ProductListEffects(
    uiState: ProductListState,
    toggleState: MutableState<Boolean>,
    snackBarHostState: SnackBarHostState,
    viewModel: ProductListPageViewModel,
    showSortOptions: (List<SortOption>) -> Unit,
    showSnackbar: suspend (SnackBarHostState, ProductItem) -> Unit,
    loaderState: MutableState<Boolean>,
) {
    LaunchedEffect(toggleState.value) {
        if (toggleState.value) {
            if (uiState is ShowingPage) {
                showSortOptions(uiState.sortOptions)
            }
            toggleState.value = false
        }
    }
    LaunchedEffect(viewModel) {
        viewModel.eventsFlow.collect { event ->
            if (event is ShowProductToFavoriteSuccess) {
                // Shown in its own coroutine: the loads' events go on while the message shows.
                launch { showSnackbar(snackBarHostState, event.product) }
            }
            if (event is ShowLoader) loaderState.value = event.isLoading
        }
    }
}
