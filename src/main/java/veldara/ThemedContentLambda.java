/*
 * Captures two Price values, a double ratio and a change mask. When invoked with a Composer, it
 * passes them to RatioContent.render and returns Unit.
 */
package veldara;

import app.catalog2.Price;

import com.facebook.login.z_2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import pricing.RatioContent;

public final class ThemedContentLambda extends Lambda implements Function2 {

    public final Price firstPrice;
    public final Price secondPrice;
    public final double ratio;
    public final int changed;

    /**
     * Prices and ratio are stored as given and only passed on; nothing checks ratio for NaN, zero
     * or negative values.
     */
    public ThemedContentLambda(Price firstPrice, Price secondPrice, double ratio, int changed) {
        super(2);
        this.firstPrice = firstPrice;
        this.secondPrice = secondPrice;
        this.ratio = ratio;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer)composerObject;
        flagsObject = ((Number)flagsObject).intValue();
        // The mask passed on is changed with its lowest bit set, through z_2.c1; for example
        // changed 2 becomes 3.
        RatioContent.render(this.firstPrice, this.secondPrice, this.ratio, composer, z_2.c1(this.changed | 1));
        return Unit.INSTANCE;
    }

}
