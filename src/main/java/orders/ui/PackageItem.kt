/*
 * Wraps one Order as an adapter row with the PACKAGE view type.
 */
package orders.ui

import com.galnevik.android.modules.orders.domain.entities.Order

data class PackageItem(val order: Order) : OrdersAdapterItem(PACKAGE) {
    override fun toString(): String = "Package(order=$order)"
}
