/*
 * Fetches one banner per cell target in parallel child coroutines and writes each into a working
 * copy of the page list, at the target's page, cell and, if given, element. The data for each
 * target comes from repository.dyApi through a callback that is handed the suspended continuation.
 * A failed or null fetch, a page index past the list, or a page without cells leaves that target
 * unapplied. Replaced pages and cells are copies, so the input list is never modified.
 */
package app.plp.recommendations

import com.galnevik.android.modules.plp.data.models.BannerCountDownData
import com.galnevik.android.modules.plp.data.models.CellModel
import com.galnevik.android.modules.plp.data.models.WeldeVexHtml
import com.galnevik.android.modules.plp.data.models.Ids
import com.galnevik.android.modules.plp.data.models.ImageModel
import com.galnevik.android.modules.plp.data.models.PageContentModel
import logging.ErrorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.suspendCancellableCoroutine
import java.net.URLDecoder
import serialization.CellTarget

class CellsBannerUpdate(private val cells: List<PageContentModel>, private val updates: List<CellTarget>, private val repository: WeldeVexSource) {
    /**
     * Declared on CoroutineScope so the async children join the caller's scope, as in
     * WeldeVexSource; awaitAll suspends until every target's coroutine has finished.
     */
    suspend fun CoroutineScope.update(): List<PageContentModel> {
        val pages = cells.toMutableList()

        updates.map { target ->
            async {
                val dyData = target.dyData

                // Any Throwable, cancellation included, is logged and counts as no banner; a null
                // result also ends this target without changes.
                val dyHtml = try {
                    suspendCancellableCoroutine<WeldeVexHtml?> { continuation ->
                        repository.dyApi.getSmartObjectData(dyData.smartObjectName, WeldeVexHtmlCallback(continuation, repository))
                    }
                } catch (e: Throwable) {
                    ErrorLogger.logError(e)
                    null
                } ?: return@async
                val page = pages.getOrNull(target.pageIndex) ?: return@async
                val pageCells = page.cells ?: return@async

                val currentRow = pageCells.toMutableList()
                // Every text is URL-decoded as UTF-8; a missing title or legal URL becomes an
                // empty string, while a missing banner URL stays null, and the decoded title fills
                // both the first and third image arguments.
                val newCell =
                        CellModel(title = dyHtml.title?.value?.let { URLDecoder.decode(it, "utf-8") } ?: "",
                                href = dyHtml.bannerUrl?.value?.let { URLDecoder.decode(it, "utf-8") },
                                legalUrl = dyHtml.legalUrl?.value?.let { URLDecoder.decode(it, "utf-8") } ?: "",
                                image = ImageModel(dyHtml.title?.value?.let { URLDecoder.decode(it, "utf-8") } ?: "", dyHtml.bannerImg?.value?.let { URLDecoder.decode(it, "utf-8") } ?: "", dyHtml.title?.value?.let { URLDecoder.decode(it, "utf-8") } ?: ""),
                                bannerCountDownData = if (dyHtml.typeBanner?.value == "banner_counter") BannerCountDownData(dyHtml.endDay?.value, dyHtml.endMonth?.value, dyHtml.endYear?.value, dyHtml.endTime?.value, dyHtml.textOneColor?.value, dyHtml.textTwoColor?.value, dyHtml.textThreeColor?.value, dyHtml.textOne?.value, dyHtml.textTwo?.value, dyHtml.textThree?.value) else null,
                                type = dyHtml.typeBanner?.value,
                                ids = Ids(null, null, dyData.smartObjectName))
                // An element index of -1 means the banner replaces the whole cell
                if (target.elementIndex == -1) {
                    currentRow[target.cellIndex] = newCell
                } else {
                    // Only the element at elementIndex changes, so for elementIndex 2 in a cell of
                    // four elements the third one is swapped; a cell without elements gets null
                    // elements, and an index out of range throws.
                    val currentCell = currentRow[target.cellIndex]
                    val elements = currentCell.elements?.let {
                        val e = it.toMutableList()
                        e[target.elementIndex] = newCell
                        e
                    }
                    currentRow[target.cellIndex] = currentCell.copy(elements = elements)
                }
                val newPage = page.copy(cells = currentRow)
                pages[target.pageIndex] = newPage
            }
        }.awaitAll()

        return pages.toList()
    }
}
