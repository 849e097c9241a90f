/*
 * A one-argument lambda whose caseIndex picks its job. Cases 0 and 1 place a child during layout,
 * shifted along one axis by a value the modifier's state holds, and any other case fills a lazy
 * list. The two public constructors reorder their arguments into the private one, so the layout
 * constructor keeps the scope in source, the placeable in placement and the modifier in callback.
 * invoke casts its argument to the scope type that the chosen job expects.
 */
package app.reference

import mu.r_2

class LayoutAndListLambda private constructor(
    val caseIndex: Int,
    val source: Any?,
    val placement: Any?,
    val extent: Int,
    val callback: Any?
) : r_2(1), Function1<Any?, Any?> {

    constructor(source: Any?, callback: Function1<*, *>, extent: Int, placement: Any?, caseIndex: Int) :
        this(caseIndex, source, placement, extent, callback)

    constructor(scope: k1.k0_2, modifier: k1.v_2, placeable: k1.u0_2, extent: Int, caseIndex: Int) :
        this(caseIndex, scope, placeable, extent, modifier)

    /**
     * Both cases build a rect from the modifier's d and e and the layout from f, let state.b
     * update with orientation, rect, extent and size, then place the placeable at the negated
     * state.a() on that axis.
     */
    fun placeChildren(layoutScope: k1.t0_2) {
        when (caseIndex) {
            0 -> {
                val measureScope = source as k1.k0_2
                val modifier = callback as k0_2
                val offset = modifier.d
                val transformed = modifier.e
                val layoutResult = modifier.f.invoke() as a2_2?
                val layout: s1.b0_2? = if (layoutResult != null) layoutResult.a else null
                // Only the horizontal case passes the real layout direction; the vertical case
                // always passes false.
                val rtl = measureScope.layoutDirection == e2.j_2.Rtl
                val placeable = placement as k1.u0_2
                val rect = com.facebook.login.z_2.I(measureScope, offset, transformed, layout, rtl, placeable.d)
                val orientation = s.y0_2.Horizontal
                val size = placeable.d
                val state = modifier.c
                state.b(orientation, rect, extent, size)
                // For example, if state.a() is 30 the placeable goes to x ou.c_2.b(-30) and y 0.
                k1.t0_2.f(layoutScope, placeable, ou.c_2.b(-state.a()), 0)
            }
            else -> {
                val measureScope = source as k1.k0_2
                val modifier = callback as e2_2
                val offset = modifier.d
                val transformed = modifier.e
                val layoutResult = modifier.f.invoke() as a2_2?
                val layout: s1.b0_2? = if (layoutResult != null) layoutResult.a else null
                val placeable = placement as k1.u0_2
                val rect = com.facebook.login.z_2.I(measureScope, offset, transformed, layout, false, placeable.d)
                val orientation = s.y0_2.Vertical
                // Vertical uses placeable.e as size where horizontal uses placeable.d, and the
                // offset moves to y.
                val size = placeable.e
                val state = modifier.c
                state.b(orientation, rect, extent, size)
                k1.t0_2.f(layoutScope, placeable, 0, ou.c_2.b(-state.a()))
            }
        }
    }

    /**
     * Case 2 adds one block for each element of a plain list; every other case builds a header, a
     * fixed item, an optional history header and the entries, in that order.
     */
    fun populateLazyList(x: w.x_2) {
        when (caseIndex) {
            2 -> {
                val list = source as List<*>
                val itemAction = callback as Function1<*, *>
                val secondaryAction = placement as Function1<*, *>
                val keySource = pl.e_2.r
                val size = list.size
                val keys = xh.a_2(keySource, list, 4)
                val itemContent = wb.e_2.o(-632812321, sn.c_2(list, itemAction, extent, secondaryAction, 1), true)
                (x as w.h_2).m(size, keys, itemContent)
            }
            else -> {
                val history = source as mp.r_2
                val hasQuery = history.c.length > 0
                // The first header is added only when history.c is non-empty.
                if (hasQuery) {
                    val header = wb.e_2.o(744291275, g0.m_2(history, callback as Function1<*, *>, extent, 4), true)
                    (x as w.h_2).l(null, null, header)
                }
                // Always added, after the query header and before everything else.
                w.w_2.b(x, pp.a_2.a)
                val mode = history.d
                val entries = history.a
                // The history header appears only in HISTORY mode and only when there is at least
                // one entry.
                if (mode == mp.q_2.HISTORY && !entries.isEmpty()) {
                    val historyHeader = wb.e_2.o(877246658, ig.n_2(callback as Function1<*, *>, extent, 2), true)
                    (x as w.h_2).l(null, null, historyHeader)
                }
                val itemAction = callback as Function1<*, *>
                val itemState = placement as g0.j1_2
                val size = entries.size
                val keys = p.a0_2(11, entries)
                // Entries go last, with keys from p.a0_2 and the same action and extent as the
                // headers.
                val itemContent = wb.e_2.o(-1091073711, sn.c_2(entries, itemAction, extent, itemState, 2), true)
                (x as w.h_2).m(size, keys, itemContent)
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0, 1 -> { placeChildren(p1 as k1.t0_2); return Unit }
            else -> { populateLazyList(p1 as w.x_2); return Unit }
        }
    }
}
