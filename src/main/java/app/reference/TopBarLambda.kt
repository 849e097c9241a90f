/*
 * A three-argument composable lambda whose switchingField is set by the constructor overload used:
 * a s1.d0_2 gives 0, a Function0 gives 1 and a Function1 gives 2. Mode 0 returns a modifier
 * bounding height by a count of text lines, taking pixelsPerLine as the minimum and
 * verticalPadding as the maximum, and measures one and two lines of sample text to find each
 * line's height. Modes 1 and 2 go through topBarContent, which composes content around the stored
 * function. Values are kept through E and m0 and rebuilt only when their keys report a change.
 */
package app.reference

import com.google.android.gms.internal.measurement.m3_2
import app.runtime.support.i3_2
import lu.l_2
import mu.r_2

class TopBarLambda private constructor(
    val switchingField: Int,
    val pixelsPerLine: Int,
    val verticalPadding: Int,
    val content: Any?
) : r_2(3), l_2 {

    constructor(pixelsPerLine: Int, verticalPadding: Int, function: Function0<*>) :
        this(1, pixelsPerLine, verticalPadding, function)

    constructor(pixelsPerLine: Int, verticalPadding: Int, function: Function1<*, *>) :
        this(2, pixelsPerLine, verticalPadding, function)

    constructor(pixelsPerLine: Int, verticalPadding: Int, style: s1.d0_2) :
        this(0, pixelsPerLine, verticalPadding, style)

    /**
     * When (changed and 81) equals 16 and B() is true, V() is called and nothing else runs; for
     * example changed 18 gives 16 and may skip, while 17 gives 17 and always runs.
     */
    fun topBarContent(scope: v.i1_2, composer: g0.i_2, changed: Int) {
        when (switchingField) {
            1 -> {
                if ((changed and 81) == 16) {
                    val composable = composer as g0.z_2
                    if (composable.B()) {
                        composable.V()
                        return
                    }
                }
                if (g0.a0_2.d()) g0.a0_2.h(-359291905, "com.storefront.android.modules.myaccount.presentation.ui.screens.MyAccountScreen.<anonymous>.<anonymous> (MyAccountScreen.kt:63)")
                // For example, verticalPadding 896 gives shifted 14, and the flags become (14 and
                // 112) or (14 and 14), which is 14.
                val shifted = verticalPadding shr 6
                m3_2.a(pixelsPerLine, content as Function0<*>, composer, (shifted and 112) or (shifted and 14))
                if (g0.a0_2.d()) g0.a0_2.g()
            }
            else -> {
                if ((changed and 81) == 16) {
                    val c = composer as g0.z_2
                    if (c.B()) {
                        c.V()
                        return
                    }
                }
                if (g0.a0_2.d()) g0.a0_2.h(-174844442, "com.storefront.android.modules.plp.presentation.ui.component.PlpTopBar.<anonymous> (PlpTopBar.kt:63)")
                val kb = content as Function1<*, *>
                val key = composer as g0.z_2
                key.b0(1157296644)
                val dirty = key.f(kb)
                // The block from m1.h1_2(10, kb) is rebuilt only when f(kb) reports a change or
                // the cached value is the sentinel.
                var block = key.E()
                val empty = b7.l_2.l
                if (dirty || block === empty) {
                    block = m1.h1_2(10, kb)
                    key.m0(block)
                }
                key.t(false)
                e0.i1_2.a(block as Function0<*>, androidx.compose.foundation.layout.c_2.i(s0.j_2.c, 48f), false, null, qn.f_2.a, key, 24624, 12)
                key.b0(1157296644)
                val keyAgain = key.f(kb)
                var blockAgain = key.E()
                if (keyAgain || blockAgain === empty) {
                    // A second block with 11 is cached separately, so the two actions stay
                    // distinct.
                    blockAgain = m1.h1_2(11, kb)
                    key.m0(blockAgain)
                }
                key.t(false)
                // Here verticalPadding is the first argument and (pixelsPerLine shr 6) and 14 the
                // flags, the other way round from mode 1.
                m3_2.a(verticalPadding, blockAgain as Function0<*>, key, (pixelsPerLine shr 6) and 14)
                if (g0.a0_2.d()) g0.a0_2.g()
            }
        }
    }

    /**
     * Mode 0 is handled inline; modes 1 and 2 both call topBarContent, whose own switch tells them
     * apart.
     */
    override fun y(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (switchingField) {
            0 -> {
                val changed = p2 as g0.i_2
                val composer = changed as g0.z_2
                composer.b0(408240218)
                if (g0.a0_2.d()) g0.a0_2.h(408240218, "androidx.compose.foundation.text.heightInLines.<anonymous> (HeightInLinesModifier.kt:58)")
                val minLines: Int = pixelsPerLine
                val maxLines: Int = verticalPadding
                com.facebook.login.z_2.d1(minLines, maxLines)
                var result: s0.m_2 = s0.j_2.c
                // The pair 1 and Int.MAX_VALUE means neither bound applies, so s0.j_2.c is
                // returned unchanged after closing the group.
                if (minLines == 1 && maxLines == Int.MAX_VALUE) {
                    if (g0.a0_2.d()) g0.a0_2.g()
                    composer.t(false)
                } else {
                    val measurer = composer.l(androidx.compose.ui.platform.d1_2.e) as e2.b_2
                    val layoutCache = composer.l(androidx.compose.ui.platform.d1_2.h) as x1.e_2
                    val layoutDir = composer.l(androidx.compose.ui.platform.d1_2.k) as e2.j_2
                    val inputBlock = content as s1.d0_2
                    composer.b0(511388516)
                    // Rebuilt only when inputBlock or layoutDir reports a change.
                    val m = composer.f(inputBlock) or composer.f(layoutDir)
                    var block = composer.E()
                    val empty = b7.l_2.l
                    if (m || block === empty) {
                        block = b1_2.f0(inputBlock, layoutDir)
                        composer.m0(block)
                    }
                    composer.t(false)
                    val resolvedInput = block as s1.d0_2
                    composer.b0(511388516)
                    val l = composer.f(layoutCache) or composer.f(resolvedInput)
                    var block2 = composer.E()
                    if (l || block2 === empty) {
                        val key = resolvedInput.a
                        val input = key.f
                        // Missing fields fall back to x1.m_2.h, 0 and 1.
                        val params = key.c ?: x1.m_2.h
                        val lineHeightVal = key.d?.a ?: 0
                        val lineHeightSource = key.e?.a ?: 1
                        block2 = (layoutCache as x1.g_2).b(input, params, lineHeightVal, lineHeightSource)
                        composer.m0(block2)
                    }
                    composer.t(false)
                    val textLayout = block2 as i3_2

                    // textLayout.value is among the keys, so a change in it remeasures both sample
                    // heights.
                    val keys = arrayOf<Any?>(measurer, layoutCache, inputBlock, layoutDir, textLayout.value)
                    composer.b0(-568225417)
                    var changed2 = false
                    for (i in 0..4) {
                        changed2 = changed2 or composer.f(keys[i])
                    }
                    var block3 = composer.E()
                    if (changed2 || block3 === empty) {
                        block3 = e2.i_2.b(j1_2.a(resolvedInput, measurer, layoutCache, j1_2.a, 1))
                        composer.m0(block3)
                    }
                    composer.t(false)
                    val singleLineHeight = (block3 as Number).toInt()

                    val keys2 = arrayOf<Any?>(measurer, layoutCache, inputBlock, layoutDir, textLayout.value)
                    composer.b0(-568225417)
                    var changed3 = false
                    for (i in 0..4) {
                        changed3 = changed3 or composer.f(keys2[i])
                    }
                    var block4 = composer.E()
                    if (changed3 || block4 === empty) {
                        // Two copies of the sample joined by a newline are measured with count 2.
                        val doubleInput = j1_2.a + "\n" + j1_2.a
                        block4 = e2.i_2.b(j1_2.a(resolvedInput, measurer, layoutCache, doubleInput, 2))
                        composer.m0(block4)
                    }
                    composer.t(false)
                    val doubleLineHeight = (block4 as Number).toInt()

                    // For example, single 20 and double 45 give 25 per line, so minLines 3 gives 2
                    // * 25 + 20 = 70 and maxLines Int.MAX_VALUE gives null.
                    val perLineHeight = doubleLineHeight - singleLineHeight
                    val minHeight = if (minLines == 1) null else (minLines - 1) * perLineHeight + singleLineHeight
                    val maxHeight = if (maxLines == Int.MAX_VALUE) null else (maxLines - 1) * perLineHeight + singleLineHeight
                    // An unbounded side becomes Float.NaN; a bounded height is converted through
                    // measurer.M before c_2.f.
                    val minDp = if (minHeight != null) measurer.M(minHeight) else Float.NaN
                    val maxDp = if (maxHeight != null) measurer.M(maxHeight) else Float.NaN
                    result = androidx.compose.foundation.layout.c_2.f(minDp, maxDp)
                    if (g0.a0_2.d()) g0.a0_2.g()
                    composer.t(false)
                }
                return result
            }
            1 -> {
                topBarContent(p1 as v.i1_2, p2 as g0.i_2, (p3 as Number).toInt())
                return Unit
            }
            else -> {
                topBarContent(p1 as v.i1_2, p2 as g0.i_2, (p3 as Number).toInt())
                return Unit
            }
        }
    }
}
