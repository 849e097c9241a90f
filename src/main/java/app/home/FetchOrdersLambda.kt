/*
 * Fetches orders from the home service with an OrderListRequest built from 1, null and null.
 */
package app.home

import com.galnevik.android.model.customer.OrderListRequest

class FetchOrdersLambda(private val repository: HomeRepositoryImpl) {
    suspend operator fun invoke(): Any =
        repository.homeService.getOrders(
            OrderListRequest(1, null, null),
        )
}
