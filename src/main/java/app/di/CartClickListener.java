package app.di;

import android.view.View;

/**
 * A tap on the cart counter badge: it does what a tap on its cart layout does (kind 0: the
 * horizontal layout, 1: the vertical one).
 */
public final class CartClickListener implements View.OnClickListener {

    private final View cartLayout;
    private final int kind;

    public CartClickListener(View cartLayout, int kind) {
        this.cartLayout = cartLayout;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        cartLayout.performClick();
    }
}
