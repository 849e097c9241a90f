/*
 * Two-variant Function2 that replays a captured call to one of two composables. invoke passes the
 * composer and its int to render. For variant 0 render calls b_2.G with the Callback1 and Option1
 * casts, and for any other variant it calls b_2.H with the Callback2 and Option2 casts. The
 * changed mask is forwarded with its low bit set and the defaults mask unchanged.
 */
package app.lazylist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.bridge.callbacks.Callback1;
import app.bridge.callbacks.Callback2;
import app.bridge.callbacks.DeletionAction;
import app.runtime.support.ComposeComposer;

import lambdas.Slot;

import kotlin.jvm.internal.Lambda;

import uibase.Modifier;
import uibase.Option1;
import uibase.Option2;

public final class ComposableWrapper extends Lambda implements Function2 {
    /**
     * 0 selects G; every other value selects H.
     */
    public final int variant;
    public final ToggleState $state;
    public final Function1 $transitions;
    public final int $$changed;
    public final int $$default;
    public final DeletionAction $action;
    public final boolean $checked;
    /**
     * Typed Object because its real type depends on variant: Callback1 for variant 0, Callback2
     * otherwise; $iconUnchecked likewise holds Option1 or Option2, and a value of the wrong kind
     * throws ClassCastException in render.
     */
    public final Object $iconTint;
    public final Slot $icon;
    public final Object $iconUnchecked;
    public final Modifier $modifier;
    public final boolean interactionSource;

    /**
     * The constructor takes iconTint and iconUnchecked before icon, so its order differs from the
     * argument order of the G and H calls.
     */
    public ComposableWrapper(Modifier modifier, ToggleState toggleState, DeletionAction deletionAction, boolean interactionSource, Object iconTint, Object iconUnchecked, Slot icon, boolean checked, Function1 transitions, int changed, int defaults, int variant) {
        super(2);
        this.variant = variant;
        this.$modifier = modifier;
        this.$state = toggleState;
        this.$action = deletionAction;
        this.interactionSource = interactionSource;
        this.$icon = icon;
        this.$iconTint = iconTint;
        this.$iconUnchecked = iconUnchecked;
        this.$checked = checked;
        this.$transitions = transitions;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * The changed argument is not read; the masks come from $$changed and $$default captured at
     * construction, so a $$changed of 4 is passed as 5 before c1.
     */
    public final void render(ComposeComposer composer, int changed) {
        switch (this.variant) {
            case 0:
                com.google.android.play.core.appupdate.b_2.G(this.$modifier, this.$state, this.$action, this.interactionSource, (Callback1) this.$iconTint, (Option1) this.$iconUnchecked, this.$icon, this.$checked, this.$transitions, composer, com.facebook.login.z_2.c1(this.$$changed | 1), this.$$default);
                return;
            default:
                com.google.android.play.core.appupdate.b_2.H(this.$modifier, this.$state, this.$action, this.interactionSource, (Callback2) this.$iconTint, (Option2) this.$iconUnchecked, this.$icon, this.$checked, this.$transitions, composer, com.facebook.login.z_2.c1(this.$$changed | 1), this.$$default);
                return;
        }
    }

    /**
     * obj must be a ComposeComposer and obj2 a Number; both branches behave the same.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                render((ComposeComposer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            default:
                render((ComposeComposer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
        }
    }
}
