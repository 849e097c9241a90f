/*
 * Carries one customer coupon: its code, campaign, validity dates, discount figures, refund flags
 * and image model. Most fields default to empty, zero or false.
 */
package app.coupon

import app.model.SimpleImageResponseModel
import java.util.Date

/**
 * Only validFrom and validUntil lack defaults, so callers of the primary constructor must pass
 * both dates, even if they pass null.
 */
data class CustomerCouponResponse(
    val code: String = "",
    val campaignName: String? = "",
    val validFrom: Date?,
    val validUntil: Date?,
    val discountType: String = "",
    val isActive: Boolean = false,
    val amount: Double = 0.0,
    val amountAvailable: Double = 0.0,
    val discountPercentage: Double = 0.0,
    val orderNumber: String = "",
    val isRefundableAutomaticVoucher: Boolean = false,
    val isRefunded: Boolean = false,
    val showRequestRefund: Boolean = false,
    val simpleImageResponseModel: SimpleImageResponseModel = SimpleImageResponseModel()
) {
    /**
     * Builds a placeholder coupon from only an image model and a discount type. Both dates are set
     * to the current time, campaignName keeps its empty-string default, and every other field is
     * blank, zero or false.
     */
    constructor(simpleImageResponseModel: SimpleImageResponseModel, discountTypeSafe: String) : this(
        code = "",
        validFrom = Date(),
        validUntil = Date(),
        discountType = discountTypeSafe,
        isActive = false,
        amount = 0.0,
        amountAvailable = 0.0,
        discountPercentage = 0.0,
        orderNumber = "",
        isRefundableAutomaticVoucher = false,
        isRefunded = false,
        showRequestRefund = false,
        simpleImageResponseModel = simpleImageResponseModel
    )
}
