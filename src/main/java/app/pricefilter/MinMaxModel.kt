/*
 * A serializable pair of float bounds, encoded under an explicit serial name rather than its class
 * name.
 */
package app.pricefilter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnevik.android.modules.filter.data.models.MinMaxModel")
data class MinMaxModel(
    val min: Float,
    val max: Float
)
