package app.action;

/**
 * Logged when a product is shared: its SKU, name and category (sent as the shared content type).
 */
public final class ShareProductEvent {
    public final String sku;
    public final String name;
    public final String contentType;

    public ShareProductEvent(String sku, String name, String category) {
        this.sku = sku;
        this.name = name;
        this.contentType = category;
    }
}
