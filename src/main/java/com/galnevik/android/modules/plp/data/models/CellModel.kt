/*
 * Describes one content cell that Gson reads from JSON. Cells nest through the elements list, so
 * one response can form a tree of cells. Each cell carries display fields such as title, image and
 * href. It can also hold optional data objects for a countdown banner and for a smart object named
 * by object name and element id.
 */
package com.galnevik.android.modules.plp.data.models

import androidx.annotation.Keep
import com.galnevik.android.modules.plp.data.serializers.StringToIntDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Elements and legal URL each accept either of two JSON keys, and link_target is read through
 * StringToIntDeserializer.
 */
@Keep
data class CellModel(
    @SerializedName(value = "elements", alternate = ["items"])
    val elements: List<CellModel>? = emptyList(),
    @SerializedName("data")
    val dyData: DyData? = null,
    val bannerCountDownData: BannerCountDownData?,
    @SerializedName("content_type")
    val contentType: String? = "",
    val href: String? = "",
    val ids: Ids? = null,
    val image: ImageModel? = null,
    @JsonAdapter(StringToIntDeserializer::class)
    @SerializedName("link_target")
    val linkTarget: Int? = null,
    val query: Map<String, Any>? = emptyMap(),
    val rel: String? = null,
    @SerializedName("revision_number")
    val revisionNumber: Int? = null,
    val slugs: Slugs? = null,
    @SerializedName("start_date")
    val startDate: String? = null,
    @SerializedName("external_url")
    val isExternalUrl: Boolean? = null,
    val title: String? = null,
    val type: String? = null,
    @SerializedName(value = "legalUrl", alternate = ["legal_url"])
    val legalUrl: String? = null
)
