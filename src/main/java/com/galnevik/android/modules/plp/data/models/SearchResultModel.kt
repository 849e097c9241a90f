/*
 * Pairs two nullable search responses, original and didYouMean, parsed by Gson.
 */
package com.galnevik.android.modules.plp.data.models

import androidx.annotation.Keep

@Keep
data class SearchResultModel(
  val didYouMean: SearchResponse?,
  val original: SearchResponse?
)
