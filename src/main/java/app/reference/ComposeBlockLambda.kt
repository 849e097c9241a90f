/*
 * Holds five captured values and a mode number, and its three-argument y runs one of three
 * composable bodies chosen by switchingField. Mode 0 builds a drawing modifier for a text cursor
 * from textStyle, cursorState, selection and payload. Mode 1 lays out content that fades and
 * scales in. Any other value resolves state for movable content from textStyle or cursorState. The
 * fields are typed Any? and cast inside each branch, so the values given to the constructor must
 * match the mode, and each branch keeps its b0 calls balanced by t calls before returning.
 */
package app.reference

import app.screen.h2_2
import app.screen.j2
import app.screen.k2_2
import app.runtime.support.o2_2
import app.runtime.support.t2_2
import lu.l_2
import mu.r_2

class ComposeBlockLambda(
    val textStyle: Any?,
    val cursorState: Any?,
    val selection: Any?,
    val payload: Any?,
    val switchingField: Int
) : r_2(3), l_2 {
    /**
     * phase, state and diff are cast differently in each branch, and in mode 1 diff must be a
     * Number holding the flag word.
     */
    override fun y(phase: Any?, state: Any?, diff: Any?): Any? {
        when (switchingField) {
            0 -> {
                val content = phase as s0.m_2
                val changed = state as g0.i_2
                val composer = changed as g0.z_2
                composer.b0(1634330012)
                // The h call here and the g call before returning run only when g0.a0_2.d() is
                // true, so both are skipped together otherwise.
                if (g0.a0_2.d()) {
                    g0.a0_2.h(1634330012, "androidx.compose.foundation.text.cursor.<anonymous> (TextFieldCursor.kt:44)")
                }
                composer.b0(-492369756)
                // The value from E() is replaced with z6.l_2.a(1.0f) and stored with m0 only when
                // it is the sentinel b7.l_2.l, so later passes reuse the first object.
                var cached = composer.E()
                if (cached === b7.l_2.l) {
                    cached = z6.l_2.a(1.0f)
                    composer.m0(cached)
                }
                composer.t(false)
                val infiniteAnim = cached as q.d_2
                val style = textStyle as x0.m_2
                // Hidden when the brush is a solid colour with the unspecified value
                val shouldShowBubble = !(style is x0.l0_2 && style.a == x0.q_2.h)
                // Stays s0.j_2.c unless every check below passes, so the content modifier is
                // returned unwrapped by default.
                var result: s0.m_2 = s0.j_2.c
                val cursorBrush = cursorState as z1_2
                if (cursorBrush.b()) {
                    val selectionAnchorInfo = selection as y1.c0_2
                    // Needs cursorBrush.b(), s1.c0_2.b on the selection's b field, and
                    // shouldShowBubble; for example, a solid brush whose colour is x0.q_2.h makes
                    // shouldShowBubble false and skips the wrap.
                    if (s1.c0_2.b(selectionAnchorInfo.b) && shouldShowBubble) {
                        val captured = selectionAnchorInfo.b
                        val captured2 = s1.c0_2(captured)
                        val bubbleAnimDuration = f1_2(infiniteAnim, null)
                        wb.e_2.b(selectionAnchorInfo.a, captured2, bubbleAnimDuration, composer, 512)
                        val mapping = payload as y1.p_2
                        result = androidx.compose.ui.draw.a_2.e(
                            content,
                            g1_2(infiniteAnim, mapping, selectionAnchorInfo, cursorBrush, style, 0)
                        )
                    }
                }
                if (g0.a0_2.d()) g0.a0_2.g()
                composer.t(false)
                return result
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val content = phase as Function2<Any?, Any?, Any?>
                val changed = state as g0.i_2
                val flags = (diff as Number).toInt()
                // If the low bits (flags and 14) are empty, adds 4 when h(content) is true and 2
                // otherwise; for example, flags 16 becomes 18 or 20.
                val dirty = if ((flags and 14) == 0) flags or (if ((changed as g0.z_2).h(content)) 4 else 2) else flags
                // With dirty 18, (18 and 91) is 18, so when B() is true V() is called and nothing
                // is laid out.
                if ((dirty and 91) == 18 && (changed as g0.z_2).B()) {
                    (changed as g0.z_2).V()
                } else {
                    if (g0.a0_2.d()) g0.a0_2.h(-94104314, "androidx.compose.material.FadeInFadeOutWithScale.<anonymous>.<anonymous> (SnackbarHost.kt:270)")
                    a4.t_2.y(textStyle)
                    a4.t_2.y(cursorState)
                    // target is fixed true, so duration is always 150, opacity starts at 0.0f and
                    // scale at 0.8f; the not-target paths are never taken.
                    val target = true
                    var delay = 75
                    val duration = if (target) 150 else 75
                    // delay falls from 75 to 0 when the list from au.k0_2.z has exactly one
                    // element, so that content appears without waiting.
                    if (!target || au.k0_2.z(selection as List<*>).size == 1) {
                        delay = 0
                    }
                    val fadeSpec = q.l1_2(duration, delay, q.a0_2.b)
                    a4.t_2.y(textStyle)
                    val fadeKey = e0.k_2(3, null, payload as e0.f1_2)
                    val enterAnim = changed as g0.z_2
                    enterAnim.b0(1016418159)
                    if (g0.a0_2.d()) g0.a0_2.h(1016418159, "androidx.compose.material.animatedOpacity (SnackbarHost.kt:342)")
                    enterAnim.b0(-492369756)
                    // Created once with the start opacity and reused through E() and m0, like the
                    // cached value in mode 0.
                    var opacityAnim = enterAnim.E()
                    if (opacityAnim === b7.l_2.l) {
                        opacityAnim = z6.l_2.a(if (!target) 1.0f else 0.0f)
                        enterAnim.m0(opacityAnim)
                    }
                    enterAnim.t(false)
                    val opacityState = opacityAnim as q.d_2
                    // Receives target and the opacity state with its spec and key; the scale is
                    // handled the same way below with its own spec.
                    wb.e_2.c(target, j2(opacityState, target, fadeSpec, fadeKey, null), enterAnim, 64)
                    val animatedOpacity = opacityState.c
                    if (g0.a0_2.d()) g0.a0_2.g()
                    enterAnim.t(false)
                    val fadeOpacitySpec = q.a0_2.a
                    val scaleSpec = q.l1_2(duration, delay, fadeOpacitySpec)
                    enterAnim.b0(2003504988)
                    if (g0.a0_2.d()) g0.a0_2.h(2003504988, "androidx.compose.material.animatedScale (SnackbarHost.kt:359)")
                    enterAnim.b0(-492369756)
                    var scaleAnim = enterAnim.E()
                    if (scaleAnim === b7.l_2.l) {
                        scaleAnim = z6.l_2.a(if (!target) 1.0f else 0.8f)
                        enterAnim.m0(scaleAnim)
                    }
                    enterAnim.t(false)
                    val scaleState = scaleAnim as q.d_2
                    wb.e_2.c(target, k2_2(scaleState, target, scaleSpec, null), enterAnim, 64)
                    val animatedScale = scaleState.c
                    if (g0.a0_2.d()) g0.a0_2.g()
                    enterAnim.t(false)
                    // The current animated scale is used for both axes and the current opacity as
                    // alpha.
                    val animModifier1 = androidx.compose.ui.graphics.a_2.k(
                        s0.j_2.c,
                        (animatedScale.value as Number).toFloat(),
                        (animatedScale.value as Number).toFloat(),
                        (animatedOpacity.value as Number).toFloat(),
                        0.0f, null, false, 131064
                    )
                    a4.t_2.y(textStyle)
                    val animModifier2 = q1.m_2.a(animModifier1, false, h2_2(0))
                    enterAnim.b0(733328855)
                    val measurePolicy = v.o_2.c(z6.d_2.q, false, changed, 0)
                    enterAnim.b0(-1323940314)
                    val densityState = mu.p_2.M(changed)
                    val layoutDirState = enterAnim.o()
                    val factory = m1.h_2.b
                    val skippableLambda = androidx.compose.ui.layout.a_2.k(animModifier2)
                    // Throws if enterAnim.b is not a g0.d_2, before any further step runs.
                    if (enterAnim.b !is g0.d_2) {
                        mu.p_2.e0()
                        throw NullPointerException()
                    }
                    enterAnim.e0()
                    // N selects between calling n with the factory and calling o0.
                    if (enterAnim.N) enterAnim.n(factory) else enterAnim.o0()
                    b1_2.h0(changed, measurePolicy, m1.h_2.f)
                    b1_2.h0(changed, layoutDirState, m1.h_2.e)
                    val setDensity = m1.h_2.i
                    // setDensity is applied only when N is true or the value from E() differs from
                    // densityState.
                    if (enterAnim.N || enterAnim.E() != densityState) {
                        p.a_2.r(densityState, enterAnim, densityState, setDensity)
                    }
                    skippableLambda.y(o2_2(changed), changed, 0)
                    enterAnim.b0(2058660585)
                    // Only the low bits of dirty (dirty and 14) are passed on to the content.
                    content.invoke(changed, dirty and 14)
                    enterAnim.t(false)
                    enterAnim.t(true)
                    enterAnim.t(false)
                    enterAnim.t(false)
                    if (g0.a0_2.d()) g0.a0_2.g()
                }
                return Unit
            }
            else -> {
                val content = phase as g0.d_2
                val changed = state as t2_2
                a4.t_2.x(content, "<anonymous parameter 0>", changed, "slots", diff as g0.e0_2, "<anonymous parameter 2>")
                // Takes r from textStyle; if null, asks cursorState's c through h(); if that is
                // null too, reports the message and throws.
                var r = textStyle as g0.h1_2?
                if (r == null) {
                    val k = (cursorState as g0.z_2).c
                    a4.t_2.y(selection)
                    r = k.h()
                    if (r == null) {
                        g0.a0_2.b("Could not resolve state for movable content")
                        throw NullPointerException()
                    }
                }
                // Passes to f whether changed.m is at most 0 and o at the slot after r equals 1.
                g0.a0_2.f(changed.m <= 0 && changed.o(changed.r + 1) == 1)
                val group = changed.r
                changed.h
                changed.i
                changed.a(1)
                changed.J()
                changed.e()
                throw NullPointerException()
            }
        }
    }
}
