package callbacks;

import app.product.Personalization;

/**
 * The order tracking screen as its rows see it: a tapped tracked product opens by its slug.
 */
public interface OrderTrackingInterface {
    void onOrderTrackingClick(String slug, Personalization personalization);
}
