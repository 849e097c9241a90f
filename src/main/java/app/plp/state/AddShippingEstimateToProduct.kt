/*
 * State result pairing a shipping estimate with its product's SKU.
 */
package app.plp.state

import app.catalog2.SearchEvent

data class AddShippingEstimateToProduct(val shippingEstimate: SearchEvent, val productSku: String) : ProductListState()
