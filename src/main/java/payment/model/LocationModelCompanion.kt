/*
 * Returns LocationModelSerializer as the kotlinx.serialization serializer for LocationModel, the
 * same object on each call.
 */
package payment.model

import com.galnevik.android.modules.myaccount.data.models.LocationModel
import kotlinx.serialization.KSerializer

object LocationModelCompanion {
    fun serializer(): KSerializer<LocationModel> {
        return LocationModelSerializer
    }
}
