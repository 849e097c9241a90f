/*
 * Function2 that re-issues one call to ComposeDetailsSection.DetailsSection with sixteen captured
 * values. These are the modifier, state, action, three booleans, the content slot, id, two
 * options, two callbacks and transitions, plus two change masks and a defaults mask. Invoking it
 * with a composer replays the call into that composer.
 */
package app.lazylist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.bridge.callbacks.Callback1;
import app.bridge.callbacks.Callback2;
import app.bridge.callbacks.DeletionAction;
import app.runtime.support.ComposeComposer;

import details.ComposeDetailsSection;

import lambdas.Slot;

import kotlin.jvm.internal.Lambda;

import uibase.Modifier;
import uibase.Option1;
import uibase.Option2;

public final class ContentLambda extends Lambda implements Function2 {
    /**
     * First change mask; sent with its lowest bit set, so 6 is sent as 7 before c1.
     */
    public final int $$changed;
    /**
     * Second change mask; sent through c1 with no bit set, so a value of 4 stays 4 before c1.
     */
    public final int $$changed1;
    /**
     * Passed to DetailsSection unchanged.
     */
    public final int $$default;
    public final DeletionAction $action;
    public final Option1 $activation;
    public final Callback1 $arg;
    public final Option2 $binding;
    public final boolean $checked;
    public final Callback2 $cmd;
    public final Slot $content;
    public final boolean $enabled;
    public final int $id;
    public final Modifier $modifier;
    public final boolean $newAnimationsEnabled;
    public final Function1 $transitions;
    public final ToggleState $transitionState;

    /**
     * Parameters follow the order of the DetailsSection call; the ToggleState argument is stored
     * as $transitionState.
     */
    public ContentLambda(Modifier modifier, ToggleState toggleState, DeletionAction deletionAction, boolean enabled, boolean checked, Slot content, boolean newAnimationsEnabled, int id, Option1 activation, Callback1 arg, Option2 binding, Callback2 cmd, Function1 transitions, int changed, int changed1, int defaults) {
        super(2);
        this.$modifier = modifier;
        this.$transitionState = toggleState;
        this.$action = deletionAction;
        this.$enabled = enabled;
        this.$checked = checked;
        this.$content = content;
        this.$newAnimationsEnabled = newAnimationsEnabled;
        this.$id = id;
        this.$activation = activation;
        this.$arg = arg;
        this.$binding = binding;
        this.$cmd = cmd;
        this.$transitions = transitions;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 is never read: the composer comes from obj, which must be a ComposeComposer, and
        // every mask comes from the captured fields.
        ComposeDetailsSection.DetailsSection(this.$modifier, this.$transitionState, this.$action, this.$enabled, this.$checked, this.$content, this.$newAnimationsEnabled, this.$id, this.$activation, this.$arg, this.$binding, this.$cmd, this.$transitions, (ComposeComposer) obj, com.facebook.login.z_2.c1(this.$$changed | 1), com.facebook.login.z_2.c1(this.$$changed1), this.$$default);
        return Unit.INSTANCE;
    }
}
