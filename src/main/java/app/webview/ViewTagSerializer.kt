/*
 * Reads View's private mKeyedTags SparseArray through reflection and turns it into a JSONObject
 * that maps key names to tag values. The reflected field is cached in a shared property. Any
 * failure gives null rather than throwing, and that includes a failed field lookup inside
 * readKeyedTags.
 */
package app.webview

import android.content.res.Resources
import android.util.SparseArray
import android.view.View
import compose.ComposeDetailsSection
import java.lang.reflect.Field
import org.json.JSONException
import org.json.JSONObject

object ViewTagSerializer {
    var keyedTagsField: Field? = null

    init {
        try {
            keyedTagsField = View::class.java.getDeclaredField("mKeyedTags").also { it.isAccessible = true }
        } catch (e: NoSuchFieldException) {
            // the field stays unset; it is looked up again on the next read
        }
    }

    // ---------- JSON dump ----------
    fun readKeyedTags(view: View): JSONObject? { return try {
        if (keyedTagsField == null) {
            keyedTagsField = View::class.java.getDeclaredField("mKeyedTags").also { it.isAccessible = true }
        }
        // The safe cast returns null when the field holds no SparseArray. An empty array also
        // returns null, so an empty JSONObject is never produced.
        val sparse = keyedTagsField?.get(view) as? SparseArray<*> ?: return null
        if (sparse.size() <= 0) {
            return null
        }
        JSONObject().apply {
            try {
                for (i in 0 until sparse.size()) {
                    val key = sparse.keyAt(i)
                    // When the resource id has no name, the key falls back to a hex form, so
                    // 0x7f0a0012 becomes "#7f0a0012".
                    val keyName = try {
                        ComposeDetailsSection.resourceName(view.resources, key)
                    } catch (e: Resources.NotFoundException) {
                        "#${Integer.toHexString(key)}"
                    }
                    try {
                        // A value that JSON rejects skips only that entry, and the loop goes on
                        // with the next tag.
                        put(keyName, sparse.valueAt(i))
                    } catch (e: JSONException) {
                        // ignore
                    }
                }
            } catch (e: Exception) {
                // keep the tags collected so far
            }
        }
    } catch (e: Exception) {
        null
    } }
}
