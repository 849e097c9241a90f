/*
 * Hands out the single PriceRangeLabelModelSerializer object as the PriceRangeLabelModel
 * serializer.
 */
package app.pricefilter

import kotlinx.serialization.KSerializer

object PriceRangeLabelCompanion {
    fun serializer(): KSerializer<PriceRangeLabelModel> =
        PriceRangeLabelModelSerializer
}
