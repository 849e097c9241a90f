package com.galnevik.android.shared.network

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import image.SimpleImageData

internal object SimpleImageResponseAdapter {
    @FromJson
    fun fromJson(jsonReader: JsonReader): SimpleImageData? =
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            jsonReader.nextNull<Unit>()
            SimpleImageData()
        } else {
            if (jsonReader.peek() == JsonReader.Token.BEGIN_ARRAY) {
                // An array carries no image data; consume it and report none.
                jsonReader.skipValue()
                null
            } else {
                // The image data arrives as a JSON document encoded in a string.
                val moshi = Moshi.Builder().build()
                val jsonAdapter = moshi.adapter(SimpleImageData::class.java)
                // Returns null if the string holds a JSON null.
                jsonAdapter.fromJson(jsonReader.nextString())
            }
        }
}
