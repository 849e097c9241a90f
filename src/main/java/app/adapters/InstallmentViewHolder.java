/*
 * Renders one installment option. Tapping an option that is not already selected records a
 * change-installments analytics event with the option amount, passes the current payment method
 * and the new installment count to the checkout fragment's order presenter, and notifies the
 * selection callback. Tapping the selected option does nothing.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.action.CheckoutEventData;
import app.action.CheckoutEvent;
import app.action.AnalyticsTracker;
import callbacks.ObjectListener;
import com.galnevik.android.R;
import com.galnevik.android.fragments.checkout.CheckoutMainFragment;
import com.galnevik.android.model.order.InstallmentOptionModel;
import payment.CardSelector;

public final class InstallmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final TextView installmentsText;

    public final ImageView selectedIcon;

    public InstallmentOptionModel installmentOption;

    /**
     * Cast to CheckoutMainFragment in onClick, so it must be that fragment.
     */
    public CardSelector checkoutFragment;

    /**
     * Called with null only after a different option is picked.
     */
    public ObjectListener selectionCallback;

    public InstallmentViewHolder(final View view) {
        super(view);

        final LinearLayout container = view.findViewById(R.id.llInstallmentsValueContainer);

        this.installmentsText = view.findViewById(R.id.tvInstallments);

        final ImageView installments = view.findViewById(R.id.ivInstallments);
        this.selectedIcon = view.findViewById(R.id.ivInstallmentSelected);

        container.setOnClickListener(this);
        // The leading installments icon is always hidden in this row.
        installments.setVisibility(View.GONE);
    }

    @Override
    public final void onClick(final View view) {
        if (!this.installmentOption.getSelected()) {
            InstallmentOptionModel option = this.installmentOption;
            CheckoutMainFragment fragment = (CheckoutMainFragment) this.checkoutFragment;
            fragment.hideLoader();
            fragment.showLoading();
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            CheckoutEventData event = new CheckoutEventData();
            event.action = CheckoutEvent.ChangeInstalments;
            event.amount = option.getAmount().toString();
            tracker.track(event);
            Integer installments = option.getInstallments();
            // The payment method from the current order response is sent again before the
            // installment count, so the presenter holds both.
            fragment.orderPresenter.setPaymentMethod(fragment.getOrderResponse().getOrderInformation().getPaymentMethod());
            fragment.orderPresenter.setInstallments(installments);

            this.selectionCallback.onObjectReceived(null);
        }
    }
}
