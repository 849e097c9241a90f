package ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galnevik.android.model.customer.ProfileCompletionHelper;

import java.util.HashMap;

import app.checkout.dialogs.ProfileCompletionFragment;
import contracts.CheckoutContract;
import interfaces.CompletionHelperViewModelInterface;

/**
 * The checkout's customer profile controller: hands the loaded profile (national registration) to
 * the checkout, and opens the profile completion form once it is loaded.
 */
public final class ActivityController implements CompletionHelperViewModelInterface {

    public final Object fragment;
    public final FragmentManager fragmentManager;
    public final Object context;
    public final CheckoutContract checkoutContract;

    /** The ProfileCompletionHelper, made by the checkout on first use. */
    public Object profilePresenter;

    public ActivityController(Object fragment, FragmentManager fragmentManager, Context context, CheckoutContract checkoutContract) {
        this.fragment = fragment;
        this.fragmentManager = fragmentManager;
        this.context = context;
        this.checkoutContract = checkoutContract;
    }

    /**
     * The customer profile is loaded (or failed to load). After a sign-in the controller has no
     * checkout (LoginFragment makes it with none); the loaded profile then stays with its helper.
     */
    @Override
    public void showResult(String message, boolean success) {
        ProfileCompletionHelper helper = (ProfileCompletionHelper) profilePresenter;
        if (checkoutContract != null) checkoutContract.onNationalRegistrationResult(success, helper == null ? null : helper.getCustomerProfileResponseModel());
    }

    /** The profile completion form is loaded: on success it is shown to be filled in. */
    public void onCompletionHelperResult(String message, boolean success) {
        ProfileCompletionHelper helper = (ProfileCompletionHelper) profilePresenter;
        if (success && helper != null && helper.getFormModel() != null) {
            ProfileCompletionFragment sheet = new ProfileCompletionFragment();
            sheet.formModel = helper.getFormModel();
            sheet.formValues = new HashMap<>();
            sheet.show(fragmentManager, "ProfileCompletion");
        }
    }
}
