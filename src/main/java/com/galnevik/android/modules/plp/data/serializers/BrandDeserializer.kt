package com.galnevik.android.modules.plp.data.serializers

import com.google.gson.Gson
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.galnevik.android.modules.plp.data.models.Brand

class BrandDeserializer : JsonDeserializer<Any> {
    // A plain string is taken as the brand's name; an object is mapped as a whole
    override fun deserialize(json: JsonElement?, typeOfT: java.lang.reflect.Type?, context: com.google.gson.JsonDeserializationContext?): Any =
            if (json is JsonPrimitive && json.asJsonPrimitive.isString)
                /**
                 * Only the name is filled; the other two Brand fields stay null.
                 */
                Brand(null, json.asJsonPrimitive.asString, null)
            else {
                // A fresh Gson is used, so this deserializer is not reapplied inside the object.
                Gson().fromJson(json, Brand::class.java)
            }
}
