/*
 * Renders one search result in a page list and, after it, a spacer when the next result belongs to
 * a different group.
 */
package app.home.sections

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import cards.ContentItem
import app.catalog2.BannerList
import app.catalog2.SearchResult
import common.itemGroup
import app.plp.state.ShowingPage
import theme.dimensions

@Composable
fun PageContentItems(
    index: Int,
    item: SearchResult,
    renderItem: (Any?) -> Unit,
    renderBadge: (Any?) -> Unit,
    keySelector: (Any?) -> Unit,
    page: ShowingPage,
) {
    ContentItem(item, renderItem, renderBadge, { keySelector(it) })
    // A space separates items of different groups, but never follows a banner list.
    val nextItem = remember(index, item, page.items) {
        val next = page.items.getOrNull(index + 1)
        next != null && item !is BannerList && itemGroup(item) != itemGroup(next)
    }
    if (nextItem) {
        Spacer(Modifier.height(dimensions().spacing))
    }
}
