/*
 * Animates a view's height by rewriting its layout-params height on every frame and requesting
 * layout. Mode 0 grows the view from 0 toward targetHeight; any other mode shrinks it from
 * targetHeight toward 0. The view to resize is fixed at construction.
 */
package app.di;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class HeightAnimation extends Animation {

    public final int mode;

    public final View view;

    public final int targetHeight;

    public HeightAnimation(ViewGroup viewGroup, int targetHeight, int mode) {
        this.mode = mode;
        this.view = viewGroup;
        this.targetHeight = targetHeight;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        switch (this.mode) {
            case 0:
                View expandingView = this.view;
                // The last frame switches to WRAP_CONTENT instead of staying fixed. With
                // targetHeight 300, a time of 0.5 gives 150.
                expandingView.getLayoutParams().height = interpolatedTime == 1.0f ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (this.targetHeight * interpolatedTime);
                expandingView.requestLayout();
                return;
            default:
                View collapsingView = this.view;
                if (interpolatedTime == 1.0f) {
                    // The view is hidden at the end rather than kept at height 0.
                    collapsingView.setVisibility(View.GONE);
                    return;
                }
                // Collapse example: with targetHeight 300, a time of 0.25 gives 300 - 75 = 225.
                collapsingView.getLayoutParams().height = this.targetHeight - ((int) (this.targetHeight * interpolatedTime));
                collapsingView.requestLayout();
                return;
        }
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
