/*
 * Adjusts the sheet view each time it slides or changes state. While its top lies inside the top
 * inset from WindowInsetsSupport, the view is padded by the overlap and system UI bit 8192 follows
 * lightNavigationBar. Once the top leaves that area, the top padding is cleared and the bit
 * follows lightBottomSheet. The constructor decides both flags once, from the frame's initial
 * visibility bits and background colour.
 */
package app.bottomsheet;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import device.telemetry.CardSaver;

import viewsupport.ViewSupport;
import viewsupport.ViewSupportApi;
import viewsupport.WindowInsetsSupport;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import shape.ShapeBackground;

import java.util.WeakHashMap;

public final class EdgeToEdgeCallback extends BottomSheetCallbackBase {
    public final WindowInsetsSupport insets;
    public final boolean lightBottomSheet;
    public final boolean lightNavigationBar;

    public EdgeToEdgeCallback(FrameLayout frameLayout, WindowInsetsSupport insets) {
        boolean isLight;
        this.insets = insets;
        // Records whether bit 8192 was already set on the frame, so leaving the inset area
        // restores that starting value.
        boolean lightFlagSet = (frameLayout.getSystemUiVisibility() & 8192) != 0;
        this.lightBottomSheet = lightFlagSet;
        ShapeBackground background = BottomSheetBehavior.x(frameLayout).i;
        ColorStateList backgroundTint;
        if (background != null) {
            backgroundTint = background.drawableState.fillColor;
        } else {
            WeakHashMap views = ViewSupport.views;
            backgroundTint = ViewSupportApi.getBackgroundTint(frameLayout);
        }
        // The light check uses the shape background's fill colour, else the view's background
        // tint, else a plain ColorDrawable background. With none of these it falls back to the
        // initial bit.
        if (backgroundTint != null) {
            isLight = CardSaver.isLightColor(backgroundTint.getDefaultColor());
        } else if (frameLayout.getBackground() instanceof ColorDrawable) {
            isLight = CardSaver.isLightColor(((ColorDrawable) frameLayout.getBackground()).getColor());
        } else {
            isLight = lightFlagSet;
        }
        this.lightNavigationBar = isLight;
    }

    public final void applyInsets(View view) {
        WindowInsetsSupport windowInsets = this.insets;
        if (view.getTop() < windowInsets.getTopInset()) {
            int flags = BaseDialog.NO_FLAGS;
            int systemUiVisibility = view.getSystemUiVisibility();
            // -8193 is the complement of 8192, so the AND clears only that bit and keeps the
            // others.
            view.setSystemUiVisibility(this.lightNavigationBar ? systemUiVisibility | 8192 : systemUiVisibility & (-8193));
            // Padding equals the overlap: a top of 10 with a top inset of 24 gives 14 pixels of
            // top padding.
            view.setPadding(view.getPaddingLeft(), windowInsets.getTopInset() - view.getTop(), view.getPaddingRight(), view.getPaddingBottom());
            return;
        }
        // A top of exactly 0 leaves padding and flags untouched. Any other top outside the inset
        // clears the top padding.
        if (view.getTop() != 0) {
            int flags = BaseDialog.NO_FLAGS;
            int systemUiVisibility2 = view.getSystemUiVisibility();
            view.setSystemUiVisibility(this.lightBottomSheet ? systemUiVisibility2 | 8192 : systemUiVisibility2 & (-8193));
            view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    @Override
    public final void onSlide(View view, float slideOffset) {
        applyInsets(view);
    }

    @Override
    public final void onStateChanged(View view, int newState) {
        applyInsets(view);
    }
}
