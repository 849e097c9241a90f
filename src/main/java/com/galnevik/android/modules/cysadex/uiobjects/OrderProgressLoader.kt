package com.galnevik.android.modules.cysadex.uiobjects

import android.content.Context
import com.galnevik.android.model.RetrofitClient
import com.galnevik.android.model.customer.OrderLineItem
import com.galnevik.android.model.customer.OrderListRequest
import com.galnevik.android.model.customer.OrderListResponseModel
import com.galnevik.android.model.customer.myorders.OrderListItem
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Finds the customer's order in progress for the list's order card: reads the newest page of the
 * customer's orders and keeps the first item of a package not delivered yet, then asks the
 * fragment to show its content again.
 */
class OrderProgressLoader(
    private val fragment: CysaDexFragment,
    private val context: Context?
) {
    /** True while the orders request runs. */
    var isLoading = false

    /** The orders page last read; 0 before any. */
    var page = 0

    /** How many pages of orders the customer has; 0 before any. */
    var pageCount = 0

    /** The orders of the page last read. */
    var orders: List<OrderListItem>? = null

    /** The item of the order in progress, or null when none is. */
    var activeOrder: OrderLineItem? = null

    fun load() {
        isLoading = true
        RetrofitClient.sharedInstance().getCustomerAPIService()
            .getOrders(OrderListRequest(page + 1, null, null))
            .enqueue(object : Callback<OrderListResponseModel> {
                override fun onResponse(
                    call: Call<OrderListResponseModel>,
                    response: Response<OrderListResponseModel>
                ) {
                    val body = response.body()
                    if (body != null) {
                        page = body.page ?: (page + 1)
                        pageCount = body.pagesCount ?: 0
                        orders = body.orders
                        activeOrder = findActiveOrder(body.orders)
                    }
                    isLoading = false
                    fragment.resumeContent()
                }

                override fun onFailure(call: Call<OrderListResponseModel>, t: Throwable) {
                    isLoading = false
                }
            })
    }

    private fun findActiveOrder(orders: List<OrderListItem>?): OrderLineItem? {
        for (order in orders.orEmpty()) {
            for (orderPackage in order.packages.orEmpty()) {
                if (orderPackage.deliveredAt != null) {
                    continue
                }
                val item = orderPackage.items?.values?.firstOrNull { it.isNotEmpty() }?.first()
                    ?: continue
                item.setOrderStatus(orderPackage.status)
                item.setHasPackage(true)
                item.setPackageOrderModel(orderPackage)
                item.setShipping(order.shipping)
                return item
            }
        }
        return null
    }
}
