package app.cache

import android.os.Bundle
import com.galnevik.android.modules.plp.domain.entities.Action
import com.galnevik.android.modules.plp.domain.entities.PageData

object PageContentBundleParser {

    /**
     * Missing strings default to empty and a non-numeric categoryId to 0.
     */
    fun parse(bundle: Bundle): Action.PageContent {
        val actionMapKey = bundle.getInt("listingType")
        var filePath = ""
        val slug = bundle.getString("slug", "")
        val searchCategory = bundle.getString("searchCategory", "")
        val brandName = bundle.getString("brandName", "")
        val filters = bundle.getSerializable("filters") as? HashMap<String, Any>
        val categoryId = bundle.getString("categoryId", "")
        val lastModifiedVal = categoryId.toIntOrNull() ?: 0
        val parcelable = bundle.getParcelable<Action.PageContent>("PLP_ACTION_KEY")
        // Listing types: 0 category, 1 brand, 2 search, 3 campaign, 4 seller, 6 category with brand
        val pageData = when (actionMapKey) {
            0 -> PageData.Category(lastModifiedVal, slug)
            1 -> PageData.Brand(brandName)
            // The query: the category filter's searchCategory, else the slug that the search callers hand on
            2 -> PageData.Search(searchCategory.ifEmpty { slug })
            3 -> PageData.Campaign(lastModifiedVal.toString())
            4 -> PageData.Seller
            6 -> {
                // Keeps the slug before "/b/", e.g. "tools/b/bosch" gives "tools"; a slug without
                // it is kept whole.
                val categorySlug = slug.substringBefore("/b/")
                PageData.CategoryBrand(categorySlug, brandName)
            }
            else -> PageData.Unknown
        }
        // Search and unknown types keep an empty path.
        when (actionMapKey) {
            0 -> filePath = "c/$slug"
            1 -> filePath = "b/$slug"
            3 -> filePath = "cm/$slug"
            4 -> filePath = "s/$slug"
            6 -> filePath = "c/$slug"
        }
        // A passed action wins; only its extra data is replaced with the bundle's filters, or an
        // empty map.
        return if (parcelable != null) {
            parcelable.copy(extraData = filters ?: emptyMap())
        } else {
            Action.PageContent(filePath, pageData, filters ?: emptyMap())
        }
    }
}
