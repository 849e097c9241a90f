/*
 * Maps each sort order to its localized label from string resources.
 */
package app.plp.state

import android.content.res.Resources
import app.catalog2.SortOrder
import com.galnevik.android.R

class SortTypeLabelMapper(private val resources: Resources) {
  /**
   * The when has no else branch, so it compiles only while these three cases are all the values of
   * SortOrder.
   */
  fun SortOrder.toLabel(): String = when(this) {
    SortOrder.RELEVANCE -> resources.getString(R.string.label_sortByRelevance)
    SortOrder.LOWER_PRICE -> resources.getString(R.string.label_sortByPriceAsc)
    SortOrder.HIGHER_PRICE -> resources.getString(R.string.label_sortByPriceDesc)
  }
}
