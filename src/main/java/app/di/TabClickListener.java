package app.di;

import android.view.View;

import com.galnevik.android.views.BaseActivity;

/**
 * A tap on the cart icon of the toolbar (kind 0: the horizontal layout, 1: the vertical one):
 * opens the cart.
 */
public final class TabClickListener implements View.OnClickListener {

    private final int kind;

    public TabClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (view.getContext() instanceof BaseActivity) {
            ((BaseActivity) view.getContext()).openMainOrCart(1);
        }
    }
}
