/*
 * A rating bar that draws its stars from bitmaps and gives the whole filled part one star image,
 * chosen by the current rating. The constructor reads a star size from styled attributes, turns
 * four star drawables into square bitmaps of that size, and installs a three-layer progress
 * drawable. Each draw rebuilds that drawable so the star image follows the rating. Measuring sizes
 * the bar to numStars stars of this bar's own size and one star high.
 */
package com.galnevik.android.objects;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.galnevik.android.R;

import app.resources.ThemeAttributes;

public class CustomRatingBar extends AppCompatRatingBar {
    /**
     * The size read by the most recently constructed bar; each bar measures with its own
     * instanceStarSize. If the attribute is absent it becomes 0.
     */
    public static int starSize;
    /**
     * Side in pixels of each scaled star bitmap, and the width unit onMeasure multiplies by the
     * star count.
     */
    private int instanceStarSize;
    /**
     * Set once, to the neutral star, by the first createRatingDrawable; onMeasure applies the
     * custom size only after that.
     */
    public Bitmap backgroundBitmap;
    public Bitmap badStarBitmap;
    public Bitmap goodStarBitmap;
    public Bitmap neutralStarBitmap;
    public Bitmap regularStarBitmap;

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 of the array is the first attribute listed in ThemeAttributes.themeAttrs; the
        // array is recycled as soon as the size is read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ThemeAttributes.themeAttrs);
        instanceStarSize = typedArray.getDimensionPixelSize(0, 0);
        starSize = instanceStarSize;
        typedArray.recycle();
        // Each star drawable is flattened to a bitmap and then scaled with filtering to starSize
        // by starSize; createScaledBitmap needs a positive size, so the layout must supply the
        // star size attribute.
        if (this.goodStarBitmap == null) {
            Bitmap drawableToBitmap = drawableToBitmap(getResources().getDrawable(R.drawable.icon_star_good));
            this.goodStarBitmap = drawableToBitmap;
            int size = starSize;
            this.goodStarBitmap = Bitmap.createScaledBitmap(drawableToBitmap, size, size, true);
        }
        if (this.badStarBitmap == null) {
            Bitmap drawableToBitmap2 = drawableToBitmap(getResources().getDrawable(R.drawable.icon_star_bad));
            this.badStarBitmap = drawableToBitmap2;
            int size = starSize;
            this.badStarBitmap = Bitmap.createScaledBitmap(drawableToBitmap2, size, size, true);
        }
        if (this.regularStarBitmap == null) {
            Bitmap drawableToBitmap3 = drawableToBitmap(getResources().getDrawable(R.drawable.icon_star_regular));
            this.regularStarBitmap = drawableToBitmap3;
            int size = starSize;
            this.regularStarBitmap = Bitmap.createScaledBitmap(drawableToBitmap3, size, size, true);
        }
        if (this.neutralStarBitmap == null) {
            Bitmap drawableToBitmap4 = drawableToBitmap(getResources().getDrawable(R.drawable.icon_star_neutral));
            this.neutralStarBitmap = drawableToBitmap4;
            int size = starSize;
            this.neutralStarBitmap = Bitmap.createScaledBitmap(drawableToBitmap4, size, size, true);
        }
        setProgressDrawable(createRatingDrawable());
    }

    /**
     * A BitmapDrawable's own bitmap is returned directly. Any other drawable is rendered into a
     * new ARGB_8888 bitmap at its intrinsic size, or into a 1 by 1 bitmap when its intrinsic width
     * or height is not positive, as with a plain colour drawable.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // Bounds must match the canvas; otherwise the drawable draws at whatever bounds it last
        // had.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Picks the fill bitmap from the rating: 0 or less gives neutral, up to 1 gives bad, above 1
     * and below 4 gives regular, and 4 or more gives good. For example, 3.5 gives regular and 4.0
     * gives good. The unfilled layers always tile the neutral star.
     */
    public final LayerDrawable createRatingDrawable() {
        Bitmap bitmap = this.goodStarBitmap;
        float rating = getRating();
        double d10 = rating;
        if (d10 <= 0.0d) {
            bitmap = this.neutralStarBitmap;
        } else if (d10 > 0.0d && d10 <= 1.0d) {
            bitmap = this.badStarBitmap;
        } else if (d10 > 1.0d && rating < 4.0f) {
            bitmap = this.regularStarBitmap;
        } else if (d10 >= 4.0d) {
            bitmap = this.goodStarBitmap;
        }
        Bitmap bitmap2 = this.neutralStarBitmap;
        if (this.backgroundBitmap == null) {
            this.backgroundBitmap = bitmap2;
        }
        ShapeDrawable shapeDrawable = new ShapeDrawable(getDrawableShape());
        // REPEAT tiles the star across the width, and CLAMP keeps a single row vertically.
        shapeDrawable.getPaint().setShader(new BitmapShader(bitmap2, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP));
        ShapeDrawable shapeDrawable2 = new ShapeDrawable(getDrawableShape());
        shapeDrawable2.getPaint().setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP));
        // The filled layer is revealed from the left in proportion to progress.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{shapeDrawable, shapeDrawable, new ClipDrawable(shapeDrawable2, Gravity.LEFT, ClipDrawable.HORIZONTAL)});
        // RatingBar finds the layers by these ids.
        layerDrawable.setId(0, android.R.id.background);
        // Secondary progress uses the same neutral shape as the background, so it looks like the
        // empty part.
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        return layerDrawable;
    }

    private Shape getDrawableShape() {
        // Null radii and inset give a plain rectangle, so the shader covers the whole bounds.
        return new RoundRectShape(null, null, null);
    }

    @Override // android.view.View
    public final boolean performClick() {
        // Returns true whatever the superclass returned, so the click is always reported as
        // handled.
        super.performClick();
        return true;
    }

    @Override // android.widget.ProgressBar, android.view.View
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The drawable is rebuilt after drawing, so the star picked for the current rating shows
        // on the following draw.
        setProgressDrawable(createRatingDrawable());
    }

    @Override // android.widget.ProgressBar, android.view.View
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: 5 stars of 40 px ask for 200 by 40; an exact parent width replaces the 200, and
        // a smaller at-most width caps it.
        if (this.backgroundBitmap != null) {
            // The width is numStars * this bar's star size, limited by the parent spec, and the
            // height is forced to a single star.
            setMeasuredDimension(View.resolveSizeAndState(getNumStars() * instanceStarSize, widthMeasureSpec, 0), instanceStarSize);
        }
    }
}
