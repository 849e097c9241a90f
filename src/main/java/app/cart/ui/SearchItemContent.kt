/*
 * Draws one search suggestion row into a Compose composer, with [kind] choosing between two
 * layouts. y is the generic entry point: it unpacks its three untyped arguments and hands them to
 * renderContent. Both layouts first run the same skip test, then wrap their drawing in a trace
 * section opened by a0_2.h and closed by a0_2.g. Kind 0 builds its own row node step by step and
 * puts a painter, a spacer and the text into it. Any other kind emits only the text, using the
 * scope's modifier.
 */
package app.cart.ui

import androidx.compose.foundation.layout.VerticalAlignElement
import app.reference.b1_2
import com.galnevik.android.R
import app.screen.f3_2
import app.runtime.support.a0_2
import app.runtime.support.i_2
import app.runtime.support.s1_2
import app.runtime.support.z_2
import k1.h0_2
import lu.l_2
import mu.p_2
import mu.r_2
import s0.j_2
import s0.m_2
import app.bridge.callbacks.h1_2
import app.bridge.callbacks.h_2
import app.bridge.callbacks.i1_2

/**
 * Row content of the search suggestion items: [kind] 0 draws the category suggestion
 * (icon, spacer and text), any other value draws the plain suggestion text.
 */
class SearchItemContent(
    @JvmField val label: s1.f_2,
    @JvmField val kind: Int,
) : r_2(3), l_2<Any?, Any?, Any?, Any?> {

    /**
     * Both branches make the same call because renderContent does the kind split itself. The casts
     * throw ClassCastException unless scope is an i1_2, composer an i_2 and changed a Number.
     */
    override fun y(scope: Any?, composer: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> {
                renderContent(scope as i1_2, composer as i_2, (changed as Number).toInt())
                return Unit
            }
            else -> {
                renderContent(scope as i1_2, composer as i_2, (changed as Number).toInt())
                return Unit
            }
        }
    }

    /**
     * Returns early without drawing when the skip test passes and the composer's B() reports that
     * skipping is allowed. In that case V() is called instead of emitting anything.
     */
    fun renderContent(scope: i1_2, composer: i_2, changed: Int) {
        val baseModifier = j_2.c
        val unchangedBits = 2
        when (kind) {
            0 -> {
                // Skip when the inputs are unchanged and the composer allows skipping.
                if (((if ((changed and 0xe) == 0) (if ((composer as z_2).f(scope)) 4 else unchangedBits) or changed else changed) and 0x5b) == 18) {
                    val composerImpl = composer as z_2
                    if (composerImpl.B()) {
                        composerImpl.V()
                        return
                    }
                }
                // Tracing is opened only when a0_2.d() is true. Each branch closes it again before
                // returning.
                if (a0_2.d()) {
                    a0_2.h(-1353677712, "com.galnevik.android.modules.search.presentation.ui.components.CategorySuggestionItem.<anonymous> (BasicSearchItem.kt:134)")
                }

                // Unlike the other branch, the scope's modifier is built on c_2.m(baseModifier)
                // rather than on baseModifier itself.
                val rowModifier: m_2 = scope.a(androidx.compose.foundation.layout.c_2.m(baseModifier), 1.0f, true)
                val text = label
                val composerImpl = composer as z_2
                composerImpl.b0(693286680)
                val arrangement = h_2.a
                val alignment = z6.d_2.z
                val measurePolicy: h0_2 = h1_2.a(arrangement, alignment, composerImpl, 0)
                composerImpl.b0(-1323940314)
                val compositeKeyHash = p_2.M(composerImpl)
                val localMap: s1_2 = composerImpl.o()
                m1.i_2.B0.javaClass
                val nodeFactory = m1.h_2.b
                val materializer = androidx.compose.ui.layout.a_2.k(rowModifier)
                // If the composer's b field is not a g0.d_2, p_2.e0() runs and a
                // NullPointerException ends rendering before any node is made.
                if (composerImpl.b !is g0.d_2) {
                    p_2.e0()
                    throw NullPointerException()
                }
                composerImpl.e0()
                // When N is set, a new node is created from nodeFactory. Otherwise o0() is called
                // and no new node is created.
                if (composerImpl.N) {
                    composerImpl.n(nodeFactory)
                } else {
                    composerImpl.o0()
                }
                // The measure policy and the local map are written through the setters m1.h_2.f
                // and m1.h_2.e. The measure policy is derived from the same alignment that the
                // painter's element uses below.
                b1_2.h0(composerImpl, measurePolicy, m1.h_2.f)
                b1_2.h0(composerImpl, localMap, m1.h_2.e)
                val setKeyHash = m1.h_2.i
                if (composerImpl.N || composerImpl.E() != compositeKeyHash) {
                    p.a_2.r(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                }
                // Applies the materialized row modifier to the node before its children, the
                // painter, spacer and text, are emitted.
                p.a_2.s(0, materializer, p.a_2.j(composerImpl, "composer", composerImpl), composerImpl, 2058660585)

                val painter = hx.h0_2.I(R.drawable.ic_sub, composerImpl, 0)
                val element = VerticalAlignElement(alignment)

                androidx.compose.foundation.a_2.b(
                    painter,
                    "",
                    androidx.compose.foundation.layout.a_2.p(element, 0.0f, 6.0f, 0.0f, 0.0f, 13),
                    null,
                    null,
                    0.0f,
                    null,
                    composerImpl,
                    56,
                    120
                )

                // Spacer-like element sized by c_2.l(baseModifier, 4.0f), placed between the
                // painter and the text.
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.l(baseModifier, 4.0f), composerImpl, 6)
                val fontSize = com.facebook.share.internal.d_2.f0(16)

                f3_2.c(
                    text,
                    null,
                    mg.a_2.j,
                    fontSize,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    2,
                    false,
                    2,
                    0,
                    null,
                    null,
                    null,
                    composerImpl,
                    3456,
                    3120,
                    251890
                )
                // This branch closes the trace when p.a_2.y returns true, rather than testing
                // a0_2.d() as the other branch does.
                if (p.a_2.y(composerImpl, false, true, false, false)) {
                    a0_2.g()
                }
                return
            }
            else -> {
                // Skip when the inputs are unchanged and the composer allows skipping.
                if (((if ((changed and 0xe) == 0) (if ((composer as z_2).f(scope)) 4 else unchangedBits) or changed else changed) and 0x5b) == 18) {
                    val composerImpl = composer as z_2
                    if (composerImpl.B()) {
                        composerImpl.V()
                        return
                    }
                }
                if (a0_2.d()) {
                    a0_2.h(1288671437, "com.galnevik.android.modules.search.presentation.ui.components.SuggestionItem.<anonymous>.<anonymous> (BasicSearchItem.kt:97)")
                }
                // The same font size is used as in kind 0, but with color mg.a_2.i instead of
                // mg.a_2.j.
                val fontSize = com.facebook.share.internal.d_2.f0(16)
                val color = mg.a_2.i
                val weightModifier: m_2 = scope.a(baseModifier, 1.0f, true)

                // Here the text takes the scope modifier directly and is passed the untyped
                // composer, since no row node is built in this branch.
                f3_2.c(
                    label,
                    weightModifier,
                    color,
                    fontSize,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    2,
                    false,
                    2,
                    0,
                    null,
                    null,
                    null,
                    composer,
                    3456,
                    3120,
                    251888
                )
                if (a0_2.d()) {
                    a0_2.g()
                }
                return
            }
        }
    }
}
