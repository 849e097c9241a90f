/*
 * Packages the arguments of one of two rendering calls so they can be run later as a two-argument
 * function. The constructor used sets kind. invoke casts its arguments and hands the composer to
 * renderContent, which calls AddressFormFragment.renderForm for kind 0 and
 * AddressHelper.renderText for any other kind. The shared fields hold different types per kind:
 * content is a Function0 or a String, and state is an ItemState or a Function1. They must only be
 * read through the cast that matches kind.
 */
package app.screen;

import com.facebook.login.ChangedFlags;
import forms.AddressHelper;
import functions.Function3;
import interaction.ItemState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.runtime.support.ComposeComposer;
import styles.TextStyle;
import util.FunctionType;

public final class ComposableLambda extends Lambda implements Function2 {

    public final int kind;
    public final int changedFlags;
    public final int defaultFlags;
    public final Object content;
    public final boolean enabled;
    public final TextStyle style;
    public final Object state;
    public final FunctionType callback;

    /**
     * Kind 0: content is the Function0, state the ItemState and callback the Function2 that are
     * passed to renderForm.
     */
    public ComposableLambda(Function0 function0, TextStyle textStyle, boolean z, ItemState itemState, Function2 function2, int i, int i2) {
        super(2);
        this.kind = 0;
        this.content = function0;
        this.style = textStyle;
        this.enabled = z;
        this.state = itemState;
        this.callback = function2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Kind 1: content is the String, state the Function1 and callback the Function3 that are
     * passed to renderText.
     */
    public ComposableLambda(String str, boolean z, TextStyle textStyle, Function1 function1, Function3 function3, int i, int i2) {
        super(2);
        this.kind = 1;
        this.content = str;
        this.enabled = z;
        this.style = textStyle;
        this.state = function1;
        this.callback = function3;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    public final void renderContent(ComposeComposer composeComposer, int i) {
        switch (this.kind) {
            case 0:
                // Both branches force bit 0 of changedFlags on before
                // ChangedFlags.updateChangedFlags and pass defaultFlags through unchanged.
                AddressFormFragment.renderForm((Function0) this.content, this.style, this.enabled, (ItemState) this.state, (Function2) this.callback, composeComposer, ChangedFlags.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return;
            default:
                AddressHelper.renderText((String) this.content, this.enabled, this.style, (Function1) this.state, (Function3) this.callback, composeComposer, ChangedFlags.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return;
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                renderContent((ComposeComposer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
            default:
                renderContent((ComposeComposer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
        }
    }
}
