package contracts;

import com.galnevik.android.model.customer.CustomerProfile;

/**
 * The checkout screen as its profile controller reaches it: the customer's profile (national
 * registration) result, and a reload of the order.
 */
public interface CheckoutContract {
    void onNationalRegistrationResult(Boolean success, CustomerProfile customerProfile);

    void refreshOrder();
}
