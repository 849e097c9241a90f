package app.plp.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyListState
import app.catalog2.Category
import app.catalog2.Price
import app.catalog2.PriceInfo
import app.catalog2.ProductItem
import app.catalog2.SortOrder
import app.filter.BenefitType
import app.filter.FilterItem
import app.filter.Options
import app.filter.PriceFilter
import price.PriceValue
import app.compose.LoadingState
import app.plp.category.CategoryListDialog
import app.plp.state.ApplyFilters
import app.plp.state.CategoryList
import app.plp.state.Filters
import app.plp.state.SortBy
import androidx.compose.material.TextField
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.testTag
import app.plp.state.AddProductToFavorite
import app.plp.state.LoadNewPage
import app.plp.state.ProductListIntent
import app.plp.state.ProductListState
import app.plp.state.ProductVisible
import app.plp.state.ShowingPage
import app.ui.compose.SnackBarHost
import app.ui.compose.SnackBarHostState
import com.galnevik.android.R
import com.galnevik.android.modules.plp.domain.entities.Action.PageContent
import kotlinx.coroutines.launch

/**
 * The product list: title and counts, the sort and reload actions, then the products; reaching the
 * last product asks for the next page. The sort button turns [toggleState] on for the sort choice;
 * the categories button opens the page's category list, whose choice goes to [onClickCategory].
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ProductListScreen(
    uiState: ProductListState,
    snackBarHostState: SnackBarHostState,
    toggleState: MutableState<Boolean>,
    cartItemsCount: Int,
    onIntent: (ProductListIntent) -> Unit,
    onReload: () -> Unit,
    productDetails: (ProductItem, Int, PageContent) -> Unit,
    scrollToTop: suspend (LazyListState) -> Unit,
    onRetry: () -> Unit,
    onClickCategory: (Category) -> Unit,
    loaderState: MutableState<Boolean>,
) {
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    var showFilters by remember { mutableStateOf(false) }
    val categoryDialog = remember { LoadingState() }
    Box(Modifier.fillMaxSize()) {
        if (uiState is ShowingPage) {
            Column(Modifier.fillMaxSize()) {
                Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(uiState.title, style = MaterialTheme.typography.h6)
                        if (uiState.subTitle.isNotEmpty()) Text(uiState.subTitle)
                        Text(uiState.productsFound.toString())
                    }
                    Text(cartItemsCount.toString())
                }
                FlowRow(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                    TextButton(onClick = { toggleState.value = true }) {
                        Text(stringResource(R.string.label_sort))
                    }
                    // The filters chip shows or hides the page's filters; sort by opens the sort choice,
                    // categories the category list.
                    uiState.filterButtons.forEach {
                        when (it) {
                            is Filters -> TextButton(onClick = { showFilters = !showFilters }) { Text(it.label) }
                            is SortBy -> TextButton(onClick = { toggleState.value = true }) { Text(it.label) }
                            is CategoryList -> TextButton(onClick = {
                                categoryDialog.loading.value = true
                                categoryDialog.toggle.targetState = true
                            }) { Text(it.label) }
                            else -> Text(it.label, Modifier.padding(8.dp))
                        }
                    }
                }
                if (showFilters) ProductListFilters(uiState, onIntent)
                CategoryListDialog(categoryDialog, uiState.category, onClickCategory)
                LazyColumn(Modifier.weight(1f), state = listState) {
                    itemsIndexed(uiState.products) { index, product ->
                        LaunchedEffect(product.sku) { onIntent(ProductVisible(product)) }
                        Row(
                            Modifier.fillMaxWidth()
                                .clickable { productDetails(product, index, uiState.action) }
                                .padding(16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Column(Modifier.weight(1f)) {
                                Text(product.brandName)
                                Text(product.name)
                                ProductPrices(product.priceInfo)
                            }
                            TextButton(onClick = { onIntent(AddProductToFavorite(product)) }) {
                                Text(if (product.isFavorite) "\u2665" else "\u2661")
                            }
                        }
                        if (index == uiState.products.lastIndex && uiState.pageState.hasMorePages) {
                            LaunchedEffect(index) { onIntent(LoadNewPage(uiState.pageState.currentPage + 1)) }
                        }
                    }
                    item {
                        if (uiState.pageState.isLoadingNewPage) {
                            CircularProgressIndicator(Modifier.padding(16.dp))
                        }
                    }
                }
                Row(Modifier.fillMaxWidth().padding(8.dp)) {
                    TextButton(onClick = { scope.launch { scrollToTop(listState) } }) { Text("\u2191") }
                    TextButton(onClick = onReload) { Text("\u21bb") }
                }
            }
        } else {
            Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                if (loaderState.value) CircularProgressIndicator()
                Button(onClick = onRetry, modifier = Modifier.padding(16.dp)) { Text("\u21bb") }
            }
        }
        Box(Modifier.align(Alignment.BottomCenter)) {
            SnackBarHost(snackBarHostState)
        }
    }
}

/**
 * A row's prices as its product item holds them, as the product carousels show them: the best
 * (CMR) price when there is one, the price, and with a discount the old price struck through.
 */
@Composable
private fun ProductPrices(price: PriceInfo) {
    if (price.specialPrice != Price.ZERO) Text(price.specialPrice.formattedAmount, color = MaterialTheme.colors.error)
    Text(price.actual.formattedAmount)
    if (price.discountPercentage > 0 && price.original != Price.ZERO) {
        Row {
            Text(price.original.formattedAmount, textDecoration = TextDecoration.LineThrough)
            Text(stringResource(R.string.label_percentageOff, stringResource(R.string.label_percentageFormat, price.discountPercentage.toInt())), Modifier.padding(start = 8.dp))
        }
    }
}

/**
 * The page's filters: each facet's options (a tap selects or clears one) and the price range (min
 * and max, applied together); each choice asks for the list again with the sort order chosen.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ProductListFilters(uiState: ShowingPage, onIntent: (ProductListIntent) -> Unit) {
    val sort = uiState.sortOptions.firstOrNull { it.selected }?.type ?: SortOrder.RELEVANCE
    fun apply(changed: FilterItem, to: FilterItem) = onIntent(ApplyFilters(uiState.filters.map { if (it === changed) to else it }, sort))
    uiState.filters.forEach { filter ->
        when (filter) {
            is Options -> if (filter.options.size > 1 || filter.options.any { it.isSelected }) {
                FlowRow(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                    Text(if (filter.type == BenefitType.BRAND) stringResource(R.string.label_brand) else filter.label, Modifier.align(Alignment.CenterVertically))
                    filter.options.forEach { option ->
                        TextButton(onClick = {
                            apply(filter, filter.copy(options = filter.options.map { if (it === option) it.copy(isSelected = !it.isSelected) else it }))
                        }) {
                            Text((if (option.isSelected) "\u2713 " else "") + option.label.ifEmpty { option.value } + " (" + option.quantity + ")")
                        }
                    }
                }
            }
            is PriceFilter -> {
                val shownMin = filter.selectedValue.min.toLong().toString()
                val shownMax = filter.selectedValue.max.toLong().toString()
                var min by remember(filter) { mutableStateOf(shownMin) }
                var max by remember(filter) { mutableStateOf(shownMax) }
                Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.label_price))
                    TextField(min, { min = it }, Modifier.weight(1f).testTag("priceMin"))
                    TextField(max, { max = it }, Modifier.weight(1f).testTag("priceMax"))
                    TextButton(onClick = {
                        // an end the person left as shown keeps its value, which the field shows in whole units
                        val from = if (min == shownMin) filter.selectedValue.min else min.toFloatOrNull() ?: filter.valueRanges.min
                        val to = if (max == shownMax) filter.selectedValue.max else max.toFloatOrNull() ?: filter.valueRanges.max
                        apply(filter, filter.copy(selectedValue = PriceValue(from, to)))
                    }) { Text(stringResource(R.string.label_apply)) }
                }
            }
            else -> Unit
        }
    }
}
