/*
 * Captures every argument of one FieldComposables.slider call, including the tick map, so that the
 * call can be replayed later as a two-argument function taking a composer and an int. The
 * constructor stores each value unchanged, and invoke only supplies the composer and normalizes
 * the flag words before delegating. invoke forwards the fields positionally to slider, so a new
 * parameter must be added to the fields, the constructor and the forwarding call in the same
 * order.
 */
package app.screen;

import com.facebook.login.ChangedFlags;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.runtime.support.ComposeComposer;
import styles.TextStyle;
import text.SelectionState;
import text.Shape;
import controls.ColorScheme;
import controls.InteractionSource;
import controls.SliderState;
import density.DensityRef;
import density.DensityState;

public final class ScaffoldMapInvoker extends Lambda implements Function2 {
    public final SelectionState selectionState;
    public final TextStyle style;
    public final long startPadding;
    public final long endPadding;
    public final SliderState trackState;
    public final InteractionSource thumbState;
    public final ColorScheme interactionSource;
    public final long color;
    public final DensityState densityState;
    public final DensityRef densityRef;
    public final long padding;
    public final int maxLines;
    public final boolean singleLine;
    public final int minLines;
    public final int maxHeight;
    public final Map tickMap;
    public final Function1 onValueChange;
    public final Shape shape;
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;

    /**
     * All twenty-one fields are final, so one instance always replays the same call. tickMap is
     * held by reference, so later changes to that map are seen at replay.
     */
    public ScaffoldMapInvoker(SelectionState selectionState, TextStyle style, long startPadding, long endPadding, SliderState trackState, InteractionSource thumbState, ColorScheme interactionSource, long color, DensityState densityState, DensityRef densityRef, long padding, int maxLines, boolean singleLine, int minLines, int maxHeight, Map tickMap, Function1 onValueChange, Shape shape, int changedFlags, int changedFlags2, int defaultFlags) {
        super(2);
        this.selectionState = selectionState;
        this.style = style;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.trackState = trackState;
        this.thumbState = thumbState;
        this.interactionSource = interactionSource;
        this.color = color;
        this.densityState = densityState;
        this.densityRef = densityRef;
        this.padding = padding;
        this.maxLines = maxLines;
        this.singleLine = singleLine;
        this.minLines = minLines;
        this.maxHeight = maxHeight;
        this.tickMap = tickMap;
        this.onValueChange = onValueChange;
        this.shape = shape;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The first argument must be a ComposeComposer and the second a Number, or a cast throws
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object composeComposer, Object i) {
        ComposeComposer composeComposer2 = (ComposeComposer) composeComposer;
        ((Number) i).intValue();
        // changedFlags gets bit 0 forced on before ChangedFlags.updateChangedFlags, so 2 is
        // converted as 3. changedFlags2 is converted without that bit, and defaultFlags is passed
        // through untouched.
        FieldComposables.slider(this.selectionState, this.style, this.startPadding, this.endPadding, this.trackState, this.thumbState, this.interactionSource, this.color, this.densityState, this.densityRef, this.padding, this.maxLines, this.singleLine, this.minLines, this.maxHeight, this.tickMap, this.onValueChange, this.shape, composeComposer2, ChangedFlags.updateChangedFlags(this.changedFlags | 1), ChangedFlags.updateChangedFlags(this.changedFlags2), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
