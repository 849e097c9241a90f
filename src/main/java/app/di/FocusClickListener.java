package app.di;

import android.view.View;

/**
 * Listener to check focus click event.
 */
public final class FocusClickListener implements View.OnFocusChangeListener {

	/**
	 * Checks for focus view and performs click.
	 */
	@Override
	public final void onFocusChange(final View view, final boolean hasFocus) {
		// Turns gaining focus into a click, so one tap on a focusable view also runs its click
		// action.
		if (hasFocus) {
			view.performClick();
		}
	}
}
