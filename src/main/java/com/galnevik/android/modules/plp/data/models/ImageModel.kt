/*
 * Holds an image record parsed by Gson from keys alt_attr, src and title_attr; any may be null.
 */
package com.galnevik.android.modules.plp.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ImageModel(
  @SerializedName("alt_attr") val altAttr: String?,
  val src: String?,
  @SerializedName("title_attr") val titleAttr: String?
)
