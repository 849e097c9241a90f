package app.listing

import com.galnevik.android.model.entities.ProductSearchBuilder

/**
 * Starts with no selected filters, sort "relevance" and a new builder.
 */
public class GeneralFilterBusiness {
  public val selectedFilters: HashMap<kotlin.String, Any> = HashMap()

  public var sortBy: kotlin.String = "relevance"

  public var filterBuilder: ProductSearchBuilder = ProductSearchBuilder()

  private companion object {
    private val TAG: kotlin.String = GeneralFilterBusiness::class.java.name
  }
}
