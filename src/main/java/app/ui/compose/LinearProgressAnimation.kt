package app.ui.compose

import app.theme.ColorPalette

/**
 * Progress line that fills within [duration] after [delay]; bits 1, 2, 4 and 8 of [defaults] mark
 * duration, modifier, delay and color as taking their default values.
 */
fun drawLinearProgress(
    duration: Long,
    modifier: s0.m_2?,
    delay: Long,
    color: Long,
    composer: g0.i_2,
    i: Int,
    i2: Int,
) {
    var delayValue = delay
    var colorValue = color
    // Bits 1, 2, 4 and 8 of i2 mark defaults; i carries two changed bits per parameter, starting
    // at bit 1.
    val impl = composer as g0.z_2
    impl.c0(1330850619)
    var i3: Int
    // A defaulted duration is recorded as static (6), so it never forces recomposition.
    if ((i2 and 1) != 0) {
        i3 = i or 6
    } else if ((i and 0xe) == 0) {
        i3 = (if (impl.e(duration)) 4 else 2) or i
    } else {
        i3 = i
    }
    val modifierDefault = i2 and 2
    var modifierValue: s0.m_2?
    if (modifierDefault != 0) {
        i3 = i3 or 0x30
        modifierValue = modifier
    } else if ((i and 0x70) == 0) {
        modifierValue = modifier
        i3 = i3 or if (impl.f(modifier)) 32 else 16
    } else {
        modifierValue = modifier
    }
    if ((i and 0x380) == 0) {
        i3 = i3 or if ((i2 and 4) == 0 && impl.e(delayValue)) 256 else 128
    }
    if ((i and 0x1c00) == 0) {
        i3 = i3 or if ((i2 and 8) == 0 && impl.e(colorValue)) 2048 else 1024
    }
    // 1170 means every parameter is marked unchanged, so the body may be skipped.
    if ((i3 and 0x16db) == 1170 && impl.B()) {
        impl.V()
    } else {
        impl.X()
        // Bit 1 of i means defaults were already resolved on an earlier pass; only the changed
        // bits of defaulted parameters are cleared and the values are kept.
        if ((i and 1) != 0 && !impl.A()) {
            impl.V()
            if ((i2 and 4) != 0) {
                i3 = i3 and 0x380.inv()
            }
            if ((i2 and 8) != 0) {
                i3 = i3 and 0x1c00.inv()
            }
        } else {
            if (modifierDefault != 0) {
                modifierValue = s0.j_2.c
            }
            if ((i2 and 4) != 0) {
                i3 = i3 and 0x380.inv()
                delayValue = 0L
            }
            if ((i2 and 8) != 0) {
                if (g0.a0_2.d()) {
                    g0.a0_2.h(-1462282791, "androidx.compose.material.MaterialTheme.<get-colors> (MaterialTheme.kt:102)")
                }
                val colors = impl.l(e0.v_2.a) as e0.u_2
                if (g0.a0_2.d()) {
                    g0.a0_2.g()
                }
                // The default color comes from the theme color read just above.
                colorValue = colors.e()
                i3 = i3 and 0x1c00.inv()
            }
        }
        impl.u()
        if (g0.a0_2.d()) {
            g0.a0_2.h(1330850619, "com.galnevik.android.common.ui.component.LinearProgressAnimation (LinearProgressAnimation.kt:24)")
        }
        // Shifting by 3 lines the color bits up with the progress bar's color slot in the final
        // call.
        val shifted = i3 shr 3
        // Inlined animateProgress: animates towards the remembered target after the effect sets it.
        impl.b0(2060416902)
        if (g0.a0_2.d()) {
            g0.a0_2.h(2060416902, "com.galnevik.android.common.ui.component.animateProgress (LinearProgressAnimation.kt:40)")
        }
        impl.b0(-492369756)
        var remembered = impl.E()
        val empty = b7.l_2.l
        // The target starts at 0 so the first frame shows an empty bar; the effect then moves it
        // and the animation runs toward it.
        if (remembered == empty) {
            remembered = mu.p_2.C0(0.0f)
            impl.m0(remembered)
        }
        impl.t(false)
        val progressState = remembered as g0.j1_2
        val target = (progressState.value as Number).toFloat()
        val unit = ax.c_2.MILLISECONDS
        // Both durations are converted to whole milliseconds for the tween spec.
        val durationMillis = ax.a_2.f(duration, unit)
        val delayMillis = ax.a_2.f(delayValue, unit)
        val easing = q.a0_2.b
        val progress = q.h_2.a(target, q.l1_2(durationMillis, delayMillis, easing), impl)
        impl.b0(1157296644)
        val stateChanged = impl.f(progressState)
        var effect = impl.E()
        // The effect is rebuilt only when the state object changes; otherwise the one already
        // remembered is reused.
        if (stateChanged || effect == empty) {
            effect = AnimateProgressEffect(progressState, null)
            impl.m0(effect)
        }
        impl.t(false)
        wb.e_2.c(Unit, effect as Function2<*, *, *>, impl, 70)
        if (g0.a0_2.d()) {
            g0.a0_2.g()
        }
        impl.t(false)
        e0.v1_2.a(
            (progress.value as Number).toFloat(),
            modifierValue,
            colorValue,
            ColorPalette.peach,
            0,
            impl,
            (i3 and 0x70) or 0xc00 or (shifted and 0x380),
            16,
        )
        if (g0.a0_2.d()) {
            g0.a0_2.g()
        }
    }
    // Registers a restart lambda with the resolved values so recomposition calls this again.
    val scope = impl.v()
    if (scope != null) {
        scope.d = LinearProgressAnimation(duration, modifierValue, delayValue, colorValue, i, i2)
    }
}
