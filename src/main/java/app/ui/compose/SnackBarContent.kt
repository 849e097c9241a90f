package app.ui.compose

import androidx.compose.foundation.layout.LayoutWeightElement
import app.components.SerializationExceptions
import app.layout.ComposeGroups
import app.layout.ComposeUtils

/** Snack bar body: an optional progress line above a row with icon, message, description and action button. */
class SnackBarContent(
    val timeoutDuration: Long,
    val animationDuration: Long,
    val contentColor: Long,
    val changedFlags: Int,
    val iconResId: Int?,
    val actionText: String?,
    val messageText: String,
    val descriptionText: String,
    val onActionClick: Function0<Unit>,
) : mu.r_2(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as g0.i_2
        // Mask 0xb equal to 2 means the content is unchanged, so it is skipped when the composer
        // allows.
        if (((p2 as Number).toInt() and 0xb) == 2 && (composer as g0.z_2).B()) {
            (composer as g0.z_2).V()
        } else {
            if (g0.a0_2.d()) {
                g0.a0_2.h(-639808551, "com.galnevik.android.common.ui.component.BasicSnackBar.<anonymous> (SnackBar.kt:79)")
            }
            val modifier = s0.j_2.c
            val columnModifier = androidx.compose.foundation.layout.c_2.c(modifier)
            val timeoutDuration = timeoutDuration
            val animationDuration = animationDuration
            val contentColor = contentColor
            val msg = messageText
            val dismissTimer = onActionClick
            val composer2 = composer as g0.z_2

            composer2.b0(-483455358)
            val verticalArrangement = v.h_2.c
            val horizontalAlignment = z6.d_2.C
            val columnMeasurePolicy = v.u_2.a(verticalArrangement, horizontalAlignment, composer2, 0)
            composer2.b0(-1323940314)
            val keyHash = mu.p_2.M(composer2)
            val compositionLocalMap = composer2.o()
            val constructor = m1.h_2.b
            val composableLambda = androidx.compose.ui.layout.a_2.k(columnModifier)
            // A node can be emitted only under a compose applier; otherwise composition fails at
            // once.
            val hasApplier = composer2.b is g0.d_2
            if (!hasApplier) {
                mu.p_2.e0()
                throw NullPointerException()
            }
            composer2.e0()
            // While inserting, a new layout node is created; otherwise the existing one is reused.
            if (composer2.N) {
                composer2.n(constructor)
            } else {
                composer2.o0()
            }
            val setMeasurePolicy = m1.h_2.f
            b0.b1_2.h0(composer2, columnMeasurePolicy, setMeasurePolicy)
            val setCompositionLocals = m1.h_2.e
            b0.b1_2.h0(composer2, compositionLocalMap, setCompositionLocals)
            val setKeyHash = m1.h_2.i
            // The key hash is written on first insert or when it differs from the stored one,
            // keeping slot identity stable.
            if (composer2.N || composer2.E() != keyHash) {
                ComposeUtils.setSizeAndLayout(keyHash, composer2, keyHash, setKeyHash)
            }
            ComposeGroups.startContent(0, composableLambda, ComposeUtils.createNodeOf(composer2, "composer", composer2), composer2, 2058660585, -757477915)

            // An infinite timeout shows no progress line, since there is no end to count toward.
            val isInfinite = timeoutDuration == ax.a_2.e
            val changedFlags = changedFlags
            if (!isInfinite) {
                // Duration and color bits are moved out of the snack bar's packed flags into the
                // layout drawLinearProgress expects; 0x30 marks the modifier as static.
                drawLinearProgress(
                    timeoutDuration,
                    androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.d(modifier), 1),
                    animationDuration,
                    contentColor,
                    composer2,
                    ((changedFlags shr 21) and 0x380) or (((changedFlags shr 24) and 0xe) or 0x30) or ((changedFlags shl 3) and 0x1c00),
                    0,
                )
            }
            composer2.t(false)
            // The row fills the weight it gets, with padding of 8 on the start and 24 on the end.
            val composerModifier = androidx.compose.foundation.layout.a_2.p(ComposeUtils.fillWeight(), 8, 0.0f, 24, 0.0f, 10)
            val verticalAlignment = z6.d_2.A

            composer2.b0(693286680)
            val rowMeasurePolicy = v.h1_2.a(v.h_2.a, verticalAlignment, composer2, 48)
            composer2.b0(-1323940314)
            val keyHash2 = mu.p_2.M(composer2)
            val compositionLocalMap2 = composer2.o()
            val modifier2 = androidx.compose.ui.layout.a_2.k(composerModifier)
            if (!hasApplier) {
                mu.p_2.e0()
                throw NullPointerException()
            }
            composer2.e0()
            if (composer2.N) {
                composer2.n(constructor)
            } else {
                composer2.o0()
            }
            ComposeUtils.setupWithLayout(composer2, "composer", composer2, rowMeasurePolicy, setMeasurePolicy, composer2, compositionLocalMap2, setCompositionLocals)
            if (composer2.N || composer2.E() != keyHash2) {
                ComposeUtils.setSizeAndLayout(keyHash2, composer2, keyHash2, setKeyHash)
            }
            ComposeGroups.startContent(0, modifier2, ComposeUtils.createNodeOf(composer2, "composer", composer2), composer2, 2058660585, -437007597)
            val iconResId = iconResId
            if (iconResId != null) {
                androidx.compose.foundation.a_2.b(
                    hx.h0_2.I(iconResId, composer2, (changedFlags shr 3) and 0xe),
                    "",
                    null,
                    null,
                    null,
                    0.0f,
                    null,
                    composer2,
                    56,
                    124,
                )
            }
            composer2.t(false)

            val messageModifier = androidx.compose.foundation.layout.a_2.n(modifier, 12, 0.0f, 2)
            // The weight is a constant 1.0, so the error branch is never taken.
            val weight = if (1.0f > 0.0) {
                messageModifier.m(LayoutWeightElement(true, 1.0f))
            } else {
                val sb = StringBuilder()
                sb.append("invalid weight ")
                sb.append(1.0f)
                sb.append("; must be greater than zero")
                throw IllegalArgumentException(sb.toString())
            }

            composer2.b0(-483455358)
            val columnMeasurePolicy2 = v.u_2.a(verticalArrangement, horizontalAlignment, composer2, 0)
            composer2.b0(-1323940314)
            val keyHash3 = mu.p_2.M(composer2)
            val compositionLocalMap3 = composer2.o()
            val messageColumnModifier = androidx.compose.ui.layout.a_2.k(weight)
            if (!hasApplier) {
                mu.p_2.e0()
                throw NullPointerException()
            }
            composer2.e0()
            if (composer2.N) {
                composer2.n(constructor)
            } else {
                composer2.o0()
            }
            ComposeUtils.setupWithLayout(composer2, "composer", composer2, columnMeasurePolicy2, setMeasurePolicy, composer2, compositionLocalMap3, setCompositionLocals)
            if (composer2.N || composer2.E() != keyHash3) {
                ComposeUtils.setSizeAndLayout(keyHash3, composer2, keyHash3, setKeyHash)
            }
            messageColumnModifier.y(ComposeUtils.createNodeOf(composer2, "composer", composer2), composer2, 0)
            composer2.b0(2058660585)

            e0.f3_2.b(
                msg, null, 0L, com.facebook.share.internal.d_2.f0(12), null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer2, (changedFlags and 0xe) or 0xc00, 0, 131062,
            )
            composer2.b0(-437007150)

            val description = descriptionText
            // An empty description adds no second line, so the message stands alone.
            if (description.length > 0) {
                e0.f3_2.b(
                    description, null, 0L, com.facebook.share.internal.d_2.f0(12), null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer2, ((changedFlags shr 12) and 0xe) or 0xc00, 0, 131062,
                )
            }
            // Closes the group, node and scopes of the message column before the action button
            // begins.
            ComposeUtils.setFlagsQuad(composer2, false, false, true, false)
            composer2.t(false)
            composer2.b0(-757476783)

            val actionTextStr = actionText
            // The action button appears only when action text is given; the click handler is
            // passed as it is.
            if (actionTextStr != null) {
                SerializationExceptions.textButton(
                    null,
                    false,
                    dismissTimer,
                    e0.s_2.d(contentColor, composer2, ((changedFlags shr 3) and 0x70) or 0, 5),
                    wb.e_2.n(composer2, 540415036, TaggedComposableLambda(actionTextStr, changedFlags, 0)),
                    composer2,
                    ((changedFlags shr 12) and 0x380) or 0x6000,
                    3,
                )
            }
            // Each call closes one level: first the row, then the outer column.
            ComposeUtils.setFlagsQuad(composer2, false, false, true, false)
            ComposeUtils.setFlagsQuad(composer2, false, false, true, false)
            composer2.t(false)

            if (g0.a0_2.d()) {
                g0.a0_2.g()
            }
        }
        return Unit
    }
}
