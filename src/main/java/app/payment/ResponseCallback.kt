/*
 * Adapts a Retrofit callback to a Result lambda. Transport errors pass the throwable through
 * unchanged, a successful response delivers its possibly null body as a success, and any other
 * response becomes a failure whose message is ErrorBodyParser's description of the error body.
 */
package app.payment

import app.di.ErrorBodyParser

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResponseCallback(private val repository: CatalogRepository, private val continuation: (Result<Any?>) -> Unit) : Callback<Any> {
    override fun onFailure(searchCall: Call<Any>, t: Throwable) {
        val result = Result.failure<Any?>(t)
        continuation(result)
    }

    override fun onResponse(searchCall: Call<Any>, response: Response<Any>) {
        // Retrofit treats HTTP codes 200 through 299 as successful.
        if (response.isSuccessful) {
            val body: Any? = response.body()
            val result = Result.success(body)
            continuation(result)
        } else {
            val errorBody = response.errorBody()
            val statusCode = response.code()
            val parsed = ErrorBodyParser.getErrorDesc(errorBody)
            val result2 = Result.failure<Any?>(Throwable(parsed))
            continuation(result2)
        }
    }
}
