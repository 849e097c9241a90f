package shipping;

/**
 * The shipping choice that checkout sums up: its type, title and description, and whether it is a
 * store pickup.
 */
public final class ShippingSummary {
    public final int shippingType;
    public final String title;
    public final String description;
    public final boolean isPickup;

    public ShippingSummary(int shippingType, String title, String description, boolean isPickup) {
        this.shippingType = shippingType;
        this.title = title;
        this.description = description;
        this.isPickup = isPickup;
    }
}
