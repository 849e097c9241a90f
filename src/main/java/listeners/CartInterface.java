package listeners;

/** A screen that shows the cart and is told when its content changed. */
public interface CartInterface {

    void onCartChanged();
}
