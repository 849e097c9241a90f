/*
 * Holds a seller's profile parsed by Gson, with JSON key import read into isImported.
 */
package com.galnevik.android.modules.plp.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SellerModel(
  val id: Int,
  @SerializedName("import") val isImported: Boolean,
  val name: String,
  val operationType: String,
  val rating: Double,
  val reviewsQuantity: Int,
  val slug: String,
  val type: String
)
