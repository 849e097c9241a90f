/*
 * Lambda that redraws a text composable. A selector of 0 calls ThemedComponents.renderText, and
 * any other value calls TextComponents.renderTextAlt. Both receive the captured text, modifier and
 * flags, plus the composer that invoke is given.
 */
package app.ui.compose;

import components.ThemedComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import texts.TextComponents;

public final class TextRenderer extends kotlin.jvm.internal.Lambda implements Function2 {
    public final int defaultFlags;
    public final s0.m_2 modifier;
    public final int changedFlags;
    public final String text;
    public final int selector;

    /**
     * The selector is stored first but plays no part in the values passed on. Only 0 picks the
     * themed variant.
     */
    public TextRenderer(String text, s0.m_2 modifier, int changedFlags, int defaultFlags, int selector) {
        super(2);
        this.selector = selector;
        this.text = text;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The changed argument is ignored. changedFlags with bit 0 set goes through c1, so stored
     * flags 2 give c1(3).
     */
    public final void render(g0.i_2 composer, int changed) {
        switch (this.selector) {
            case 0:
                ThemedComponents.renderText(this.text, this.modifier, composer, com.facebook.login.z_2.c1(1 | this.changedFlags), this.defaultFlags);
                return;
            default:
                TextComponents.renderTextAlt(this.text, this.modifier, composer, com.facebook.login.z_2.c1(1 | this.changedFlags), this.defaultFlags);
                return;
        }
    }

    /**
     * Both branches unbox changed and call render. A non-Number argument fails the cast before
     * anything is drawn.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.selector) {
            case 0:
                render((g0.i_2) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            default:
                render((g0.i_2) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
        }
    }

}
