package app.coupons

import android.content.Context
import app.coupon.CouponSkusListRequest
import app.coupons.domain.CouponsRepository
import app.mappings.OtpMapper
import app.network.apiCall
import app.pricing.Coupon
import app.pricing.DiscountType
import com.galnevik.android.modules.coupons.data.sources.CouponsService
import com.galnevik.android.modules.myaccount.data.source.StoreApiService
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toKotlinInstant
import kotlinx.datetime.toLocalDateTime
import kx.q0_2

class CouponRepository(
    context: Context,
    private val couponsService: CouponsService,
    private val storeService: StoreApiService,
    private val mappings: OtpMapper,
    private val selectedCoupon: q0_2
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
