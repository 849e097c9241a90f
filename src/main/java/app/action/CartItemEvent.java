package app.action;

/**
 * A cart line moved to or from the saved-for-later list: the product's name, the change
 * (ListChangeType's text) and its original and current price.
 */
public final class CartItemEvent {
    public final String name;
    public final String action;
    public final Double originalPrice;
    public final Double currentPrice;

    public CartItemEvent(String name, String action, Double originalPrice, Double currentPrice) {
        this.name = name;
        this.action = action;
        this.originalPrice = originalPrice;
        this.currentPrice = currentPrice;
    }

    @Override
    public String toString() {
        return "CartItemEvent{name='" + name + "', action='" + action + "', originalPrice=" + originalPrice
                + ", currentPrice=" + currentPrice + "}";
    }
}
