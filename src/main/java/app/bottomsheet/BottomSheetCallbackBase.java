package app.bottomsheet;

import android.view.View;

/**
 * Both callbacks are abstract, so every subclass must handle slides and state changes.
 */
public abstract class BottomSheetCallbackBase {
    public abstract void onSlide(View view, float slideOffset);

    public abstract void onStateChanged(View view, int newState);
}
