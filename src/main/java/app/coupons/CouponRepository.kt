/*
 * Fetches coupons by id through the coupons service, with apiCall wrapping the request. It then
 * maps each response to a Coupon, deciding the discount kind and which amount field carries its
 * value.
 */
package app.coupons

import android.content.Context
import app.coupon.CouponSkusListRequest
import coupons.domain.CouponsRepository
import mappers.OtpMapper
import app.network.apiCall
import app.pricing.Coupon
import app.pricing.DiscountType
import com.galnevik.android.modules.coupons.data.sources.CouponsService
import com.galnevik.android.modules.myaccount.data.source.StoreApiService
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toKotlinInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.coroutines.flow.MutableStateFlow

class CouponRepository(
    context: Context,
    private val couponsService: CouponsService,
    private val storeService: StoreApiService,
    private val mappings: OtpMapper,
    override val selectedCoupon: MutableStateFlow<Coupon>
) : CouponsRepository {
    override suspend fun fetchCoupons(couponIds: List<String>): List<Coupon> {
        val coupons = apiCall {
            couponsService.getCoupons(CouponSkusListRequest(couponIds))
        }

        return coupons.map { response ->
            val discountType =
                if (response.discountType == "percent") DiscountType.PERCENTAGE else DiscountType.CASH
            Coupon(
                response.campaignName ?: "",
                discountType,
                if (discountType == DiscountType.CASH) response.amount else response.discountPercentage,
                response.validUntil
                    ?.toInstant()?.toKotlinInstant()?.toLocalDateTime(TimeZone.UTC),
                response.code,
                response.isActive
            )
        }
    }
}
