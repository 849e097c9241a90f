/*
 * Sends a search action to the view model by emitting it into its intentChannel.
 */
package app.search.coroutines

import searchcontract.SearchAction
import com.galnevik.android.modules.search.presentation.business.SearchViewModel

suspend fun SearchViewModel.sendIntent(intent: SearchAction) = intentChannel.emit(intent)
