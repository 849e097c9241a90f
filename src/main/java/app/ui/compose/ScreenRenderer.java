/*
 * Lambda that renders one of three screen pieces, chosen by kind, from the content and flags
 * captured at construction. Kind 0 calls showContent, kind 1 calls showContentAlt, and any other
 * kind calls AddressHelper.showAddress. Each constructor fixes which type content holds.
 */
package app.ui.compose;

import account.model.Category;

import components.AddressHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import screens.ScreenContent;

public final class ScreenRenderer extends kotlin.jvm.internal.Lambda implements Function2 {
    public final Object content;
    public final int kind;
    public final int defaultFlags;
    public final int changedFlags;

    /**
     * With this constructor, kind must be 0 or 1, because the default branch of render casts
     * content to Category.
     */
    public ScreenRenderer(int changedFlags, int defaultFlags, int kind, s0.m_2 modifier) {
        super(2);
        this.kind = kind;
        this.content = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes kind at 2, so render takes the address branch and reads content as a Category.
     */
    public ScreenRenderer(int changedFlags, Category category, int defaultFlags) {
        super(2);
        this.kind = 2;
        this.changedFlags = changedFlags;
        this.content = category;
        this.defaultFlags = defaultFlags;
    }

    public final void render(g0.i_2 composer, int changed) {
        switch (this.kind) {
            case 0:
                ScreenContent.showContent((s0.m_2) this.content, composer, com.facebook.login.z_2.c1(1 | 
                    this.changedFlags), this.defaultFlags);
                return;
            case 1:
                ScreenContent.showContentAlt((s0.m_2) this.content, composer, com.facebook.login.z_2.c1(1 | this.changedFlags), this.defaultFlags);
                return;
            default:
                // In this branch, changedFlags goes to showAddress unchanged, and defaultFlags is
                // the value ORed with 1 and passed through c1, so defaultFlags 4 gives c1(5).
                AddressHelper.showAddress(this.changedFlags, (Category) this.content, composer, com.facebook.login.z_2.c1(1 | this.defaultFlags));
                return;
        }
    }

    /**
     * Every branch unboxes changed and delegates to render. The value of changed is not used
     * there.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                render((g0.i_2) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            case 1:
                render((g0.i_2) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            default:
                render((g0.i_2) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
        }
    }

}
