/*
 * On each global layout pass, compares the root view's full height with the bottom of the visible
 * window frame and shows or hides the bottom navigation.
 */
package app.di;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Hides the bottom navigation while the keyboard covers more than 15% of the screen.
 */
public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

	/* Root view instance. */
	public final View rootView;

	/* Bottom navigation instance. */
	public final BottomNavigationView navigation;

	@Override
	public final void onGlobalLayout() {
		final Rect rectangle = new Rect();
		final double percentageOfScreen = 0.15;

		this.rootView.getWindowVisibleDisplayFrame(rectangle);
		final int screenHeight = AppUtils.integerOrZero(this.rootView.getRootView().getHeight());

		// For example, with a height of 2000 and a visible bottom of 1400, the gap of 600 exceeds
		// 300, so the navigation hides. A gap of 100 shows it again.
		if ((double) (screenHeight - rectangle.bottom) > (double) screenHeight * percentageOfScreen) {
			this.navigation.setVisibility(View.GONE);
		} else {
			this.navigation.setVisibility(View.VISIBLE);
		}
	}

	public KeyboardVisibilityListener(final View rootView, final BottomNavigationView navigation) {
		this.rootView = rootView;
		this.navigation = navigation;
	}
}
