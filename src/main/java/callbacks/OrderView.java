package callbacks;

/**
 * The shipping address sheet as the cart sees it; CartController reaches its members through the
 * sheet class itself.
 */
public interface OrderView {
}
