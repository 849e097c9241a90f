package interfaces;

import com.galnevik.android.model.customer.ReasonListResponse;
import com.galnevik.android.model.customer.ReasonsResponse;

/**
 * Screen side of the contact-us presenter: the contact reasons and their list, the send result
 * and the customer update.
 */
public interface ContactUsInterface {
    void onReasonsResult(boolean success, String message, ReasonsResponse result);

    void onReasonListResult(boolean success, String message, ReasonListResponse result);

    void onContactUsResult(String message, boolean success);

    /** The contact-us screens show nothing for a customer update. */
    default void onCustomerUpdate(String message, boolean success) {
    }
}
