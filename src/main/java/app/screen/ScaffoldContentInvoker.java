/*
 * Captures every argument of one FieldComposables.textField call so that the call can be replayed
 * later as a two-argument function taking a composer and an int. The constructor stores each value
 * unchanged. invoke supplies the composer and normalizes the flag words before delegating, and
 * computes nothing else. invoke forwards the fields positionally to textField, so a new parameter
 * must be added to the fields, the constructor and the forwarding call in the same order.
 */
package app.screen;

import com.facebook.login.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.runtime.support.ComposeComposer;
import styles.TextStyle;
import text.Shape;
import controls.ColorScheme;
import controls.InteractionSource;
import controls.SliderState;
import density.DensityRef;
import density.DensityState;

public final class ScaffoldContentInvoker extends Lambda implements Function2 {
    public final String title;
    public final TextStyle textStyle;
    public final long color;
    public final long contentColor;
    public final SliderState sliderState;
    public final InteractionSource interactionSource;
    public final ColorScheme colorScheme;
    public final long background;
    public final DensityState densityState;
    public final DensityRef densityRef;
    public final long padding;
    public final int maxLines;
    public final boolean singleLine;
    public final int minLines;
    public final int maxHeight;
    public final Function1 onValueChange;
    public final Shape shape;
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;

    /**
     * All twenty fields are final, so one instance always replays exactly the same call; a changed
     * argument needs a new instance.
     */
    public ScaffoldContentInvoker(String title, TextStyle textStyle, long color, long contentColor, SliderState sliderState, InteractionSource interactionSource, ColorScheme colorScheme, long background, DensityState densityState, DensityRef densityRef, long padding, int maxLines, boolean singleLine, int minLines, int maxHeight, Function1 onValueChange, Shape shape, int changedFlags, int changedFlags2, int defaultFlags) {
        super(2);
        this.title = title;
        this.textStyle = textStyle;
        this.color = color;
        this.contentColor = contentColor;
        this.sliderState = sliderState;
        this.interactionSource = interactionSource;
        this.colorScheme = colorScheme;
        this.background = background;
        this.densityState = densityState;
        this.densityRef = densityRef;
        this.padding = padding;
        this.maxLines = maxLines;
        this.singleLine = singleLine;
        this.minLines = minLines;
        this.maxHeight = maxHeight;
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
        // changedFlags has bit 0 forced on before ChangedFlags.updateChangedFlags, so changedFlags
        // 6 is converted as 7. changedFlags2 goes through the same conversion without that bit,
        // and defaultFlags passes as is.
        FieldComposables.textField(this.title, this.textStyle, this.color, this.contentColor, this.sliderState, this.interactionSource, this.colorScheme, this.background, this.densityState, this.densityRef, this.padding, this.maxLines, this.singleLine, this.minLines, this.maxHeight, this.onValueChange, this.shape, composeComposer2, ChangedFlags.updateChangedFlags(this.changedFlags | 1), ChangedFlags.updateChangedFlags(this.changedFlags2), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
