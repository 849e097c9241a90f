/*
 * Backs the coupon entry card, holding its input, applied-coupon views and apply button, and turns
 * a click into an apply or remove call on the CouponListener in presenter. Which call is made
 * depends on whether the input field is enabled and on whether the field or the description view
 * holds text.
 */
package app.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.galnevik.android.R;

import listeners.CouponListener;
import app.di.AppUtils;

public final class CouponInputViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final CardView couponContainer;
    public final LinearLayout appliedContainer;
    public final TextView codeText;
    public final TextView titleText;
    public final TextView descriptionText;
    public final TextInputLayout couponInput;
    public final Button applyButton;
    /**
     * Must be set before the first click, since onClick calls it without a null check.
     */
    public CouponListener presenter;

    public CouponInputViewHolder(View itemView) {
        super(itemView);
        this.couponContainer = itemView.findViewById(R.id.cvCouponContainer);
        this.appliedContainer = itemView.findViewById(R.id.llCouponAppliedContainer);
        this.codeText = itemView.findViewById(R.id.tvCouponCode);
        this.descriptionText = itemView.findViewById(R.id.tvCouponDescription);
        this.couponInput = itemView.findViewById(R.id.tilCoupon);
        this.applyButton = itemView.findViewById(R.id.btnApply);
        this.titleText = itemView.findViewById(R.id.tvCouponTitle);
    }

    @Override
    public void onClick(View v) {
        final TextInputLayout input = couponInput;
        // Reads the typed code from the field's inner EditText as a string.
        final String value = AppUtils.stringOrEmpty(input.getEditText().getText());
        // Enabled with text applies the code, and disabled with text removes it. An empty field
        // still removes when the description view shows text, passing the empty value. An empty
        // field with an empty description does nothing.
        if (input.isEnabled() && !value.isEmpty()) {
            presenter.applyCoupon(value);
        } else if (!input.isEnabled() && !value.isEmpty()) {
            presenter.removeCoupon(value);
        } else if (!descriptionText.getText().toString().isEmpty()) {
            presenter.removeCoupon(value);
        }
    }
}
