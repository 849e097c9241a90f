package app.plp.mapper

import app.input.MultiLambda
import app.input.SelectedLocationCheck
import com.galnevik.android.modules.plp.domain.entities.PageData

class CategoryMappings {

    /**
     * Entries pass the category count filter before mapping, so the result can be shorter than
     * selectedLocations.
     */
    fun toCategoryList(selectedLocations: Map<String, CategoryModel>, pageData: PageData) =
        selectedLocations.asSequence()
            .filter(MultiLambda.CATEGORY_COUNT_FILTER)
            .map(SelectedLocationCheck(sellerDefaultValue = pageData, mappings = this))
            .toList()
  
}
