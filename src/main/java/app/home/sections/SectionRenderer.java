/*
 * A two-argument Compose function that calls FilterBarKt.FilterCount again with the captured
 * count, modifier and defaults, passing along the composer it receives. The second argument is
 * unboxed and then ignored. Before the call, the stored changed flags have bit 1 set and are
 * passed through z_2.c1.
 */
package app.home.sections;

import com.facebook.login.z_2;

import composer.ComposeComposer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import modifier.UiModifier;

public final class SectionRenderer extends Lambda implements Function2 {

    public final int count;

    public final UiModifier modifier;

    public final int changed;

    public final int defaults;

    public SectionRenderer(int count, int changed, int defaults, UiModifier modifier) {
        super(2);
        this.count = count;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeComposer composeComposer = (ComposeComposer) obj;
        ((Number) obj2).intValue();
        int updatedFlags = z_2.c1(this.changed | 1);
        FilterBarKt.FilterCount(this.count, this.modifier, composeComposer, updatedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
