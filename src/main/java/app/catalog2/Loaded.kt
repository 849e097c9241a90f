/*
 * Marks a SearchEvent that carries a ShippingEstimate which may be null, so receivers must handle
 * its absence.
 */
package app.catalog2

data class Loaded(val value: ShippingEstimate?): SearchEvent()
