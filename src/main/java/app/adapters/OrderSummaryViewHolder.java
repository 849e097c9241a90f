/*
 * Looks up the text fields and containers of the order summary cell once, when the holder is
 * created, so binding code can reach them without calling findViewById again. It fills in no
 * values and sets no listeners. Every amount, label and visibility is left to the code that binds
 * the holder.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

/**
 * ViewHolder for the order summary cell
 */
public final class OrderSummaryViewHolder extends RecyclerView.ViewHolder {

    /**
     * The context handed in by the caller, exposed alongside the views.
     */
    public final Context context;
    public final LinearLayout anotherCurrencyContainer;
    public final TextView anotherCurrencyText;
    public final TextView paymentMethodText;
    public final TextView subTotalText;
    public final TextView shippingText;
    /**
     * The coupon section is exposed only as a container. The discount and installments sections
     * each pair a container with their text fields.
     */
    public final LinearLayout couponContainer;
    public final LinearLayout discountContainer;
    public final TextView discountText;
    public final TextView totalText;
    public final LinearLayout installmentsContainer;
    public final TextView installmentsQuantityText;
    public final TextView installmentValueText;

    public OrderSummaryViewHolder(Context mContext, View view) {
        super(view);
        context = mContext;
        anotherCurrencyContainer = (LinearLayout) view.findViewById(R.id.llSummaryAnotherCurrencyContainer);
        anotherCurrencyText = (TextView) view.findViewById(R.id.tvSummaryAnotherCurrency);
        paymentMethodText = (TextView) view.findViewById(R.id.tvPaymentMethod);
        subTotalText = (TextView) view.findViewById(R.id.tvSubTotalAmount);
        shippingText = (TextView) view.findViewById(R.id.tvShippingAmount);
        couponContainer = (LinearLayout) view.findViewById(R.id.llSummaryCouponContainer);
        totalText = (TextView) view.findViewById(R.id.tvTotalAmount);
        installmentsContainer = (LinearLayout) view.findViewById(R.id.llSummaryInstallmentsContainer);
        installmentsQuantityText = (TextView) view.findViewById(R.id.tvInstallmentsQuantity);
        installmentValueText = (TextView) view.findViewById(R.id.tvInstallmentValue);
        discountContainer = (LinearLayout) view.findViewById(R.id.llSummaryDiscountContainer);
        discountText = (TextView) view.findViewById(R.id.tvDiscountAmount);
    }
}
