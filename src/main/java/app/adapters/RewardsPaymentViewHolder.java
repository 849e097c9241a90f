/*
 * Renders the stored card with its brand, installment and bank-rewards areas, and routes clicks by
 * view id to the checkout fragment. Adding a card starts the OTP add-card flow, tapping the card
 * area opens the payment method list with the session's current method, and the rewards radio
 * container acts on the card's bank-rewards status. Depending on that status it applies the
 * current rewards balance, shows a CVV modal, or removes applied points.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.payment.model.StoredCard;
import com.galnevik.android.R;
import com.galnevik.android.fragments.checkout.CheckoutMainFragment;
import app.config.CountryInfo;
import dialogs.DialogHelper;
import app.bottomsheet.ModalHelper;
import listeners.CheckoutListener;
import payment.CardSelector;
import app.di.AppUtils2;
import app.di.StoreSessionCache;

public final class RewardsPaymentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;

    public androidx.fragment.app.FragmentManager fragmentManager;

    public Context context;

    public CardSelector itemClickListener;

    /**
     * Cast to CheckoutMainFragment in every branch, so it must be that fragment.
     */
    public CheckoutListener checkoutFragment;

    public final TextView storedCardNumber, optionDetail, availableText;

    public final ImageView cardBrand;

    public final LinearLayout installmentsContainer, rewardsContainer, rewardsRadioContainer;

    /**
     * Must be set before the rewards radio container is clicked, since its status picks the
     * branch.
     */
    public StoredCard bankRewards;

    public final RadioButton rewardsRadio;

    /**
     * Starts at -1, outside any valid list index.
     */
    public int selectedIndex = -1;

    public RewardsPaymentViewHolder(final View view) {
        super(view);
        ImageView addCard = view.findViewById(R.id.ivAddCreditCard);
        cardBrand = view.findViewById(R.id.ivCardBrand);

        final LinearLayout container = view.findViewById(R.id.llClickableArea);

        storedCardNumber = view.findViewById(R.id.tvStoredCardNumber);

        installmentsContainer = view.findViewById(R.id.llInstallmentsContainer);

        optionDetail = view.findViewById(R.id.tvOptionDetail);

        rewardsContainer = view.findViewById(R.id.llRewardsContainer);
        rewardsRadio = view.findViewById(R.id.rbRewardsPoints);
        rewardsRadioContainer = view.findViewById(R.id.llContainerRbRewardsPoints);
        availableText = view.findViewById(R.id.tvAvailable);

        // In this constructor only the add-card icon and the clickable card area get this holder
        // as their listener.
        addCard.setOnClickListener(this);
        container.setOnClickListener(this);
    }

    @Override
    public final void onClick(final View view) {
        switch (view.getId()) {
        case R.id.ivAddCreditCard:
            ((CheckoutMainFragment) checkoutFragment).showAddCreditCardOtp();
            break;
        case R.id.llClickableArea:
            // An empty string is passed when the session order has no payment method, so
            // openPaymentMethods never receives null from this branch.
            String paymentMethod = "";
            if (StoreSessionCache.getInstance().getOrderModel().getPaymentMethod() != null) {
                paymentMethod = StoreSessionCache.getInstance().getOrderModel().getPaymentMethod();
            }
            ((CheckoutMainFragment) checkoutFragment).openPaymentMethods(paymentMethod);
            break;
        case R.id.llContainerRbRewardsPoints:
            switch(bankRewards.getBankRewardsStatus()) {
                // Applying points shows the loader first, then sends the balance the rewards
                // presenter already holds.
                case HAS_AVAILABLE_BANK_REWARDS:
                    ((CheckoutMainFragment) checkoutFragment).showLoading();
                    ((CheckoutMainFragment) checkoutFragment).rewardsPresenter.settingRewardPoints(((CheckoutMainFragment) checkoutFragment).rewardsPresenter.getRewardsBalanceResponseModel());
                    break;
                case REQUEST_BANK_REWARDS:
                // Both statuses open the same CVV modal with the bank-rewards description text.
                case REMOVE_BANK_REWARDS: {
                    CheckoutMainFragment fragment = (CheckoutMainFragment) checkoutFragment;
                    // Unboxing the map lookup throws if the current country code has no entry in
                    // countryOptionFlags.
                    boolean modalFlag = CountryInfo.countryOptionFlags.get(AppUtils2.getCountryCode2());
                    // modalFlag and the trailing Boolean.TRUE are passed to the modal unchanged.
                    DialogHelper.showCvvModal(fragment.getChildFragmentManager(),
                            fragment.getString(R.string.label_cvvModalTitle),
                            fragment.getString(R.string.label_cvvModalDescriptionBankRewards),
                            fragment.getString(R.string.label_ok_upper), fragment.getString(R.string.label_cvv_upper),
                            R.drawable.modal_cvv_bbva, "", fragment, modalFlag, Boolean.TRUE);
                    break;
                }
                // When points are already applied, a tap removes them, again behind the loader.
                case USED_BANK_REWARDS:
                    ((CheckoutMainFragment) checkoutFragment).showLoading();
                    ((CheckoutMainFragment) checkoutFragment).rewardsPresenter.removingRewardPoints();
                    break;
                default:
                    break;
            }
            break;
        default:
            break;
        }
    }
}
