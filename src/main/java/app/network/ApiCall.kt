package app.network

import retrofit2.HttpException
import retrofit2.Response

/**
 * Runs a Retrofit call and returns its body; a non-2xx status or an empty body throws.
 */
suspend fun <T> apiCall(call: suspend () -> Response<T>): T {
    val response = call()
    if (!response.isSuccessful) throw HttpException(response)
    return response.body() ?: throw IllegalStateException("Empty body: ${response.raw().request.url}")
}
