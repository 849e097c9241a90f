/*
 * Shows an installment plan summary, or collapses the row when there is no plan. With null data,
 * bindPaymentPlan collapses a visible container and returns, leaving the texts as they were.
 * Otherwise it shows the container, widens the title's top margin, fills both texts from string
 * templates and makes the row open a ClickDispatcher with code 24.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

import app.ui.ClickDispatcher;
import app.product.PaymentPlan;
import app.di.AppUtils;

public final class PaymentPlanItemViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout container;
    public final TextView detailText;
    public final TextView amountText;
    public final View dividerView;
    public final TextView titleText;

    public PaymentPlanItemViewHolder(View view) {
        super(view);

        this.container = (LinearLayout) view.findViewById(R.id.llPaymentPlanItemContainer);
        this.detailText = (TextView) view.findViewById(R.id.tvPaymentPlanDetail);
        this.amountText = (TextView) view.findViewById(R.id.tvPaymentPlanDetailAmount);
        this.dividerView = view.findViewById(R.id.vPaymentPlanEstimationDivider);
        this.titleText = (TextView) view.findViewById(R.id.tvPaymentPlanTitle);
        // The estimation divider is hidden once at construction, and nothing here shows it again.
        this.dividerView.setVisibility(View.GONE);
    }

    public final void bindPaymentPlan(PaymentPlan paymentPlanData, final Context context, final FragmentManager fragmentManager) {
        if (paymentPlanData == null) {
            // Handle visibility and animations in views when paymentPlan response is null
            if (this.container.getVisibility() == View.VISIBLE) {
                AppUtils.collapseView(this.container);
            }
            return;
        }

        this.container.setVisibility(View.VISIBLE);
        // Handle visibility and margins in view when paymentPlan response is different than null
        try {
            // Each non-null bind sets the title's top margin to margin_large and keeps the other
            // three margins. The cast assumes the title's parent is a LinearLayout, and any
            // failure is caught so the texts are still filled.
            int margin = context.getResources()
                    .getDimensionPixelSize(R.dimen.margin_large);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.titleText.getLayoutParams();
            params.setMargins(params.leftMargin, margin, params.rightMargin, params.bottomMargin);
            this.titleText.setLayoutParams(params);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }

        // Display the number of quotas
        String installments = String.valueOf(paymentPlanData.getInstallments());
        // The installment count is turned into a string before formatting; for example, 12
        // installments become the argument "12".
        String detail = String.format(context.getString(R.string.label_paymentPlanInfo), installments);
        this.detailText.setText(detail);

        // Display quota amount and annual effective rate
        String quotaAmount = AppUtils.formatCurrency(paymentPlanData.getInstallmentAmount(), false);
        // Both values go through formatCurrency, with false for the installment amount and true
        // for the rate. They fill the two arguments of label_paymentPlanInfoAmount in that order.
        String annualEffectiveRate = AppUtils.formatCurrency(paymentPlanData.getAnnualEffectiveRate(), true);
        String amount = String.format(context.getString(R.string.label_paymentPlanInfoAmount), quotaAmount, annualEffectiveRate);
        this.amountText.setText(amount);

        // Handle on click listener in payment plan view
        this.container.setOnClickListener(new ClickDispatcher(24, fragmentManager));
    }
}
