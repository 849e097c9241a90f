package app.orders.mapper

import com.google.android.gms.internal.ads.en_2
import com.galnevik.android.modules.orders.data.models.OrdersRequestModel
import com.galnevik.android.modules.orders.data.sources.MyOrdersService
import com.galnevik.android.modules.orders.domain.entities.Order
import com.galnevik.android.modules.orders.domain.entities.OrderResponse
import com.galnevik.android.modules.orders.domain.entities.Product
import com.galnevik.android.modules.orders.domain.entities.RefundProduct
import mappings.OrderListMappings
import orders.MyOrdersRepository

class OrdersRepositoryImpl(
    val service: MyOrdersService,
    val mappings: OrderListMappings,
    mappingsOrderDetail: en_2
) : MyOrdersRepository {
    override suspend fun loadOrders(page: Int): OrderResponse {
        val response = service.getMyOderList(OrdersRequestModel(page))
        if (response.isSuccessful) {
            // A successful response is assumed to carry a body; a missing one throws here.
            val responseBody = response.body()!!
            return OrderResponse(
                page = responseBody.page,
                pageCount = responseBody.pageCount,
                orders = responseBody.orders?.map {
                    Order(
                        number = it.orderNumber.orEmpty(),
                        total = it.grandTotal,
                        products = it.packages.flatMap { pkg ->
                            pkg.items.values.flatMap { products ->
                                products.map { product ->
                                    Product(
                                        name = product.name,
                                        image = product.image,
                                        isClickAndCollect = it.shipping.address.pickupStore != null,
                                        shipmentTitle = pkg.shipmentStatus.orEmpty(),
                                        shipmentDescription = pkg.descriptionStatus.orEmpty(),
                                        returnType = product.returnType.orEmpty(),
                                        returnDate = product.returnDate.orEmpty(),
                                        shipmentCardTag = pkg.friendlyStatus.orEmpty(),
                                        returnCardTag = pkg.subStatus.orEmpty(),
                                        pkg = pkg,
                                        returnStatus = pkg.status.orEmpty()
                                    )
                                }
                            }
                        },


                        cancellationsReturns = it.refundCoupons.flatMap { refund ->
                            refund.items.map { productRefund ->
                                RefundProduct(
                                    productName = productRefund.name,
                                    productImage = productRefund.image,
                                    returnType = productRefund.returnType.orEmpty(),
                                    returnDate = productRefund.returnDate.orEmpty(),
                                    returnTitle = refund.status.orEmpty(),
                                    returnCardTag = refund.friendlyStatus.orEmpty(),
                                    statusOriginal = refund.status.orEmpty(),
                                    status = "",
                                    cancellationReason = refund.cancellationReason.orEmpty(),
                                    returnReason = refund.returnReason.orEmpty(),
                                    requestDate = refund.requestedAt.orEmpty(),
                                    refundDate = refund.refundedAt.orEmpty(),

                                    statusUpdatedAt = refund.items[0].statusUpdatedAt,
                                )
                            }
                        },

                        orderStatus = it.contest.orEmpty()
                    )
                } ?: arrayListOf(),
                orderStatus = responseBody.contest
            )
        } else {
            // Any unsuccessful response ends in an exception with no message, so callers cannot
            // tell error codes apart.
            throw IllegalStateException()
        }
    }
}
