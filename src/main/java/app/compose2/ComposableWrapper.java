/*
 * Function2 lambda that, when invoked with a composer, draws
 * DefaultViewModelFactories.keyedContent using the captured key and the captured flags with bit 0
 * set.
 */
package app.compose2;

import com.facebook.login.z_2;

import runtime.ComposeComposer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import components.DefaultViewModelFactories;

public final class ComposableWrapper extends Lambda implements Function2 {
    public final int key;
    public final int flags;

    @Override
    public final Object invoke(Object object, Object object2) {
        ComposeComposer composer = (ComposeComposer) object;
        ((Number) object2).intValue();
        int changed = z_2.c1(flags | 0x1);
        DefaultViewModelFactories.keyedContent(key, composer, changed);
        return Unit.INSTANCE;
    }

    public ComposableWrapper(int n2, int n3) {
        super(2);
        key = n2;
        flags = n3;
    }
}
