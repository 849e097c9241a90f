/*
 * Function2 that captures a float value, an int count, a modifier and two int flags. When invoked
 * with a Composer, it calls z_2.l with them and returns Unit.
 */
package veldara;

import com.facebook.login.z_2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import s0.m_2;

public final class SliderLambda extends Lambda implements Function2 {

    public final float value;
    public final int count;
    public final m_2 modifier;
    public final int changed;
    public final int defaults;

    public SliderLambda(float value, int count, m_2 modifier, int changed, int defaults) {
        // super(2) records the lambda's arity of two, matching invoke's two parameters.
        super(2);
        this.value = value;
        this.count = count;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer)composerObject;
        flagsObject = ((Number)flagsObject).intValue();
        // changed | 1 forces the lowest bit on before the value passes through z_2.c1; for example
        // changed 6 becomes 7, and 7 stays 7.
        z_2.l(this.value, this.count, this.modifier, composer, z_2.c1(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }

}
