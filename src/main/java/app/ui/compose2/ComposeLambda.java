/*
 * A two-argument function that takes a composer and an int flag and re-runs one of three
 * composables with the values it captured. Variant 0 calls optionRow, variant 1 calls itemList,
 * and any other variant builds a themed switch inside a row scope. The first constructor stores
 * plain objects that invoke casts by variant. The second constructor fixes variant 2 and the row
 * scope.
 */
package app.ui.compose2;

import details.ComposeDetailsSection;

import app.screen.b3_2;
import app.screen.i0_2;

import g0.j3_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import app.bridge.callbacks.i1_2;
import app.bridge.callbacks.j1_2;

import w.c0_2;

import widgets.ComposeHelpersAlt;

public final class ComposeLambda extends Lambda implements Function2 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final boolean checked;
    public final Object third;
    public final int changed;

    /**
     * third is stored as Object. invoke casts it to Function0 for variant 0 and to Function1 for
     * variant 1, so a value of the wrong shape fails with ClassCastException only when the body
     * runs.
     */
    public ComposeLambda(Object first, Object second, boolean checked, zt.e_2 function, int changed, int variant) {
        super(2);
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.checked = checked;
        this.third = function;
        this.changed = changed;
    }

    // switch content of a settings row, aligned inside the row scope
    public ComposeLambda(boolean checked, Function1 onCheckedChange, u.m_2 interactionSource, int changed) {
        super(2);
        // In this constructor first is always j1_2.a, and the switch branch casts it to i1_2 to
        // build the modifier.
        j1_2 rowScope = j1_2.a;
        this.variant = 2;
        this.first = rowScope;
        this.checked = checked;
        this.second = onCheckedChange;
        this.third = interactionSource;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ((Number) obj2).intValue();
                ComposeHelpersAlt.optionRow((String) this.first, (Integer) this.second, this.checked, (Function0) this.third, (g0.i_2) obj, com.facebook.login.z_2.c1(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                ((Number) obj2).intValue();
                ComposeDetailsSection.itemList((List) this.first, (c0_2) this.second, this.checked, (Function1) this.third, (g0.i_2) obj, com.facebook.login.z_2.c1(this.changed | 1));
                return Unit.INSTANCE;
            default:
                g0.i_2 composer = (g0.i_2) obj;
                // If obj2 masked with 11 equals 2 and B() returns true, the body is skipped and
                // only V() runs. For example, 6 & 11 = 2 leads to the B() check, while 3 & 11 = 3
                // goes straight to the switch.
                if ((((Number) obj2).intValue() & 11) != 2 || !((g0.z_2) composer).B()) {
                    // Each h call opened under d() is closed by a later g call under the same
                    // check, the inner pair first, so the pairs must stay balanced if steps are
                    // added.
                    if (g0.a0_2.d()) {
                        g0.a0_2.h(-886231031, "com.examplestore.android.modules.notification.presentation.ui.components.SwitchText.<anonymous>.<anonymous> (SettingsContent.kt:99)");
                    }
                    if (g0.a0_2.d()) {
                        g0.a0_2.h(-1462282791, "androidx.compose.material.MaterialTheme.<get-colors> (MaterialTheme.kt:102)");
                    }
                    j3_2 localColors = e0.v_2.a;
                    e0.u_2 colors = (e0.u_2) ((g0.z_2) composer).l(localColors);
                    if (g0.a0_2.d()) {
                        g0.a0_2.g();
                    }
                    i0_2 switchColors = b7.c_2.j(colors.e(), composer, 0, 1022);
                    s0.m_2 modifier = ((i1_2) this.first).b(s0.j_2.c, z6.d_2.z);
                    // The switch call gets changed shifted right by 3, masked to 0xe and 0x70,
                    // plus 0x6000. For example, changed 0x3F0 shifts to 0x7E, giving 0xE | 0x70 |
                    // 0x6000 = 0x607E.
                    int shifted = this.changed >> 3;
                    b3_2.a(this.checked, (Function1) this.second, modifier, false, (u.m_2) this.third, switchColors, composer, shifted & 0xe | 0x6000 | shifted & 0x70, 8);
                    if (g0.a0_2.d()) {
                        g0.a0_2.g();
                    }
                    return Unit.INSTANCE;
                }
                ((g0.z_2) composer).V();
                return Unit.INSTANCE;
        }
    }
}
