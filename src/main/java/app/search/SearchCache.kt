package app.search

import app.search.model.SuggestionsModel
import app.store.StoreConfig
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import search.SearchCredentials
import java.io.IOException
import java.net.URLEncoder

/**
 * Reads query suggestions from the store's suggestions index of the search service (its REST
 * query endpoint, with the store's application id and key) and keeps each query's answer, so a
 * query typed again is not asked twice.
 */
class SearchCache(
    private val storeConfig: StoreConfig,
    private val gson: Gson,
    private val credentials: SearchCredentials,
) {
    private val answers = HashMap<String, SuggestionsModel>()

    suspend fun searchSuggestions(query: String): SuggestionsModel {
        synchronized(answers) { answers[query] }?.let { return it }
        val model = withContext(Dispatchers.IO) { fetch(query) }
        synchronized(answers) { answers[query] = model }
        return model
    }

    private fun fetch(query: String): SuggestionsModel {
        val base = host ?: "https://${credentials.searchId}-dsn.algolia.net"
        val body = JsonObject().apply { addProperty("params", "query=" + URLEncoder.encode(query, "UTF-8")) }
        val request = Request.Builder()
            .url("$base/1/indexes/${storeConfig.algoliaSuggestionsIndex}/query")
            .header("X-Algolia-Application-Id", credentials.searchId)
            .header("X-Algolia-API-Key", credentials.searchKey)
            .post(gson.toJson(body).toRequestBody("application/json".toMediaType()))
            .build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Suggestions failed: HTTP ${response.code}")
            return gson.fromJson(response.body!!.string(), SuggestionsModel::class.java)
        }
    }

    companion object {
        private val client = OkHttpClient()

        /** The search service's address; null means the store's own host from its application id. */
        @JvmStatic
        @Volatile
        var host: String? = null
    }
}
