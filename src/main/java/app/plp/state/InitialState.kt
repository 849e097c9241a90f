package app.plp.state

/** The list's state before the first page arrives. */
val refresh: ProductListState = ProductListIdle.INSTANCE
