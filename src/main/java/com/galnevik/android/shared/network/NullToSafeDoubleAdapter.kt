/*
 * Moshi adapter for non-null Double fields: a JSON null is consumed and becomes 0.0, anything else
 * is read through nextDouble.
 */
package com.galnevik.android.shared.network

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader

internal object NullToSafeDoubleAdapter {
    @FromJson
    fun fromJson(jsonReader: JsonReader): Double {
        if (jsonReader.peek() != JsonReader.Token.NULL) {
            return jsonReader.nextDouble()
        }
        jsonReader.nextNull<Unit>()
        return 0.0
    }
}
