/*
 * Holds a page content block parsed by Gson, every field nullable.
 */
package com.galnevik.android.modules.plp.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson fills cells from the JSON key cells, items or elements, whichever appears.
 */
@Keep
data class PageContentModel(
  val title: String?,
  val href: String?,
  @SerializedName(value = "cells", alternate = ["items", "elements"])
  val cells: MutableList<CellModel>?,
  @SerializedName("content_type") val contentType: String?,
  val layout: String?,
  @SerializedName("legal_url") val legalUrl: String?,
  val products: List<ProductModel>?,
  val personalizationCategory: String?
)
