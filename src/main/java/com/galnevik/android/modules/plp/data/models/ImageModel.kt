package com.galnevik.android.modules.plp.data.models

import androidx.annotation.Keep
import we.JsonKey

/**
 * Keep stops shrinking from renaming these fields, which would break mapping of JSON keys by name.
 */
@Keep
data class ImageModel(
  @JsonKey("alt_attr") val altAttr: String?,
  val src: String?,
  @JsonKey("title_attr") val titleAttr: String?
)
