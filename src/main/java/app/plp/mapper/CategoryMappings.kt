package app.plp.mapper

import app.input.MultiLambda
import com.galnevik.android.modules.plp.domain.entities.Action.PageContent
import com.galnevik.android.modules.plp.domain.entities.PageData
import com.galnevik.android.modules.plp.data.models.CategoryModel
import app.catalog2.Category

class CategoryMappings {

    /**
     * Entries pass the category count filter before mapping, so the result can be shorter than
     * selectedLocations.
     */
    fun toCategoryList(selectedLocations: Map<String, CategoryModel>, pageData: PageData) =
        selectedLocations.asSequence()
            .filter { MultiLambda.CATEGORY_COUNT_FILTER!!.invoke(it) as Boolean }
            .map { toCategory(it.value, pageData) }
            .toList()

    /**
     * Campaign pages link "cm/<urlKey>" with the raw id string; other pages link "c/<slug>" with
     * the numeric id (0 when missing or not numeric). Children are mapped with the same page data.
     */
    private fun toCategory(model: CategoryModel, pageData: PageData): Category {
        val isCampaign = pageData is PageData.Campaign
        val action = PageContent(
            "${if (isCampaign) "cm" else "c"}/${if (isCampaign) model.urlKey.orEmpty() else model.slug.orEmpty()}",
            if (isCampaign) PageData.Campaign(model.id.orEmpty()) else PageData.Category(model.id?.toIntOrNull() ?: 0, model.slug.orEmpty()),
            emptyMap(),
        )
        return Category(
            model.id?.toIntOrNull() ?: 0,
            model.name.orEmpty(),
            model.slug.orEmpty(),
            model.isCurrent ?: false,
            action,
            model.children?.let { toCategoryList(it, pageData) } ?: emptyList(),
        )
    }
}
