package app.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Registered after the app's own adapters; [kind] names the slot it was registered for. It adds
 * no adapter of its own, so Moshi's built-in adapters answer every type.
 */
class IndexedAdapterFactory(private val kind: Int) : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? = null
}
