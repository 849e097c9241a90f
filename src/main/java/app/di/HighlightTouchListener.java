/*
 * Gives a tutorial button its pressed look while a finger is over it. On each touch event it
 * compares the raw screen point with the layout's on-screen rectangle. Inside, it switches to the
 * pink background, the active image and the message text, and grows the button to 1.25 times its
 * size. Outside, it restores the white background and the inactive image, shrinks the button back
 * and hides the text. The drawable comparison lets each switch run only when the state changes,
 * not on every move event.
 */
package app.di;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnevik.android.R;

public final class HighlightTouchListener implements View.OnTouchListener {
    public final int activeImageRes;
    public final int activeText;
    public final int inactiveImageRes;
    public final ImageView icon;
    public final ConstraintLayout layout;
    public final TutorialOverlay overlay;

    public HighlightTouchListener(TutorialOverlay tutorialOverlay, ConstraintLayout constraintLayout, ImageView imageView, int activeImageRes, int activeText, int inactiveImageRes) {
        this.overlay = tutorialOverlay;
        this.layout = constraintLayout;
        this.icon = imageView;
        this.activeImageRes = activeImageRes;
        this.activeText = activeText;
        this.inactiveImageRes = inactiveImageRes;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean inside;
        float f;
        float f2;
        float f3;
        float f4;
        int[] iArr = new int[2];
        ConstraintLayout constraintLayout = this.layout;
        constraintLayout.getLocationOnScreen(iArr);
        // The right and bottom edges are the screen origin plus the size. A layout at screen x 100
        // with width 80 spans to 180, and the strict comparisons below treat rawX 100 and rawX 180
        // as outside.
        int right = constraintLayout.getWidth() + iArr[0];
        int height = constraintLayout.getHeight();
        int top = iArr[1];
        int bottom = height + top;
        TutorialOverlay tutorialOverlay = this.overlay;
        // The event is the favorite row's (FavoritesCircleMenuHandler.onItemTouch forwards it), so the
        // finger's raw screen position is compared with the layout's screen bounds.
        int x = (int) motionEvent.getRawX();
        int y = (int) motionEvent.getRawY();
        int left = iArr[0];
        // Whether the touch lies inside the button's bounds on screen.
        if (x <= left || x >= right || y <= top || y >= bottom) {
            inside = false;
        } else {
            inside = true;
        }
        Context context = tutorialOverlay.context;
        ImageView imageView = this.icon;
        if (inside) {
            // Drawables from the same resource share a ConstantState, so equality means the icon
            // already shows the active image; the background, image and animation are then left
            // alone.
            if (!imageView.getDrawable().getConstantState().equals(context.getResources().getDrawable(this.activeImageRes).getConstantState())) {
                constraintLayout.setBackgroundResource(R.drawable.pink_circle_with_gray_shadow);
                imageView.setImageResource(this.activeImageRes);
                f2 = 1.25f;
                f = 1.0f;
                // Scales x and y from 1.0 to 1.25 around the centre. fillAfter keeps the button
                // enlarged until the outside branch runs the reverse animation from 1.25 to 1.0.
                TutorialOverlay.animateScale(constraintLayout, f, f2, f, f2);
                tutorialOverlay.messageText.setText(this.activeText);
                tutorialOverlay.messageText.setVisibility(View.VISIBLE);
            }
            // Lifting inside the bounds triggers the click, because onTouch returns false.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                constraintLayout.performClick();
            }
        } else if (!imageView.getDrawable().getConstantState().equals(context.getResources().getDrawable(this.inactiveImageRes).getConstantState())) {
            constraintLayout.setBackgroundResource(R.drawable.withe_circle_with_gray_shadow);
            imageView.setImageResource(this.inactiveImageRes);
            f4 = 1.25f;
            f3 = 1.0f;
            TutorialOverlay.animateScale(constraintLayout, f4, f3, f4, f3);
            tutorialOverlay.messageText.setVisibility(View.GONE);
        }
        return false;
    }
}
