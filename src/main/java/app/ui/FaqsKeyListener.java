/*
 * Handles the back key for FaqsFragment when it is released, working back through the sheet's
 * child back stack before closing the sheet.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;

public final class FaqsKeyListener implements View.OnKeyListener {

    public final FaqsFragment fragment;

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        final FaqsFragment fragments = this.fragment;
        // With more than one child back-stack entry it pops one; otherwise the sheet closes.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && fragments.getChildFragmentManager().getBackStackEntryCount() > 1) {
            fragments.getChildFragmentManager().popBackStack();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            fragments.closeSheet();
            return true;
        }
        // Key-down events, including those of the back key, and all other keys are left
        // unconsumed.
        return false;
    }

    public FaqsKeyListener(FaqsFragment fragment) {
        this.fragment = fragment;
    }
}
