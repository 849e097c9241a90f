/*
 * Lambda that redraws a composable taking an enabled flag and a modifier. Kind 0 calls
 * ScreenContent.showContentPadded, and any other kind calls
 * ComposeDetailsSection.showDetailsSectionAlt. Both receive the captured values and the composer
 * given to invoke.
 */
package app.ui.compose;

import details.ComposeDetailsSection;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import screens.ScreenContent;

public final class ToggleRenderer extends kotlin.jvm.internal.Lambda implements Function2 {
    public final boolean enabled;
    public final int changedFlags;
    public final int defaultFlags;
    public final s0.m_2 modifier;
    public final int kind;

    /**
     * The kind is passed last and stored first. Only 0 selects showContentPadded.
     */
    public ToggleRenderer(boolean enabled, s0.m_2 modifier, int changedFlags, int defaultFlags, int kind) {
        super(2);
        this.kind = kind;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * render ignores its changed argument and passes changedFlags with bit 0 forced on through c1,
     * so stored flags 0 give c1(1).
     */
    public final void render(g0.i_2 composer, int changed) {
        switch (this.kind) {
            case 0:
                ScreenContent.showContentPadded(this.enabled, this.modifier, composer, com.facebook.login.z_2.c1(1 | this.changedFlags), this.defaultFlags);
                return;
            default:
                ComposeDetailsSection.showDetailsSectionAlt(this.enabled, this.modifier, composer, com.facebook.login.z_2.c1(1 | this.changedFlags), this.defaultFlags);
                return;
        }
    }

    /**
     * Both branches unbox changed and call render, which makes the real choice by kind.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                render((g0.i_2) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            default:
                render((g0.i_2) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
        }
    }

}
