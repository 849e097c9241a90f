/*
 * Builds the product list screen inside the app theme, supplies composition locals, then draws the
 * screen from the view model's state and runs its side effects. Callbacks are wrapped in remember
 * so the same references survive recomposition. The loader, toggle and snackbar states are created
 * once here and shared by both ProductListScreen and ProductListEffects.
 */
package app.plp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.catalog2.Category
import app.filter.LocalSortTracking
import country.settings.Country
import app.plp.ui.ProductListScreen
import app.theme.AppTheme
import app.ui.compose.rememberSnackBarHostState
import app.ui.state.rememberToggleState
import com.galnevik.android.R
import com.galnevik.android.modules.plp.presentation.ui.ProductListPageFragment
import com.galnevik.android.utils.GalnevikApplication

@Composable
fun ProductListContent(fragment: ProductListPageFragment) {
    AppTheme {
        // The cart image differs for Mexico.
        val cartImage = remember {
            when (fragment.country) {
                Country.MEXICO -> R.drawable.cmr_mx
                else -> R.drawable.cmr
            }
        }
        CompositionLocalProvider(
            TextStyles.defaultStyle provides cartImage,
            LocalSortTracking provides fragment.tracker,
            TextStyles.accentStyle provides fragment.tracker,
        ) {
            // Reading the collected value here recomposes this block whenever the view model emits
            // a new state.
            val uiState = fragment.viewModel.uiState.collectAsState().value
            val snackBarHostState = rememberSnackBarHostState()
            val toggleState = rememberToggleState()
            // Starts true; this same state object is passed to both the screen and the effects.
            val loaderState = remember { mutableStateOf(true) }
            // The !! throws if retryCount is null at first composition.
            val cartItemsCount: Int = remember { GalnevikApplication.retryCount!! }
            val onIntent = remember { fragment.viewModel::onIntent }
            val onReload = remember { fragment::onReload }
            val productDetails = remember { ProductDetailsAction(fragment.navigation) }
            val scrollToTop = remember { fragment.navigation::scrollToTop }
            val onRetry = remember { fragment::onRetry }
            // Maps a category tap to the fragment action that carries that category's content.
            val onClickCategory = remember { { category: Category -> fragment.onAction(category.content) } }
            ProductListScreen(
                uiState,
                snackBarHostState,
                toggleState,
                cartItemsCount,
                onIntent,
                onReload,
                productDetails,
                scrollToTop,
                onRetry,
                onClickCategory,
                loaderState,
            )
            val viewModel = fragment.viewModel
            val showSortOptions = remember { fragment.navigation::showSortOptions }
            val showSnackbar = remember { fragment.navigation::showSnackbar }
            ProductListEffects(uiState, toggleState, snackBarHostState, viewModel, showSortOptions, showSnackbar, loaderState)
        }
    }
}
