/*
 * Lets Gson turn a JSON value into an Int, whether it is sent as text or as a number.
 */
package com.galnevik.android.modules.plp.data.serializers

import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive

class StringToIntDeserializer : JsonDeserializer<Any?> {
    /**
     * A primitive is read as text and parsed, so "12" and 12 both give 12, while "1.5", true, JSON
     * null or an object give null.
     */
    override fun deserialize(json: JsonElement?, typeOfT: java.lang.reflect.Type?, context: com.google.gson.JsonDeserializationContext?): Any? =
            if (json is JsonPrimitive) json.asString.toIntOrNull() else null
}
