/*
 * Names a smart object and element id, which Gson reads from a cell's data key.
 */
package com.galnevik.android.modules.plp.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DyData(
    @SerializedName("smart_object_name")
    val smartObjectName: String,
    @SerializedName("element_id")
    val elementId: String
)
