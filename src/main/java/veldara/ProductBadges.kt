/*
 * Renders small text badges for a product's shipping details. Shipping shows an optional
 * free-shipping badge, then the estimate badge. ShippingEstimateBadge takes text and a number from
 * a Loaded estimate and hands them, with isLoaded, to v9.a_2.f. ProductBadge draws one text with a
 * box color and a text color. Shipping and ShippingEstimateBadge build a dirty value from changed
 * and defaults and skip their body when it shows no change and B() is true. On both paths they
 * store an object built from their arguments in the d field of v()'s non-null result.
 */
package veldara

import device.telemetry.p0_2
import app.reference.b1_2
import com.galnevik.android.R
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import g0.a0_2
import app.catalog2.Loaded
import app.catalog2.SearchEvent
import app.catalog2.ShippingEstimate
import app.ui.compose.TaggedComposableLambda
import app.theme.ColorPalette
import app.layout.r0
import app.layout.s0_2
import s1.d0_2
import x0.q_2

object ProductBadges {

    @JvmField
    val secondaryBadgeColor = androidx.compose.ui.graphics.a_2.d(0xFFABF6D3)

    @JvmField
    val primaryBadgeColor = androidx.compose.ui.graphics.a_2.d(0xFF184733)

    /**
     * Has no skip test, so the body runs on every call between b0 and the closing t(false). Bit
     * 0x4 of defaults swaps textColor for q_2.d. Shipping passes defaults 4, so its 0L text color
     * is replaced.
     */
    @JvmStatic
    fun ProductBadge(
        text: String,
        boxColor: Long,
        textColor: Long,
        engine: Composer?,
        engineSlotId: Int,
        defaults: Int,
    ) {
        val currentEngine = engine as ComposerImpl
        currentEngine.b0(-493459723)
        val actualTextColor = if ((defaults and 0x4) != 0) {
            q_2.d
        } else {
            textColor
        }
        if (a0_2.d()) {
            a0_2.h(
                -493459723,
                "com.galnevik.android.modules.plp.presentation.ui.component.product.ProductBadge (ProductBadge.kt:30)",
            )
        }
        val bodyXSmallBold = d0_2(actualTextColor, com.facebook.share.internal.d_2.f0(12), null, 0L, 16777212)
        // The style joins the chosen text color with d_2.f0(12). Only bits 1-3 of engineSlotId are
        // added to 1572864, so Shipping's 48 gives 48 and 0xE = 0, and the flags are just 1572864.
        p0_2.b(
            text,
            androidx.compose.foundation.layout.a_2.m(
                androidx.compose.ui.draw.a_2.a(androidx.compose.foundation.a_2.c(s0.j_2.c, boxColor, v9.a_2.i), a0.f_2.a(2f)),
                3f,
                1f,
            ),
            bodyXSmallBold,
            null,
            0,
            false,
            1,
            0,
            null,
            currentEngine,
            1572864 or (engineSlotId and 0xE),
            440,
        )
        if (a0_2.d()) {
            a0_2.g()
        }
        currentEngine.t(false)
    }

    @JvmStatic
    fun Shipping(
        freeShipping: Boolean,
        shippingEstimate: SearchEvent,
        modifier: s0.m_2?,
        selfServeUrlResolver: s0_2?,
        composer: Composer?,
        changed: Int,
        defaults: Int,
    ) {
        val currentEngine = composer as ComposerImpl
        currentEngine.c0(948728717)
        // dirty packs three bits per parameter: 0xE is freeShipping, 0x70 shippingEstimate, 0x380
        // modifier and 0x1C00 resolver. A set defaults bit fills its group with 6, and a group
        // already set in changed is kept. Otherwise g or f on the composer picks 4 or 2, shifted
        // into the group.
        var dirty: Int
        if ((defaults and 0x1) != 0) {
            dirty = changed or 6
        } else if ((changed and 0xE) == 0) {
            dirty = (if (currentEngine.g(freeShipping)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((defaults and 0x2) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (currentEngine.f(shippingEstimate)) 32 else 16)
        }
        // The substitutions of s0.j_2.c and r0.d(null, 3) happen only on the rendering path. On
        // the skip path, finalModifier and resolver stay as they were passed in.
        val modifierDefault = defaults and 0x4
        var finalModifier = modifier
        if (modifierDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (currentEngine.f(modifier)) 256 else 128)
        }
        val resolverDefault = defaults and 0x8
        var resolver = selfServeUrlResolver
        if (resolverDefault != 0) {
            dirty = dirty or 0xC00
        } else if ((changed and 0x1C00) == 0) {
            dirty = dirty or (if (currentEngine.f(selfServeUrlResolver)) 2048 else 1024)
        }
        // 0x16DB keeps the low two bits of each group, and 1170 means every group reads 2.
        // Example: changed 0, defaults 0xC, and g and f false give dirty 3474, and 3474 and 0x16DB
        // = 1170, so B() decides. If g returns true instead, the result is 1168 and the body runs.
        if ((dirty and 0x16DB) == 1170 && currentEngine.B()) {
            currentEngine.V()
        } else {
            if (modifierDefault != 0) {
                finalModifier = s0.j_2.c
            }
            if (resolverDefault != 0) {
                resolver = r0.d(null, 3)
            }
            if (a0_2.d()) {
                a0_2.h(
                    948728717,
                    "com.galnevik.android.modules.plp.presentation.ui.component.product.Shipping (ProductBadge.kt:74)",
                )
            }
            // Row with 4dp spacing that holds the free-shipping badge and the estimate badge
            val spacing = 4f
            val horizontalArrangement = v.h_2.g(spacing)
            val verticalArrangement = v.h_2.g(spacing)
            // modifierChanged moves the modifier group down to 0xE. After the or with 0x1B0 and
            // the shift right by 3, the masks leave 0x36 whatever dirty holds, so the
            // measure-policy call always gets 54.
            val modifierChanged = dirty shr 6
            val rowChanged = modifierChanged and 0xE or 0x1B0
            currentEngine.b0(1098475987)
            val policyChanged = rowChanged shr 3
            val measurePolicy = v.h0_2.c(
                horizontalArrangement,
                verticalArrangement,
                currentEngine,
                policyChanged and 0x380 or (policyChanged and 0xE or (policyChanged and 0x70)),
            )
            currentEngine.b0(-1323940314)
            val compositeKeyHash = mu.p_2.M(currentEngine)
            val localMap = currentEngine.o()
            val nodeFactory = m1.h_2.b
            val content = androidx.compose.ui.layout.a_2.k(finalModifier)
            // Traced through the shifts, the modifier bits land in bits 13-15, which the 0x1C00
            // mask drops. So contentChanged is 6, and the first argument to b2.a_2.t is 6 shr 3
            // and 0x70 = 0.
            val contentChanged = (rowChanged shl 3 and 0x70) shl 9 and 0x1C00 or 6
            // If the composer's b is not a g0.d_2, mu.p_2.e0() runs and a NullPointerException is
            // thrown before any node work.
            if (currentEngine.b !is g0.d_2) {
                mu.p_2.e0()
                throw NullPointerException()
            }
            currentEngine.e0()
            if (currentEngine.N) {
                currentEngine.n(nodeFactory)
            } else {
                currentEngine.o0()
            }
            b1_2.h0(currentEngine, measurePolicy, m1.h_2.f)
            b1_2.h0(currentEngine, localMap, m1.h_2.e)
            val setCompositeKeyHash = m1.h_2.i
            if (currentEngine.N || currentEngine.E() != compositeKeyHash) {
                p.a_2.r(compositeKeyHash, currentEngine, compositeKeyHash, setCompositeKeyHash)
            }
            b2.a_2.t(
                contentChanged shr 3 and 0x70,
                content,
                p.a_2.j(currentEngine, "composer", currentEngine),
                currentEngine,
                2058660585,
                -1760758771,
            )
            // Gets ColorPalette.plum as its box color and defaults 4, so ProductBadge uses q_2.d
            // for the text.
            if (freeShipping) {
                ProductBadge(
                    p0_2.N(R.string.label_shippingCostFree, currentEngine, 0),
                    ColorPalette.plum,
                    0L,
                    currentEngine,
                    48,
                    4,
                )
            }
            currentEngine.t(false)
            // dirty shr 3 and 0xE moves the estimate group to 0xE. modifierChanged and 0x70 moves
            // the resolver group from 0x1C00 to 0x70, matching the parameter order of
            // ShippingEstimateBadge.
            ShippingEstimateBadge(
                shippingEstimate,
                resolver,
                currentEngine,
                dirty shr 3 and 0xE or (modifierChanged and 0x70),
                0,
            )
            currentEngine.t(false)
            currentEngine.t(true)
            currentEngine.t(false)
            currentEngine.t(false)
            if (a0_2.d()) {
                a0_2.g()
            }
        }
        // Runs on both paths. The stored v.q_2 keeps the original changed and defaults along with
        // the current finalModifier and resolver.
        val updateScope = currentEngine.v()
        if (updateScope != null) {
            updateScope.d = v.q_2(freeShipping, shippingEstimate, finalModifier, resolver, changed, defaults, 3)
        }
    }

    /**
     * Uses the same three-bit groups for two parameters: 0xE for estimate and 0x70 for resolver.
     * Example: changed 0, defaults 2 and f(estimate) false give dirty1 = 50, and 50 and 0x5B = 18,
     * so the body is skipped when B() is true.
     */
    @JvmStatic
    fun ShippingEstimateBadge(
        estimate: SearchEvent,
        selfServeUrlResolver: s0_2?,
        composer: Composer?,
        changed: Int,
        defaults: Int,
    ) {
        val currentEngine1 = composer as ComposerImpl
        currentEngine1.c0(346786239)
        var dirty1: Int
        if ((defaults and 0x1) != 0) {
            dirty1 = changed or 6
        } else if ((changed and 0xE) == 0) {
            dirty1 = (if (currentEngine1.f(estimate)) 4 else 2) or changed
        } else {
            dirty1 = changed
        }
        val resolverDefault = defaults and 0x2
        if (resolverDefault != 0) {
            dirty1 = dirty1 or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty1 = dirty1 or (if (currentEngine1.f(selfServeUrlResolver)) 32 else 16)
        }
        var resolver = selfServeUrlResolver
        if ((dirty1 and 0x5B) == 18 && currentEngine1.B()) {
            currentEngine1.V()
        } else {
            if (resolverDefault != 0) {
                resolver = r0.d(null, 3)
            }
            if (a0_2.d()) {
                a0_2.h(
                    346786239,
                    "com.galnevik.android.modules.plp.presentation.ui.component.product.ShippingEstimateBadge (ProductBadge.kt:50)",
                )
            }
            // Only a Loaded estimate yields text and value, taken from its data cast to
            // ShippingEstimate. Any other SearchEvent falls back to Pair("", 0). pair.second is
            // read through Number, so a value that is not numeric throws ClassCastException.
            val isLoaded = estimate is Loaded<*>
            val pair = if (isLoaded) {
                val loaded = (estimate as Loaded<*>).data as ShippingEstimate
                Pair(loaded.text, loaded.value)
            } else {
                Pair("", 0)
            }
            val text = pair.first
            val value = (pair.second as Number).toInt()
            // dirty1 shl 3 and 0x380 lifts the resolver bits into the third group, matching
            // resolver's place among the arguments, and adds 0x30C00. The content is a
            // TaggedComposableLambda over text and value, wrapped by wb.e_2.n under its key.
            v9.a_2.f(
                isLoaded,
                null,
                resolver,
                r0.e(null, 3),
                null,
                wb.e_2.n(currentEngine1, 1853576343, TaggedComposableLambda(text, value, 1)),
                currentEngine1,
                dirty1 shl 3 and 0x380 or 0x30C00,
                18,
            )
            if (a0_2.d()) {
                a0_2.g()
            }
        }
        val updateScope1 = currentEngine1.v()
        if (updateScope1 != null) {
            updateScope1.d = w.m_2(estimate, resolver, changed, defaults, 9)
        }
    }
}
