/*
 * Holds the arguments of one ModifierComposables.modifierContent call and replays it when invoked
 * with a composer and an int, which must be a ComposeComposer and a Number.
 */
package app.screen;

import com.facebook.login.ChangedFlags;
import interaction.ValueState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import modifiers.ModifierChain;
import app.runtime.support.ComposeComposer;

public final class ScaffoldModifierInvoker extends Lambda implements Function2 {
    public final ModifierChain modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final ScaffoldColors colors;
    public final Function0 onClick;
    public final ValueState state;
    public final int changedFlags;

    /**
     * Every field is final, so each instance replays one fixed call.
     */
    public ScaffoldModifierInvoker(ModifierChain modifier, boolean enabled, boolean readOnly, ScaffoldColors colors, Function0 onClick, ValueState state, int changedFlags) {
        super(2);
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.colors = colors;
        this.onClick = onClick;
        this.state = state;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composeComposer, Object i) {
        ComposeComposer composeComposer2 = (ComposeComposer) composeComposer;
        ((Number) i).intValue();
        // Only one flag word is forwarded, with bit 0 forced on before
        // ChangedFlags.updateChangedFlags, so changedFlags 4 is passed as the conversion of 5. No
        // default-flags argument is passed.
        ModifierComposables.modifierContent(this.modifier, this.enabled, this.readOnly, this.colors, this.onClick, this.state, composeComposer2, ChangedFlags.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
