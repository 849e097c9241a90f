package app.config2

import com.facebook.internal.Utility
import org.json.JSONObject

/** A JSON object's members as a string map (the Facebook SDK's Utility.convertJSONObjectToStringMap). */
object JsonMapUtils {
    @JvmStatic
    fun jsonToMap(json: JSONObject): MutableMap<String?, String?> = HashMap(Utility.convertJSONObjectToStringMap(json))
}
