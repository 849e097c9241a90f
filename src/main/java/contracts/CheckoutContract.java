package contracts;

import com.galnevik.android.model.customer.CustomerProfile;

/**
 * The checkout screen as its profile controller reaches it: the customer's profile (national
 * registration) result.
 */
public interface CheckoutContract {
    void onNationalRegistrationResult(Boolean success, CustomerProfile customerProfile);
}
