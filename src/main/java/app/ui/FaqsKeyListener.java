package app.ui;

import android.view.KeyEvent;
import android.view.View;

public final class FaqsKeyListener implements View.OnKeyListener {

    public final FaqsFragment fragment;

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        final FaqsFragment fragments = this.fragment;
        // Action 1 is ACTION_UP and key 4 is KEYCODE_BACK. With more than one child back-stack
        // entry it pops one; otherwise the sheet closes.
        if (event.getAction() == 1 && keyCode == 4 && fragments.getChildFragmentManager().getBackStackEntryCount() > 1) {
            fragments.getChildFragmentManager().popBackStack();
            return true;
        } else if (event.getAction() == 1 && keyCode == 4) {
            fragments.closeSheet();
            return true;
        }
        // Other keys and key-down events are not consumed.
        return false;
    }

    public FaqsKeyListener(FaqsFragment fragment) {
        this.fragment = fragment;
    }
}
