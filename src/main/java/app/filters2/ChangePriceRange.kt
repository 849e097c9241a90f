/*
 * A filter action that sets the selected range of every price filter.
 */
package app.filters2

import price.PriceValue

data class ChangePriceRange(val range: PriceValue): FilterAction()
