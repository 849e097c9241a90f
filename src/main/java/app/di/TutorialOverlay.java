package app.di;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnevik.android.utils.OverlayWithHoleImageView;

/**
 * This class helps to create overlay. Also helps to create animations
 */
public final class TutorialOverlay {
    public OverlayWithHoleImageView holeOverlay;
    public ConstraintLayout firstLayout;
    public ConstraintLayout secondLayout;
    public ConstraintLayout thirdLayout;
    public ConstraintLayout fourthLayout;
    public ImageView firstImage;
    public ImageView secondImage;
    public ImageView thirdImage;
    public ImageView fourthImage;
    public TextView messageText;
    public View targetView;
    public FrameLayout overlayContainer;
    public int offsetX;
    public int offsetY;
    public View anchorView;
    public int state = 0;
    public Context context;
    public View.OnClickListener clickListener;

    public TutorialOverlay(Activity activity, OverlayWithHoleImageView overlayWithHoleImageView) {
        // With a null activity or overlay both fields stay null, and later calls that use the
        // context will fail.
        if (activity != null && overlayWithHoleImageView != null) {
            holeOverlay = overlayWithHoleImageView;
            context = activity;
        }
    }

    public static void animateScale(ConstraintLayout constraintLayout, float f, float f3, float f4, float f5) {
        // The scale pivots on the view's centre. setFillAfter keeps the final scale once the
        // animation ends.
        Animation scaleAnimation = new ScaleAnimation(f, f3, f4, f5, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(150L);
        constraintLayout.startAnimation(scaleAnimation);
    }

    /**
     * Calculates the percentage of a number to add in a position on the view.
     *
     * @param viewPos   Position desired on screen
     * @param viewPx    View size
     * @param deviation Number added in percentage to set the position
     * @return percentage of the given number
     */
    public static float computeOffsetPercent(int viewPos, int viewPx, float deviation) {
        // Integer division truncates before the scaling. Example: viewPos 150, viewPx 400 and
        // deviation 10 give 10/100 × 37 = 3.7. A viewPx of 0 throws ArithmeticException.
        return deviation / 100 * ((viewPos * 100) / viewPx);
    }

    public final int getActionBarHeight() {
        TypedValue typedValue = new TypedValue();
        // Returns 0 when the theme defines no actionBarSize.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            return TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
        } else {
            return 0;
        }
    }

    /**
     * Allows to set all the parameters to draw the function buttons of the overlay
     *
     * @param constraintLayout Layout where the button is locate
     * @param imageView        ImageView of the button
     * @param resourceOn       Resource that has the state "onTouch"
     * @param resourceOff      Resource that has the state "offTouch"
     * @param stringId         String message
     * @param id               identifier of the button
     */
    public final void setupHighlight(ConstraintLayout constraintLayout, ImageView imageView, int resourceOn, int resourceOff, int stringId, int id) {
        // The id set here is what the shared click listener can use to tell the buttons apart.
        constraintLayout.setId(id);
        constraintLayout.setOnClickListener(clickListener);
        // Note the argument order: the listener takes resourceOn, stringId, then resourceOff.
        constraintLayout.setOnTouchListener(new HighlightTouchListener(this, constraintLayout, imageView, resourceOn, stringId, resourceOff));
    }

}
