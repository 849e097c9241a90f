/*
 * Redeclares both bottom sheet callback methods as abstract, so every subclass must implement
 * onSlide and onStateChanged.
 */
package app.bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public abstract class BottomSheetCallbackBase extends BottomSheetBehavior.BottomSheetCallback {
    public abstract void onSlide(View view, float slideOffset);

    public abstract void onStateChanged(View view, int newState);
}
