/*
 * Turns each orders request into paging states on the given collector, fetching through the view
 * model. An initial load emits PagingDone, fetches page 1 and the CMS banner, then emits
 * PagingIdle when no orders came back and DisplayingMyOrders otherwise. A LoadNewPage emits the
 * refresh state, fetches the next page and emits LoadPage. Null requests do nothing.
 */
package orders

import account.model.Banner
import com.galnevik.android.modules.orders.presentation.business.MyOrdersViewModel
import kotlinx.coroutines.flow.FlowCollector
import orders.ui.PackageItem
import flowutils.emitState

class OrdersFetchCollector(
    private val collector: FlowCollector<Any>,
    private val viewModel: MyOrdersViewModel
) : FlowCollector<OrdersRequest?> {
    override suspend fun emit(value: OrdersRequest?) {
        when (value) {
            is InitialLoadPage -> {
                collector.emitState(PagingDone.INSTANCE)
                val myOrdersData = viewModel.getOrders.execute(1)
                val banner = viewModel.getCmsBanner.repository.getCmsLink(
                    "promotional_banner_order_list"
                )

                // pageSize gets the fetched page number and pageIndex gets the total, or 0 if it
                // is absent. LoadNewPage counts up from this pageSize.
                viewModel.pageSize = myOrdersData.page
                viewModel.pageIndex = myOrdersData.totalPages ?: 0

                val realOrders = myOrdersData.orders.map {
                    PackageItem(it)
                }

                when {
                    realOrders.isNullOrEmpty() -> collector.emitState(PagingIdle.INSTANCE)
                    else -> {
                        collector.emitState(
                            DisplayingMyOrders(
                                orders = realOrders,
                                page = value.page,
                                totalPage = myOrdersData.totalPages ?: 0,
                                banner = banner,
                                contest = myOrdersData.contest
                            )
                        )
                    }
                }
            }

            is LoadNewPage -> {
                collector.emitState(OrdersRefreshState)
                // The counter is incremented before the fetch, so after an initial page 1 this
                // requests page 2.
                val page = ++viewModel.pageSize
                val myOrdersData = viewModel.getOrders.execute(page)

                val newOrders = myOrdersData.orders.map { PackageItem(it) }
                collector.emitState(LoadPage(newOrders))
            }
        }
    }
}
