package com.galnevik.android.modules.plp.data.models

import androidx.annotation.Keep
import we.JsonKey

/**
 * The JSON key "import" maps to isImported. Fields are non-nullable, so callers assume they are
 * set.
 */
@Keep
data class SellerModel(
  val id: Int,
  @JsonKey("import") val isImported: Boolean,
  val name: String,
  val operationType: String,
  val rating: Double,
  val reviewsQuantity: Int,
  val slug: String,
  val type: String
)
