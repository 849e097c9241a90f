/*
 * Renders parts of a product card, grid item and list item from one ProductItem, and caseIndex
 * chooses which part each call to the three-argument y draws. Values 0, 2 and 4 go to
 * renderCardContent with a p_2 scope, 1 and values above 4 go to renderListContent with a v_2
 * scope, and 3 is drawn inline in y with an i1_2 scope. Each body first tests the changed bits;
 * when they match and B() is true, it calls V() and draws nothing. Otherwise the drawing is
 * bracketed by a0_2.h and a0_2.g whenever a0_2.d() is true. Both fields are read-only, so an
 * instance always draws the same part for the same product.
 */
package product.ui

import app.badges.SponsoredBadges
import app.catalog2.FilterType
import app.catalog2.Image
import app.catalog2.Price
import app.catalog2.ProductItem
import app.catalog2.Sponsored
import app.images.ProductImages
import app.price.PriceLabels
import app.shipping.ShippingLabels
import app.theme.Dimens

import g0.a0_2
import g0.i_2
import g0.z_2

import lu.l_2

import mu.r_2

import s0.j_2

import app.bridge.callbacks.i1_2
import app.bridge.callbacks.p_2
import app.bridge.callbacks.v_2

import x1.m_2

/**
 * r_2 receives 3, matching the three parameters of y.
 */
class ProductScaffoldLambda(
    val caseIndex: Int,
    val product: ProductItem
) : r_2(3), l_2 {

    /**
     * caseIndex 0 draws the product image, 2 draws through z_2.C, and any other value (4, when
     * reached from y) draws the shipping label.
     */
    fun renderCardContent(boxScope: p_2, composer: i_2, changed: Int) {
        when (caseIndex) {
            0 -> {
                // 81 is 64+16+1, and the test wants exactly 16 of those bits. changed = 16 can
                // skip, while 17 or 80 always draws.
                if ((changed and 81) == 16) {
                    val composerImpl = composer as z_2
                    if (composerImpl.B()) {
                        composerImpl.V()
                        return
                    }
                }
                if (a0_2.d()) {
                    a0_2.h(543907989, "com.galnevik.android.modules.plp.presentation.ui.component.pagecontent.ProductCard.<anonymous>.<anonymous> (ProductCard.kt:36)")
                }
                // The image gets product.image and product.action, with 155f passed through c_2.e
                // and then c_2.o.
                ProductImages.productImage(
                    product.image,
                    product.action,
                    androidx.compose.foundation.layout.c_2.o(androidx.compose.foundation.layout.c_2.e(j_2.c, 155f)),
                    null,
                    composer,
                    384,
                    8
                )
                if (a0_2.d()) {
                    a0_2.g()
                }
                return
            }
            2 -> {
                var computedChanged = changed
                // Only when changed has none of bits 2, 4 and 8 does f(boxScope) add 4 (true) or 2
                // (false). The result masked with 91 (64+16+8+2+1) must then equal 18 (16+2).
                // changed = 16 with f false gives 18 and can skip; with f true it gives 20 and
                // draws.
                if ((changed and 14) == 0) {
                    computedChanged = computedChanged or (if ((composer as z_2).f(boxScope)) 4 else 2)
                }
                if ((computedChanged and 91) == 18) {
                    val composerImpl = composer as z_2
                    if (composerImpl.B()) {
                        composerImpl.V()
                        return
                    }
                }
                if (a0_2.d()) {
                    a0_2.h(1190233923, "com.galnevik.android.modules.plp.presentation.ui.component.product.ProductGridItem.<anonymous> (ProductGridItem.kt:40)")
                }
                // Only the low bits of computedChanged under mask 14 are passed on to z_2.C, along
                // with the scope.
                com.facebook.login.z_2.C(boxScope, product.image, product.action, composer, computedChanged and 14)
                if (a0_2.d()) {
                    a0_2.g()
                }
                return
            }
            else -> {
                if ((changed and 81) == 16) {
                    val composerImpl = composer as z_2
                    if (composerImpl.B()) {
                        composerImpl.V()
                        return
                    }
                }
                if (a0_2.d()) {
                    a0_2.h(-883999231, "com.galnevik.android.modules.plp.presentation.ui.component.product.ProductGridItem.<anonymous> (ProductGridItem.kt:59)")
                }
                // The first argument is true only when filterTypes contains FREE_SHIPPING; the
                // shipping estimate is passed unchanged.
                ShippingLabels.shippingLabel(
                    product.filterTypes.contains(FilterType.FREE_SHIPPING),
                    product.shippingEstimate,
                    null,
                    null,
                    composer,
                    0,
                    12
                )
                if (a0_2.d()) {
                    a0_2.g()
                }
                return
            }
        }
    }

    /**
     * caseIndex 1 draws the sku, the name, an optional rating, a spacer and the price. Any other
     * value (5 and above, when reached from y) draws the sponsored-seller part.
     */
    fun renderListContent(columnScope: v_2, composer: i_2, changed: Int) {
        val modifier = j_2.c
        when (caseIndex) {
            1 -> {
                if ((changed and 81) == 16) {
                    val composerImpl = composer as z_2
                    if (composerImpl.B()) {
                        composerImpl.V()
                        return
                    }
                }
                if (a0_2.d()) {
                    a0_2.h(2029811512, "com.galnevik.android.modules.plp.presentation.ui.component.pagecontent.ProductCard.<anonymous>.<anonymous> (ProductCard.kt:45)")
                }
                com.facebook.share.internal.d_2.d(product.sku, composer, 0)
                val productName = product.productName
                // The same fontWeight is used for the name and the price, and the 2f spacing
                // serves as both the name's top padding and the spacer height.
                val fontWeight = m_2.j
                val spacing = 2f
                com.facebook.share.internal.d_2.j(
                    productName,
                    androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, spacing, 0.0f, 6f, 5),
                    fontWeight,
                    composer,
                    432,
                    0
                )
                val composerImpl = composer as z_2
                // b0(1347755599) runs before the rating test, so it and the t(false) after it run
                // for rated and unrated products alike. For example, an average of 0.0 draws no
                // rating, while 4.5 passes 4.5 to z_2.v.
                composerImpl.b0(1347755599)
                // The rating row is only shown for rated products
                val reviewScore = product.rating.average
                if (reviewScore > 0.0f) {
                    com.facebook.login.z_2.v(reviewScore, null, composerImpl, 0, 6)
                }
                composerImpl.t(false)
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.e(modifier, spacing), composerImpl, 6)
                val priceInfo = product.priceInfo
                // The second argument is true when discount differs from Price.NONE, so
                // undiscounted prices pass false.
                PriceLabels.priceLabel(priceInfo, priceInfo.discount != Price.NONE, fontWeight, composerImpl, 384, 0)
                if (a0_2.d()) {
                    a0_2.g()
                }
                return
            }
            else -> {
                if ((changed and 81) == 16) {
                    val composerImpl = composer as z_2
                    if (composerImpl.B()) {
                        composerImpl.V()
                        return
                    }
                }
                if (a0_2.d()) {
                    a0_2.h(-1325360649, "com.galnevik.android.modules.plp.presentation.ui.component.product.ProductListItem.<anonymous> (ProductListItem.kt:55)")
                }
                // The spacer sized from Dimens.current(composer).spacing and the d_2.l call are
                // drawn only when seller differs from Sponsored.NONE; otherwise this branch draws
                // nothing.
                if (product.seller != Sponsored.NONE) {
                    androidx.compose.foundation.layout.a_2.c(
                        androidx.compose.foundation.layout.c_2.e(modifier, Dimens.current(composer).spacing),
                        composer,
                        0
                    )
                    com.facebook.share.internal.d_2.l(composer)
                }
                if (a0_2.d()) {
                    a0_2.g()
                }
                return
            }
        }
    }

    /**
     * Every case unboxes p3 to Int, and y always returns Unit. Within each helper, the same
     * caseIndex picks the body again.
     */
    override fun y(p1: Any?, p2: Any?, p3: Any?): Any {
        when (caseIndex) {
            0 -> {
                renderCardContent(p1 as p_2, p2 as i_2, (p3 as Number).toInt())
            }
            1 -> {
                renderListContent(p1 as v_2, p2 as i_2, (p3 as Number).toInt())
            }
            2 -> {
                renderCardContent(p1 as p_2, p2 as i_2, (p3 as Number).toInt())
            }
            3 -> {
                val boxScope = p1 as i1_2
                val composer = p2 as i_2
                val changed = (p3 as Number).toInt()
                // Because of &&, B() is asked only when the mask matches; if both hold, V() is the
                // only call made.
                if ((changed and 81) == 16 && (composer as z_2).B()) {
                    composer.V()
                } else {
                    if (a0_2.d()) {
                        a0_2.h(1199651249, "com.galnevik.android.modules.plp.presentation.ui.component.product.ProductGridItem.<anonymous> (ProductGridItem.kt:41)")
                    }
                    val composerImpl = composer as z_2
                    // b0(-543415273) runs before the label test and t(false) after it, so both run
                    // whether or not a label image exists.
                    composerImpl.b0(-543415273)
                    // This local shadows the field with the same value.
                    val product = this.product
                    if (product.labelImage != Image.EMPTY) {
                        ProductImages.labelImage(product.labelImage, composerImpl, 0)
                    }
                    composerImpl.t(false)
                    // The 29f spacer is always drawn, even when there is neither a label image nor
                    // a badge.
                    androidx.compose.foundation.layout.a_2.c(
                        androidx.compose.foundation.layout.c_2.e(j_2.c, 29f),
                        composerImpl,
                        6
                    )
                    // The badge is drawn only when sponsored is true.
                    if (product.sponsored) {
                        SponsoredBadges.sponsoredBadge(composerImpl, 0)
                    }
                    if (a0_2.d()) {
                        a0_2.g()
                    }
                }
            }
            4 -> {
                renderCardContent(p1 as p_2, p2 as i_2, (p3 as Number).toInt())
            }
            else -> {
                renderListContent(p1 as v_2, p2 as i_2, (p3 as Number).toInt())
            }
        }
        return Unit
    }
}
