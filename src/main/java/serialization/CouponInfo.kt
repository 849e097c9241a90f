/*
 * Serializable coupon with label, legal URL and SKU list, whose serial name and toString use the
 * SkuListCoupon model name.
 */
package serialization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnevik.android.modules.plp.data.models.SkuListCoupon")
data class CouponInfo(
    val couponLabel: String,
    val legalUrl: String,
    val skus: List<String>
) {
    override fun toString(): String =
        "SkuListCoupon(couponLabel=$couponLabel, legalUrl=$legalUrl, skus=$skus)"
}
