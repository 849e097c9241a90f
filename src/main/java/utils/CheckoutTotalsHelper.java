package utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galnevik.android.R;
import com.galnevik.android.model.order.OrderInformationModel;

import app.di.AppUtils;

/**
 * The total bar at the bottom of the cart and checkout screens: shows the order's grand total in
 * tvFirstTotal once bound and enabled.
 */
public class CheckoutTotalsHelper {

    /** True on the checkout screen, false on the cart. */
    public final boolean checkout;

    /** Set once the order information may be shown; refresh shows nothing before. */
    public boolean enabled;

    private final View rootView;
    private final Context context;
    private OrderInformationModel orderInformation;

    public CheckoutTotalsHelper(boolean checkout, View rootView, Context context) {
        this.checkout = checkout;
        this.rootView = rootView;
        this.context = context;
    }

    public void bind(OrderInformationModel orderInformation) {
        this.orderInformation = orderInformation;
    }

    /**
     * Writes the grand total into the total bar; with visible false the bar's total is hidden.
     */
    public void refresh(boolean visible) {
        if (rootView == null || orderInformation == null || !enabled) {
            return;
        }
        TextView totalText = rootView.findViewById(R.id.tvFirstTotal);
        if (totalText == null) {
            return;
        }
        Double grandTotal = orderInformation.getGrandTotal();
        totalText.setText(AppUtils.formatCurrency(grandTotal == null ? 0.0 : grandTotal, true));
        totalText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
