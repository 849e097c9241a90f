package app.plp.state

/**
 * Holds the sort label mapper so its extension can be brought into scope.
 */
class SortLabelHolder(val mappings: SortTypeLabelMapper)
