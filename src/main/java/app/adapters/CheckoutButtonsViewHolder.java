/*
 * Binds the two checkout action buttons and routes their clicks to the checkout fragment behind
 * the CheckoutListener host. Every click first notifies refreshHandler with null. After that, the
 * primary button either returns to the first tab, removes undeliverable items or opens the address
 * list, depending on hasUndeliverable and returnToHome. The secondary button always shows loading
 * and removes undeliverable items.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.fragments.checkout.CheckoutMainFragment;
import com.galnevik.android.views.BaseActivity;
import com.galnevik.android.model.customer.CustomerAddressModel;

import callbacks.ObjectListener;
import listeners.CheckoutListener;

/**
 * ViewHolder component for the checkout page buttons
 */
public final class CheckoutButtonsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Must be non-null, because onClick calls it on every click.
     */
    public final ObjectListener refreshHandler;

    //region Properties
    public final Context context;
    public final View rootView;
    public final Button primaryButton;
    public final Button secondaryButton;
    //endregion

    //region Custom Properties
    public final CheckoutListener host;
    public CustomerAddressModel address = null;
    /**
     * Together with returnToHome, decides what the primary button does. Both start false, so by
     * default the button opens the address list.
     */
    public boolean hasUndeliverable = false;
    public boolean returnToHome = false;
    //endregion

    public CheckoutButtonsViewHolder(Context mContext, View view, CheckoutListener mHost, ObjectListener onRefreshContent) {
        super(view);

        refreshHandler = onRefreshContent;

        host = mHost;
        context = mContext;
        rootView = view;
        primaryButton = (Button) view.findViewById(R.id.btnPrincipal);
        secondaryButton = (Button) view.findViewById(R.id.btnSecondary);

        primaryButton.setOnClickListener(this);

        secondaryButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {

        // Runs before the button id is checked, so it fires even for an id that neither branch
        // handles.
        refreshHandler.onObjectReceived(null);

        int id = view.getId();
        // Example: with hasUndeliverable true and returnToHome false, the primary button shows
        // loading and removes the undeliverable items. With hasUndeliverable false, it opens the
        // address list with the current address and true.
        if (id == R.id.btnPrincipal) {
            if (hasUndeliverable) {
                if (returnToHome) {
                    // The activity is null while the fragment is not attached, and in that case
                    // the tab switch is skipped.
                    if (((CheckoutMainFragment) host).getActivity() != null) {
                        ((BaseActivity) ((CheckoutMainFragment) host).getActivity()).openTab(0);
                    }

                } else {
                    ((CheckoutMainFragment) host).showLoading();
                    ((CheckoutMainFragment) host).orderPresenter.removeAllItemsUndeliverable();
                }

            } else {
                ((CheckoutMainFragment) host).openAddressList(address, true);
            }
        } else if (id == R.id.btnSecondary) {
            ((CheckoutMainFragment) host).showLoading();
            ((CheckoutMainFragment) host).orderPresenter.removeAllItemsUndeliverable();
        }
    }
}
