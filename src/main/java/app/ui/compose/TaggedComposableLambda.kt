/*
 * Holds a text, a changed-flags integer and a kind, and y draws the body that the kind selects,
 * given a scope, a composer and a flags integer. y draws kind 1 itself as a product badge and
 * sends kind 0 and every other kind to rowContent. rowContent draws the text either plainly or
 * with a weighted, navy-coloured style. Each branch wraps its drawing in the g0.a0_2 h and g calls
 * only when d() returns true.
 */
package app.ui.compose

import app.theme.ColorPalette
import veldara.ProductBadges

/** Composable lambda bodies: snack bar action text (kind 0), shipping estimate badge (kind 1) and search history item text (other kinds). */
class TaggedComposableLambda(
    val text: String,
    val changed: Int,
    val kind: Int,
) : mu.r_2(3), lu.l_2 {

    /**
     * Only kind 0 and the other kinds reach this from y; kind 1 would fall into the else branch if
     * it were called here directly.
     */
    fun rowContent(scope: v.i1_2, composer: g0.i_2, flags: Int) {
        val kind = this.kind
        val changed = this.changed
        when (kind) {
            0 -> {
                // When the flags masked with 0x51 equal 16 and the composer's B() returns true,
                // V() is called and the text is not drawn.
                if ((flags and 0x51) == 16) {
                    val impl = composer as g0.z_2
                    if (impl.B()) {
                        impl.V()
                        return
                    }
                }
                if (g0.a0_2.d()) {
                    g0.a0_2.h(
                        540415036,
                        "com.galnevik.android.common.ui.component.BasicSnackBar.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SnackBar.kt:115)",
                    )
                }
                // Of changed, only the bits left after a 15-bit shift and a mask with 0xe are
                // forwarded; the other arguments stay zero, null or false.
                e0.f3_2.b(
                    text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    (changed shr 15) and 0xe, 0, 131070,
                )
                if (g0.a0_2.d()) {
                    g0.a0_2.g()
                }
                return
            }
            else -> {
                // When the flag bits under 0xe are clear, 4 or 2 is merged in depending on
                // f(scope); for example, flags 0 becomes 4 or 2.
                val dirty = if ((flags and 0xe) == 0) {
                    (if ((composer as g0.z_2).f(scope)) 4 else 2) or flags
                } else {
                    flags
                }
                // The early return works as in kind 0, but it tests dirty masked with 0x5b against
                // 18.
                if ((dirty and 0x5b) == 18) {
                    val impl = composer as g0.z_2
                    if (impl.B()) {
                        impl.V()
                        return
                    }
                }
                if (g0.a0_2.d()) {
                    g0.a0_2.h(
                        -755632030,
                        "com.galnevik.android.modules.search.presentation.ui.components.HistoryItem.<anonymous> (BasicSearchItem.kt:59)",
                    )
                }
                // Weight 1.0 with true stretches the text across the space the scope leaves in its
                // row.
                val modifier = scope.a(s0.j_2.c, 1.0f, true)
                val fontSize = com.facebook.share.internal.d_2.f0(16)
                val color = ColorPalette.navy
                e0.f3_2.b(
                    text, modifier, color, fontSize, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null, null, composer,
                    (changed and 0xe) or 0xd80, 3120, 120816,
                )
                if (g0.a0_2.d()) {
                    g0.a0_2.g()
                }
                return
            }
        }
    }

    override fun y(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                rowContent(p1 as v.i1_2, p2 as g0.i_2, (p3 as Number).toInt())
                return Unit
            }
            1 -> {
                val scope = p1 as p.h0_2
                val composer = p2 as g0.i_2
                (p3 as Number).toInt()
                if (g0.a0_2.d()) {
                    g0.a0_2.h(
                        1853576343,
                        "com.galnevik.android.modules.plp.presentation.ui.component.product.ShippingEstimateBadge.<anonymous> (ProductBadge.kt:63)",
                    )
                }
                val text = this.text
                val changed = this.changed
                ProductBadges.ProductBadge(
                    text,
                    if (changed >= 1) ProductBadges.primaryBadgeColor else ColorPalette.teal,
                    if (changed >= 1) ProductBadges.secondaryBadgeColor else x0.q_2.d,
                    composer,
                    0,
                    0,
                )
                if (g0.a0_2.d()) {
                    g0.a0_2.g()
                }
                return Unit
            }
            else -> {
                rowContent(p1 as v.i1_2, p2 as g0.i_2, (p3 as Number).toInt())
                return Unit
            }
        }
    }
}
