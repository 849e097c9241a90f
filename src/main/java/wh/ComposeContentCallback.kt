package wh

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.categories2.ShowingCategories
import app.categories2.SyncPair
import category.Category
import com.galnevik.android.R
import com.galnevik.android.modules.categories.presentation.ui.CategoriesFragment

/**
 * Compose content of a fragment; 1: the categories screen's list, from its view model's state.
 */
class ComposeContentCallback(private val fragment: CategoriesFragment, private val id: Int) {

    @Composable
    fun Content() {
        when (id) {
            1 -> CategoriesContent()
        }
    }

    @Composable
    private fun CategoriesContent() {
        val state by fragment.viewModel.state.collectAsState()
        Box(Modifier.fillMaxSize()) {
            when (val current = state) {
                is ShowingCategories -> LazyColumn(Modifier.fillMaxSize()) {
                    items(current.categories.filterIsInstance<Category>()) { category ->
                        Text(
                            text = category.name,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { fragment.openSearchResults(category.slug, null) }
                                .padding(16.dp)
                        )
                        Divider()
                    }
                }
                SyncPair.SECONDARY -> Text(
                    stringResource(R.string.label_errorInPetitionRetryLater),
                    Modifier.align(Alignment.Center).padding(16.dp)
                )
                else -> CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
    }
}
