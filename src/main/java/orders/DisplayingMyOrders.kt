/*
 * Paging state for a shown page of order items with its page counts. The banner and contest may be
 * absent.
 */
package orders

import account.model.Banner
import com.galnevik.android.modules.orders.data.models.ContestOrder
import orders.ui.OrdersAdapterItem

data class DisplayingMyOrders(
    val orders: List<OrdersAdapterItem>,
    val page: Int,
    val totalPage: Int,
    val banner: Banner?,
    val contest: ContestOrder?
) : PagingState()
