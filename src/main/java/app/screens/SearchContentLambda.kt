package app.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.catalog2.ContentAction
import app.plp.mapper.SearchMapper
import app.scope.ScopeVisibility
import app.scope.SearchMode
import app.search.coroutines.sendIntent
import app.ui.compose.FeedbackType
import app.ui.compose.SnackBarHost
import app.ui.compose.rememberSnackBarHostState
import com.galnevik.android.R
import com.galnevik.android.modules.search.presentation.business.SearchViewModel
import kotlinx.coroutines.launch
import searchcontract.ErrorEffect
import searchcontract.RedirectEffect
import searchcontract.SearchAction
import searchmodel.HistoryItem
import searchmodel.SuggestionItem
import searchstate.SearchResultEffect

/**
 * The search screen's content: the search box, then the recent searches (with clear and remove)
 * or the suggestions for the typed text. Submitting the text or picking a row runs the search;
 * the page it opens goes to onNavigate, and a failed lookup shows its message in a snack bar.
 */
@Composable
fun SearchContentLambda(onNavigate: (ContentAction) -> Unit) {
    val viewModel: SearchViewModel = viewModel()
    val state by viewModel.state.collectAsState()
    val scope = rememberCoroutineScope()
    val snackBarHostState = rememberSnackBarHostState()
    val send: (SearchAction) -> Unit = { action -> scope.launch { viewModel.sendIntent(action) } }

    LaunchedEffect(viewModel) {
        viewModel.effects.collect { effect ->
            when (effect) {
                is SearchResultEffect -> onNavigate(effect.action)
                // A redirecting suggestion names its page by url, with its parameters; it opens as a link to it does.
                is RedirectEffect -> onNavigate(SearchMapper().fromUri(effect.url))
                is ErrorEffect -> snackBarHostState.showSnackBar(FeedbackType.Error, effect.message)
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            OutlinedTextField(
                value = state.query,
                onValueChange = { text ->
                    send(SearchAction.Input(text))
                    send(SearchAction.Query(text))
                },
                placeholder = { Text(stringResource(R.string.label_searchHint)) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { send(SearchAction.Submit(state.query)) }),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .testTag("search_input")
            )
            if (state.mode == SearchMode.HISTORY && state.items.any { it is HistoryItem }) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(stringResource(R.string.label_recentSearches), modifier = Modifier.weight(1f))
                    Text(
                        stringResource(R.string.label_clearSearchHistory),
                        modifier = Modifier
                            .clickable { send(ScopeVisibility.Hidden) }
                            .testTag("search_clear_history")
                    )
                }
            }
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                itemsIndexed(state.items) { index, item ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { send(SearchAction.Suggestion(item, index)) }
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        when (item) {
                            is HistoryItem -> {
                                Text(item.query, modifier = Modifier.weight(1f))
                                Text(
                                    stringResource(R.string.label_removeRecentSearch),
                                    modifier = Modifier.clickable { send(SearchAction.Remove(item)) }
                                )
                            }
                            is SuggestionItem -> {
                                val label = item.type.label
                                Text(
                                    if (label.isEmpty()) item.term else stringResource(R.string.label_searchResultsCategories, item.term, label),
                                    modifier = Modifier.weight(1f)
                                )
                            }
                        }
                    }
                    Divider()
                }
            }
        }
        Box(modifier = Modifier.align(Alignment.BottomCenter)) {
            SnackBarHost(snackBarHostState)
        }
    }
}
