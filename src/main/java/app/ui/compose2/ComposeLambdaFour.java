/*
 * A two-argument function that re-runs one of two composables with a label, a checked flag, a
 * change callback and the composer passed in. Variant 0 calls FilterRows.toggleRow, and any other
 * variant calls m3_2.c with the same arguments.
 */
package app.ui.compose2;

import app.filter.compose.FilterRows;

import com.google.android.gms.internal.measurement.m3_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class ComposeLambdaFour extends Lambda implements Function2 {
    public final int variant;
    public final String text;
    public final boolean checked;
    public final Function1 onChange;
    public final int changed;

    public ComposeLambdaFour(String text, boolean checked, Function1 onChange, int changed, int variant) {
        super(2);
        this.variant = variant;
        this.text = text;
        this.checked = checked;
        this.onChange = onChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // changed gets bit 0 set and then passes through Compose's updateChangedFlags. obj
                // must be a Composer and obj2 a Number, or the casts throw ClassCastException.
                FilterRows.toggleRow(this.text, this.checked, this.onChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                m3_2.c(this.text, this.checked, this.onChange, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
