package app.plp.category

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.catalog2.Category
import app.compose.LoadingState

/** A sheet over the screen while [dialogState] is loading; its toggle slides it in from and out to the bottom. */
@Composable
fun ModalBottomSheetDialog(dialogState: LoadingState, onDismissRequest: () -> Unit, content: @Composable () -> Unit) {
    if (dialogState.loading.value) {
        Dialog(onDismissRequest, DialogProperties(usePlatformDefaultWidth = false)) {
            AnimatedVisibility(dialogState.toggle, enter = slideInVertically { it }, exit = slideOutVertically { it }) {
                content()
            }
        }
    }
}

/** The row leading back to the parent level, named by the level shown. */
@Composable
internal fun CategoryBackHeader(title: String, onBack: () -> Unit) {
    Text("\u2039 $title", Modifier.fillMaxWidth().clickable(onClick = onBack).padding(16.dp), fontWeight = FontWeight.Bold)
}

/** A level's categories, one row each; one with subcategories is marked with an arrow. */
@Composable
internal fun CategoryItemList(categories: List<Category>, lazyListState: LazyListState, onClickCategory: (Category) -> Unit) {
    LazyColumn(state = lazyListState) {
        items(categories) { category ->
            Text(
                category.categoryName + if (category.subCategories.isEmpty()) "" else " \u203a",
                Modifier.fillMaxWidth().clickable { onClickCategory(category) }.padding(16.dp),
            )
        }
    }
}
