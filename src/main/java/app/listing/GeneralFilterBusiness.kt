package app.listing

import com.galnevik.android.model.entities.ProductSearchBuilder
import com.galnevik.android.model.search.SpellingSuggestion

/**
 * Starts with no selected filters, sort "relevance" and a new builder.
 */
public class GeneralFilterBusiness {
  public val selectedFilters: HashMap<kotlin.String, Any> = HashMap()

  public var sortBy: kotlin.String = "relevance"

  public var filterBuilder: ProductSearchBuilder = ProductSearchBuilder()

  /** The list name tracked for search results: the corrected ones when the search was corrected. */
  public fun getCampaignImage(searchResult: SpellingSuggestion): kotlin.String =
    if (searchResult.didYouMean != null) "did you mean" else "search"

  private companion object {
    private val TAG: kotlin.String = GeneralFilterBusiness::class.java.name
  }
}
