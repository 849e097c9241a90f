/*
 * Fetches the CMS page content for one fixed slug through CategoryService, with the call wrapped
 * by CoroutineUtils.execute. It then flattens the cells of all returned menus into Category values
 * in their original order. Null fields become empty strings.
 */
package app.categories

import category.Category
import com.galnevik.android.model.cms.LandingCell
import com.galnevik.android.model.cms.SlugRequest
import com.galnevik.android.model.cms.TopMenuContent
import com.galnevik.android.modules.categories.data.sources.CategoryService
import device.telemetry.CmsHelper
import domain.CategoryMapper
import app.coroutines.CoroutineUtils

class CategoryMenuRepository(
    val service: CategoryService,
    val mappings: CmsHelper
) : CategoryMapper {
    /**
     * Every call sends a new request, because nothing here caches the mapped list.
     */
    override suspend fun loadCategoryCells(): List<Category> {
        val result = CoroutineUtils.execute { service.getPageContent(SlugRequest("main-category-menu-ab-test")) }
        return result.toCategories()
    }

    // flattens the cells of every menu; an empty title falls back to the image alt text
    private fun List<TopMenuContent>.toCategories(): List<Category> =
        flatMap { topMenuContent: TopMenuContent ->
            topMenuContent.cells.map { cell: LandingCell ->
                Category(
                    cell.categoryId.orEmpty(),
                    cell.category.orEmpty(),
                    cell.href.orEmpty(),
                    cell.title?.let { title -> if (title.isEmpty()) cell.imageAltAttr else title }.orEmpty()
                )
            }
        }
}
