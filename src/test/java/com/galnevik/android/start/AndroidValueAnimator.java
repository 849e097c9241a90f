package com.galnevik.android.start;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.animation.ValueAnimator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowValueAnimator;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * As on a device, an animation set to repeat without end (ValueAnimator.INFINITE, a looping loader)
 * repeats for as long as it runs; Robolectric's shadow makes it repeat once. The start's clock moves
 * only as the steps' waits say, so it repeats no further than a device's would in that time.
 */
@Implements(ValueAnimator.class)
public class AndroidValueAnimator extends ShadowValueAnimator {
    @RealObject
    private ValueAnimator realObject;

    @Implementation
    @Override
    protected void setRepeatCount(int count) {
        reflector(ValueAnimatorReflector.class, realObject).setRepeatCount(count);
    }

    @ForType(ValueAnimator.class)
    interface ValueAnimatorReflector {
        @Direct
        void setRepeatCount(int count);
    }
}
