package mappers

import com.galnevik.android.modules.myaccount.data.models.StoredCardModel
import com.galnevik.android.modules.myaccount.domain.entities.CreditCard

/**
 * Maps the stored-card responses of the payments service to the cards that the payment methods
 * screen lists.
 */
class OtpMapper {

    fun map(model: StoredCardModel): CreditCard = CreditCard(
        model.id ?: 0,
        model.firstDigits.orEmpty(),
        model.lastDigits.orEmpty(),
        model.expirationDate.orEmpty(),
        model.isExpired ?: false
    )
}
