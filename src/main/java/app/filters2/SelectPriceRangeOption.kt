/*
 * A filter action that toggles the price range whose value matches this value.
 */
package app.filters2

data class SelectPriceRangeOption(val value: String): FilterAction()
