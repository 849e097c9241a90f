/*
 * Maps one banner's JSON fields into nullable WeldeVexValue wrappers: image, link, title, legal
 * link, three texts with colors, a banner type, and start and end dates split into separate
 * strings.
 */
package com.galnevik.android.modules.plp.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson fills a field from its value name or any alternate, so "banner_img", "Image URL" or
 * "backgroundImage" all set bannerImg, but writes only the value name; unannotated fields use
 * their property names, and missing keys stay null.
 */
@Keep
data class WeldeVexHtml(
    @SerializedName(alternate = ["Image URL", "backgroundImage"], value = "banner_img")
    var bannerImg: WeldeVexValue? = null,
    @SerializedName(alternate = ["Image Link", "bannerUrl"], value = "URL target")
    val bannerUrl: WeldeVexValue? = null,
    @SerializedName("Title")
    val title: WeldeVexValue? = null,
    @SerializedName(value = "legal_url")
    val legalUrl: WeldeVexValue? = null,
    val productImage: WeldeVexValue? = null,
    val textOne: WeldeVexValue? = null,
    val textTwo: WeldeVexValue? = null,
    val textThree: WeldeVexValue? = null,
    val startDay: WeldeVexValue? = null,
    val startMonth: WeldeVexValue? = null,
    val startYear: WeldeVexValue? = null,
    val startTime: WeldeVexValue? = null,
    @SerializedName(value = "type_banner")
    val typeBanner: WeldeVexValue? = null,
    val endDay: WeldeVexValue? = null,
    val endMonth: WeldeVexValue? = null,
    val endYear: WeldeVexValue? = null,
    val endTime: WeldeVexValue? = null,
    val textOneColor: WeldeVexValue? = null,
    val textTwoColor: WeldeVexValue? = null,
    val textThreeColor: WeldeVexValue? = null
)
