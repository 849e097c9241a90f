package app.ui.callback;

/**
 * Listener for a text change together with the field's current focus state.
 */
public interface WishListChangeListener {

    void onChanged(String text, boolean focused);
}
