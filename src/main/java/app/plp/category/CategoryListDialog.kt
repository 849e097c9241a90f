/*
 * Shows the category tree in a modal bottom sheet with a close bar. The close button and the
 * sheet's own dismiss request share one lambda, which hides the dialog in a coroutine. A category
 * click goes through CategoryClickHandler, which hides the dialog and then forwards the category.
 * On first composition the list jumps to the selected subcategory.
 */
package app.plp.category

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.catalog2.Category
import app.category.CategoryStateHolder
import app.compose.LoadingState
import com.galnevik.android.R
import kotlinx.coroutines.launch

@Composable
fun CategoryListDialog(
    dialogState: LoadingState,
    category: Category,
    onClickCategory: (Category) -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Remembered without keys, so it keeps the scope and dialog state from the first composition.
    val onDismiss = remember<() -> Unit> {
        {
            scope.launch {
                dismissDialog(dialogState)
            }
        }
    }
    ModalBottomSheetDialog(
        dialogState = dialogState,
        onDismissRequest = onDismiss,
    ) {
        // The three-argument form with dialog state second selects the mode that hides first, then
        // passes on the category.
        CategoryListScreen(
            category,
            onDismiss,
            CategoryClickHandler(scope, dialogState, onClickCategory),
        )
    }
}

@Composable
fun CategoryListScreen(
    category: Category,
    onClose: () -> Unit,
    onClickCategory: (Category) -> Unit,
) {
    // No key, so a different category argument later does not rebuild the holder.
    val viewModel = remember { CategoryStateHolder(category) }
    val lazyListState = rememberLazyListState()
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            CategoryTopBar(category.toolbarTitle, onClose)
        },
        backgroundColor = MaterialTheme.colors.surface,
    ) { padding ->
        AnimatedContent(
            targetState = viewModel.currentState(),
            transitionSpec = CategoryTransitionSpec,
        ) { state ->
            CategoryListContent(padding, viewModel, lazyListState, onClickCategory, state)
        }
    }
    // Keyed on Unit, this runs only when the screen enters composition, not on later level
    // changes.
    LaunchedEffect(Unit) {
        scrollToSelectedCategory(viewModel, lazyListState)
    }
}

@Composable
private fun CategoryTopBar(toolbarTitle: String, onClose: () -> Unit) {
    val closeIcon = painterResource(R.drawable.ic_close)
    TopAppBar(
        title = {
            Text(text = toolbarTitle)
        },
        navigationIcon = { IconButton(onClick = onClose) { Icon(closeIcon, "close") } },
        backgroundColor = MaterialTheme.colors.surface,
        elevation = 0.dp,
    )
}
