/*
 * Packs a drawable's intrinsic width and height into one long with SizeUtils.pack. It returns
 * Sizes.UNSPECIFIED when either dimension is negative, which is how drawables without an intrinsic
 * size report it.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import geometry.Sizes;

import lambdas.Initializers;

import lazy.Lazy;
import lazy.LazyFactory;
import lazy.LazyMode;

import sizing.SizeUtils;

public abstract class DrawableUtils {
    public static final Lazy lazyValue = LazyFactory.create(LazyMode.NONE, Initializers.DEFAULT);

    public static final long getIntrinsicSize(Drawable drawable) {
        if (drawable.getIntrinsicWidth() < 0 || drawable.getIntrinsicHeight() < 0) {
            return Sizes.UNSPECIFIED;
        }
        return SizeUtils.pack(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }
}
