/*
 * Function2 lambda that captures every argument of DefaultViewModelFactories.labelButton and
 * replays them when invoked with a composer. The button is therefore drawn again with the same
 * icon, label, size, click handler, modifiers and colors.
 */
package app.compose2;

import com.facebook.login.z_2;

import runtime.ComposeComposer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import modifiers.ModifierChain;

import graphics.TintColor;

import components.DefaultViewModelFactories;

public final class LabelButtonContent extends Lambda implements Function2 {

    /**
     * Boxed Integer, so it can hold null; it is passed to labelButton as is.
     */
    public final Integer icon;

    public final String label;

    public final int size;

    public final Function0 onClick;

    public final ModifierChain style;

    public final TintColor colors;

    public final int changedFlags;

    public final int defaultFlags;

    public LabelButtonContent(Integer icon, String label, int size, Function0 onClick, ModifierChain style, TintColor colors, int changedFlags, int defaultFlags) {
        super(2);
        this.icon = icon;
        this.label = label;
        this.size = size;
        this.onClick = onClick;
        this.style = style;
        this.colors = colors;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object appearance, Object object2) {
        ComposeComposer composer = (ComposeComposer) appearance;
        ((Number) object2).intValue();
        // changedFlags is passed with bit 0 set, so 6 becomes 7, while defaultFlags is passed as
        // stored. The int argument of invoke is not used.
        DefaultViewModelFactories.labelButton(icon, label, size, onClick, style, colors, composer, z_2.c1(changedFlags | 0x1), defaultFlags);
        return Unit.INSTANCE;
    }
}
