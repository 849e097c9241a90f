/*
 * Moshi adapter for non-null Boolean fields: a JSON null is consumed and read as false, anything
 * else through nextBoolean.
 */
package com.galnevik.android.shared.network

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader

internal object NullToSafeBooleanAdapter {
    @FromJson
    fun fromJson(jsonReader: JsonReader): Boolean {
        if (jsonReader.peek() != JsonReader.Token.NULL) {
            return jsonReader.nextBoolean()
        }
        jsonReader.nextNull<Unit>()
        return false
    }
}
