/*
 * Converts order-service responses into domain entities: loadOrders builds one OrderResponse page
 * from the order list, and getOrderDetail builds an OrderDetail for a single order. Both walk each
 * package's items map, whose values are lists of lines, and flatten them into one product list per
 * order. Both also turn null strings into empty strings and throw IllegalStateException for any
 * unsuccessful response.
 */
package app.orders.mapper

import cards.CardBrandDetector
import com.galnevik.android.modules.orders.data.models.OrdersRequestModel
import com.galnevik.android.modules.orders.data.sources.MyOrdersService
import com.galnevik.android.modules.orders.domain.entities.Address
import com.galnevik.android.modules.orders.domain.entities.Order
import com.galnevik.android.modules.orders.domain.entities.OrderDetail
import com.galnevik.android.modules.orders.domain.entities.OrderResponse
import com.galnevik.android.modules.orders.domain.entities.Product
import com.galnevik.android.modules.orders.domain.entities.ProductDetail
import com.galnevik.android.modules.orders.domain.entities.RefundProduct
import mappings.OrderDetailMappings
import orders.MyOrdersRepository

class OrdersRepositoryImpl(
    val service: MyOrdersService,
    val mappings: CardBrandDetector,
    mappingsOrderDetail: OrderDetailMappings
) : MyOrdersRepository {
    /**
     * Fetches one page of the order list. Refund coupons become one RefundProduct per refunded
     * item: status, reasons and timestamps come from the coupon, while name, image, return fields
     * and statusUpdatedAt come from the item. Both status and statusPackage are set from the
     * coupon status, and subStatus is always empty.
     */
    override suspend fun loadOrders(page: Int): OrderResponse {
        val response = service.getMyOderList(OrdersRequestModel(page))
        if (response.isSuccessful) {
            val responseBody = response.body()!!
            // page, totalPages and contest are copied from the body. A null orders list becomes an
            // empty list, so callers always receive a non-null orders list.
            return OrderResponse(
                page = responseBody.page,
                totalPages = responseBody.pageCount,
                orders = responseBody.orders?.map {
                    // Quantity sums line quantities across all packages and item groups; for
                    // example, packages {a: [2, 1], b: [3]} and {c: [1]} give 7. Products get one
                    // entry per line, in package order and then map-value order. Each entry copies
                    // its package's status fields and keeps the package itself. shipmentStatus is
                    // true for every product of an order whose shipping address has a pickupStore,
                    // and a null contest becomes empty.
                    Order(
                        orderNumber = it.orderNumber.orEmpty(),
                        total = it.grandTotal,
                        createdAt = it.createdAt,
                        quantity = it.packages.sumOf { pkg -> pkg.items.values.sumOf { lines -> lines.sumOf { line -> line.quantity } } },
                        products = it.packages.flatMap { pkg ->
                            pkg.items.values.flatMap { products ->
                                products.map { product ->
                                    Product(
                                        name = product.name,
                                        image = product.image,
                                        shipmentStatus = it.shipping.address.pickupStore != null,
                                        shipmentStatusLabel = pkg.shipmentStatus.orEmpty(),
                                        descriptionStatus = pkg.descriptionStatus.orEmpty(),
                                        returnType = product.returnType.orEmpty(),
                                        returnDate = product.returnDate.orEmpty(),
                                        friendlyStatus = pkg.friendlyStatus.orEmpty(),
                                        subStatus = pkg.subStatus.orEmpty(),
                                        packageModel = pkg,
                                        statusPackage = pkg.status.orEmpty()
                                    )
                                }
                            }
                        },


                        refundCoupon = it.refundCoupons.flatMap { refund ->
                            refund.items.map { productRefund ->
                                RefundProduct(
                                    name = productRefund.name,
                                    image = productRefund.image,
                                    returnType = productRefund.returnType.orEmpty(),
                                    returnDate = productRefund.returnDate.orEmpty(),
                                    status = refund.status.orEmpty(),
                                    friendlyStatus = refund.friendlyStatus.orEmpty(),
                                    statusPackage = refund.status.orEmpty(),
                                    subStatus = "",
                                    cancellationReason = refund.cancellationReason.orEmpty(),
                                    returnReason = refund.returnReason.orEmpty(),
                                    requestedAt = refund.requestedAt.orEmpty(),
                                    refundedAt = refund.refundedAt.orEmpty(),

                                    statusUpdatedAt = productRefund.statusUpdatedAt,
                                )
                            }
                        },

                        contest = it.contest.orEmpty()
                    )
                } ?: arrayListOf(),
                contest = responseBody.contest
            )
        } else {
            // Any non-successful HTTP response surfaces as an IllegalStateException with no
            // message, so callers get neither the status code nor the error body.
            throw IllegalStateException()
        }
    }

    /**
     * Fetches one order by its number and maps its totals, both addresses and a flattened product
     * list that keeps only name, status and image for each line.
     */
    override suspend fun getOrderDetail(orderNumber: String): OrderDetail {
        val response = service.getOrderDetail(orderNumber)
        if (response.isSuccessful) {
            val responseBody = response.body()!!
            val shippingAddress = responseBody.shipping.address
            val billingAddress = responseBody.billingAddress
            // Both addresses default streetName, interiorNumber and phone to empty and pass the
            // other fields through. pickupStore is true for shipping only when a pickup store is
            // present and is always false for billing. invoiceAddress only records whether an
            // invoice address exists.
            return OrderDetail(
                orderNumber = responseBody.orderNumber.orEmpty(),
                subTotal = responseBody.subTotal,
                grandTotal = responseBody.grandTotal,
                createdAt = responseBody.createdAt,
                shippingAddress = Address(
                    streetName = shippingAddress.streetName.orEmpty(),
                    interiorNumber = shippingAddress.interiorNumber.orEmpty(),
                    streetNumber = shippingAddress.streetNumber,
                    neighborhood = shippingAddress.neighborhood,
                    municipality = shippingAddress.municipality,
                    firstName = shippingAddress.firstName,
                    lastName = shippingAddress.lastName,
                    phone = shippingAddress.phone.orEmpty(),
                    pickupStore = shippingAddress.pickupStore != null
                ),
                billingAddress = Address(
                    streetName = billingAddress.streetName.orEmpty(),
                    interiorNumber = billingAddress.interiorNumber.orEmpty(),
                    streetNumber = billingAddress.streetNumber,
                    neighborhood = billingAddress.neighborhood,
                    municipality = billingAddress.municipality,
                    firstName = billingAddress.firstName,
                    lastName = billingAddress.lastName,
                    phone = billingAddress.phone.orEmpty(),
                    pickupStore = false
                ),
                products = responseBody.packages.flatMap { pkg ->
                    pkg.items.values.flatMap { products ->
                        products.map { product ->
                            ProductDetail(name = product.name, status = product.status, image = product.image)
                        }
                    }
                },
                invoiceAddress = responseBody.invoiceAddress != null
            )
        } else {
            // Failure is handled the same way as in loadOrders.
            throw IllegalStateException()
        }
    }
}
