package payment.model

import com.galnevik.android.modules.myaccount.data.models.LocationModel
import rx.b_2

/**
 * serializer() always returns the single LocationModelSerializer object.
 */
object LocationModelCompanion {
    fun serializer(): b_2<LocationModel> {
        return LocationModelSerializer
    }
}
