package app.search.coroutines

import app.scope.SearchRequest
import com.galnevik.android.modules.search.presentation.business.SearchViewModel

/**
 * Suspends while the intent channel cannot accept the request.
 */
suspend fun SearchViewModel.sendIntent(intent: SearchRequest) = intentChannel.send(intent)
