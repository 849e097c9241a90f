/*
 * Moshi adapter for non-null String fields: a JSON null is consumed and becomes an empty string,
 * anything else is read through nextString.
 */
package com.galnevik.android.shared.network

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader

internal object NullToSafeStringAdapter {
    @FromJson
    fun fromJson(jsonReader: JsonReader): String {
        if (jsonReader.peek() != JsonReader.Token.NULL) {
            return jsonReader.nextString()
        }
        jsonReader.nextNull<Unit>()
        return ""
    }
}
