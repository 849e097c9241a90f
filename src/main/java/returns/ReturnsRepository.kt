package returns

import api.ApiModule
import com.galnevik.android.modules.returns.data.models.ItemReturnRequest
import com.galnevik.android.modules.returns.data.sources.ReturnsService
import com.galnevik.android.modules.returns.domain.entities.ReturnItem
import com.galnevik.android.modules.returns.domain.entities.ReturnOptions
import java.io.IOException

/**
 * The returns endpoints: the reason and action choices of the store, fetched once and kept, and
 * one return request per returned line of an order. A failed response is thrown as an IOException.
 */
class ReturnsRepository(
    private val service: ReturnsService,
    private val apiModule: ApiModule
) {

    @Volatile
    private var options: ReturnOptions? = null

    fun hasReturnOptions(): Boolean = options != null

    /** The kept choices, or fresh ones from the server when there are none or [refresh] is set. */
    suspend fun getReturnOptions(refresh: Boolean = false): ReturnOptions {
        if (!refresh) options?.let { return it }
        val response = service.getItemReturnConfiguration()
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw IOException("item-return-configuration: HTTP ${response.code()}")
        }
        options = body
        return body
    }

    /** Sends every item of the form as its own request; the first failure stops the rest. */
    suspend fun requestReturn(orderNumber: String, form: List<ReturnItem>) {
        for (item in form) {
            val request = ItemReturnRequest(
                orderNumber,
                item.model.sku,
                item.reason?.id ?: 0,
                item.action?.id ?: 0,
                item.comments ?: ""
            )
            val response = service.setReturnItem(request)
            if (!response.isSuccessful) {
                throw IOException("item-return: HTTP ${response.code()}")
            }
        }
    }
}
