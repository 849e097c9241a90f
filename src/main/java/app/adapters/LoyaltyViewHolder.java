/*
 * Holds the checkout's loyalty row. When loyalty is enabled, a tap opens a registration dialog,
 * and the order is reloaded once the dialog reports back. Only the inner container is wired for
 * clicks, so taps elsewhere in the row do nothing. pointsListener and loyaltyEnabled are public,
 * set from outside and read only at tap time.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.fragments.checkout.CheckoutMainFragment;
import com.galnevik.android.modules.myaccount.presentation.ui.screens.RegisterLoyaltyFragment;
import account.model.LoyaltyProgram;
import listeners.CheckoutListener;

public final class LoyaltyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final LinearLayout mainContainer;
    public final LinearLayout innerContainer;
    public final TextView loyaltyText;
    public final ImageView loyaltyIcon;

    public CheckoutListener pointsListener;
    public boolean loyaltyEnabled = false;

    public LoyaltyViewHolder(final View itemView) {
        super(itemView);
        mainContainer = itemView.findViewById(R.id.llLoyaltyMainContainer);
        innerContainer = itemView.findViewById(R.id.llLoyaltyInnerContainer);
        loyaltyText = itemView.findViewById(R.id.tvLoyalty);
        loyaltyIcon = itemView.findViewById(R.id.ivLoyalty);

        innerContainer.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        // Taps count only while loyaltyEnabled is true; with its default of false, the click is
        // ignored.
        if (v.getId() == R.id.llLoyaltyInnerContainer && loyaltyEnabled) {
            // pointsListener must be a CheckoutMainFragment, or this cast throws
            // ClassCastException.
            CheckoutMainFragment principalFragment = (CheckoutMainFragment) pointsListener;
            principalFragment.saveScrollState();
            // Scroll state is saved before this check, so it is saved even when no activity is
            // attached; in that case no dialog opens and no result listener is registered.
            if (principalFragment.getActivity() != null) {

                // The program goes in the fragment's arguments under "arg_benefit_type".
                RegisterLoyaltyFragment registerLoyaltyFragment = new RegisterLoyaltyFragment();
                android.os.Bundle loyaltyArgs = new android.os.Bundle();
                // The benefit type is fixed to CLUB_PREMIER; nothing from the row or the order
                // chooses it.
                loyaltyArgs.putSerializable("arg_benefit_type", LoyaltyProgram.CLUB_PREMIER);
                registerLoyaltyFragment.setArguments(loyaltyArgs);
                registerLoyaltyFragment.show(
                        principalFragment.getChildFragmentManager(),
                        "Loyalty"
                );

                // The dialog is shown as checkout's child, so it hands its result to checkout's
                // own manager (its parent's setFragmentResult), where the listener sits: the order
                // is loaded again, with the new account. The listener is tied to the view
                // lifecycle and is replaced on each tap.
                principalFragment
                        .getParentFragmentManager()
                        .setFragmentResultListener(
                                "register_loyalty_listener",
                                principalFragment.getViewLifecycleOwner(),
                                (s, rLBundle) -> {
                                    // The result bundle is not read: items are cleared, passing
                                    // false, and only then does onCompleted run.
                                    principalFragment.clearCheckoutItems(false);
                                    principalFragment.onCompleted();
                                }
                        );

            }
        }
    }
}
