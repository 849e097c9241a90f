/*
 * Supplies product-card content in one of two layouts picked by variant. Variant 0 places only a
 * raised favorite button, and any other value places a ProductImage followed by the favorite
 * button. y casts its untyped arguments and calls content, which fills in the scope bits of
 * eSlotId. If those bits show nothing changed and B() is true, content skips through V();
 * otherwise it renders from the item, onClick and changedFlags captured at construction.
 */
package veldara

import androidx.compose.ui.ZIndexElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import g0.a0_2
import app.catalog2.ProductItem
import lu.l_2
import app.theme.SpacingLocal
import mu.r_2
import ui.clicks.ProductImages
import x9.FavoriteButtons

class ProductItemLambda(
    @JvmField val item: ProductItem,
    @JvmField val onClick: Function1<Any?, Unit>,
    @JvmField val changedFlags: Int,
    @JvmField val variant: Int
) : r_2(3), l_2 {

    fun content(
        p1: v.p_2,
        engine: Composer,
        eSlotId: Int
    ): Unit {
        var actualESlotId = eSlotId
        when (variant) {
            0 -> {
                // When the caller left the 0xE group empty, f(p1) picks 4 or 2 for it. Example:
                // eSlotId 16 with f false becomes 18, and 18 and 0x5B = 18, so B() decides whether
                // to skip.
                if ((actualESlotId and 0xE) == 0) {
                    actualESlotId = actualESlotId or (if (!(engine as ComposerImpl).f(p1)) 2 else 4)
                }
                if ((actualESlotId and 0x5B) != 18 || !(engine as ComposerImpl).B()) {
                    if (a0_2.d()) {
                        a0_2.h(
                            -1921115808,
                            "com.galnevik.android.modules.plp.presentation.ui.component.product.ProductGridItem.<anonymous> (ProductGridItem.kt:50)",
                        )
                    }
                    val isFavorite = item.isFavorite
                    val currentParams = onClick
                    val alignedModifier = p1.a(s0.j_2.c, z6.d_2.s)
                    // keep the favorite button drawn above the product image
                    val raisedModifier = alignedModifier.m(ZIndexElement(1.0f))
                    // Only bits 7-9 of changedFlags reach FavoriteButton, shifted down to bits
                    // 4-6. For example, changedFlags 0x100 gives 0x20.
                    FavoriteButtons.FavoriteButton(
                        isFavorite,
                        currentParams,
                        androidx.compose.foundation.layout.a_2.p(raisedModifier, 0.0f, 6.0f, 6.0f, 0.0f, 9),
                        engine,
                        (changedFlags shr 0x3) and 0x70,
                        0,
                    )
                    if (a0_2.d()) {
                        a0_2.g()
                    }
                } else {
                    (engine as ComposerImpl).V()
                }
            }
            else -> {
                // Applies the same scope-bit fill and skip test as variant 0.
                if ((actualESlotId and 0xE) == 0) {
                    actualESlotId = actualESlotId or (if (!(engine as ComposerImpl).f(p1)) 2 else 4)
                }
                if ((actualESlotId and 0x5B) != 18 || !(engine as ComposerImpl).B()) {
                    if (a0_2.d()) {
                        a0_2.h(
                            896099825,
                            "com.galnevik.android.modules.plp.presentation.ui.component.product.ProductListItem.<anonymous> (ProductListItem.kt:40)",
                        )
                    }
                    val image = item.image
                    val imageFlag = item.imageFlag
                    val contentScale = f7.a_2.o
                    // The image comes first and the button second within the same scope. Here the
                    // button gets no ZIndexElement, only the placement from p1.a.
                    ProductImages.ProductImage(
                        image,
                        imageFlag,
                        p1.a(
                            androidx.compose.foundation.layout.a_2.l(
                                androidx.compose.foundation.layout.c_2.i(s0.j_2.c, 128f),
                                SpacingLocal.getSpacing(engine).small,
                            ),
                            z6.d_2.u,
                        ),
                        contentScale,
                        engine,
                        3072,
                        0,
                    )
                    FavoriteButtons.FavoriteButton(item.isFavorite, onClick, p1.a(s0.j_2.c, z6.d_2.s), engine, (changedFlags shr 0x3) and 0x70, 0)
                    if (a0_2.d()) {
                        a0_2.g()
                    }
                } else {
                    (engine as ComposerImpl).V()
                }
            }
        }
    }

    /**
     * Both branches make the same call, and content switches on variant again.
     */
    override fun y(p1: Any?, p2: Any?, p3: Any?): Any {
        return when (variant) {
            0 -> content(p1 as v.p_2, p2 as Composer, (p3 as Number).toInt())
            else -> content(p1 as v.p_2, p2 as Composer, (p3 as Number).toInt())
        }
    }
}
