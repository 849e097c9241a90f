package com.galnevik.android.modules.plp.data.models

import androidx.annotation.Keep
import we.JsonKey

/**
 * Cells may arrive under "cells", "items" or "elements"; all three map here. Every field is
 * nullable, so missing keys leave nulls.
 */
@Keep
data class PageContentModel(
  val title: String?,
  val href: String?,
  @JsonKey(value = "cells", alternate = ["items", "elements"])
  val cells: MutableList<CellModel>?,
  @JsonKey("content_type") val contentType: String?,
  val layout: String?,
  @JsonKey("legal_url") val legalUrl: String?,
  val products: List<ProductModel>?,
  val personalizationCategory: String?
)
