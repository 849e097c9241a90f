/*
 * Supplies product-card item content in one of two layouts picked by variant. Variant 0 places an
 * element built with the small spacing and then calls z_2.D with the item. Any other value calls
 * ProductInfo with the item. Each branch first runs the skip test: when eSlotId and 0x51 equals 16
 * and B() is true, V() is called and the method returns.
 */
package veldara

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import g0.a0_2
import app.catalog2.ProductItem
import lu.l_2
import app.theme.SpacingLocal
import mu.r_2
import u6.ProductInfoComposables

class ProductScaffoldLambda(
    @JvmField val item: ProductItem,
    @JvmField val changedFlags: Int,
    @JvmField val variant: Int
) : r_2(3), l_2 {

    fun content(
        p1: v.v_2,
        engine: Composer,
        eSlotId: Int
    ): Unit {
        val currentVariant = variant
        val currentItem = item
        val currentChangedFlags = changedFlags
        val changed = eSlotId
        when (currentVariant) {
            0 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = engine as ComposerImpl
                    if (composerImpl.B()) {
                        composerImpl.V()
                        return
                    }
                }
                if (a0_2.d()) {
                    a0_2.h(
                        2000590566,
                        "com.galnevik.android.modules.plp.presentation.ui.component.product.ProductGridItem.<anonymous> (ProductGridItem.kt:65)",
                    )
                }
                // The element built by c_2.e reads the small spacing from
                // SpacingLocal.getSpacing(engine) on every call.
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.e(s0.j_2.c, SpacingLocal.getSpacing(engine).small), engine, 0)
                // changedFlags and 0xE forwards only bits 1-3 of the captured flags, so 0x36 gives
                // 6. ProductInfo in the other branch receives the same value.
                com.facebook.login.z_2.D(currentItem, engine, currentChangedFlags and 0xE)
                if (a0_2.d()) {
                    a0_2.g()
                }
            }
            else -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl2 = engine as ComposerImpl
                    if (composerImpl2.B()) {
                        composerImpl2.V()
                        return
                    }
                }
                if (a0_2.d()) {
                    a0_2.h(
                        -1561978474,
                        "com.galnevik.android.modules.plp.presentation.ui.component.product.ProductListItem.<anonymous> (ProductListItem.kt:61)",
                    )
                }
                ProductInfoComposables.ProductInfo(currentItem, engine, currentChangedFlags and 0xE)
                if (a0_2.d()) {
                    a0_2.g()
                }
            }
        }
    }

    /**
     * Both branches make the same call, and content switches on variant again.
     */
    override fun y(p1: Any?, p2: Any?, p3: Any?): Any {
        return when (variant) {
            0 -> content(p1 as v.v_2, p2 as Composer, (p3 as Number).toInt())
            else -> content(p1 as v.v_2, p2 as Composer, (p3 as Number).toInt())
        }
    }
}
