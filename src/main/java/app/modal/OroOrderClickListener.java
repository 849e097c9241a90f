/*
 * Applies the tapped reason option. It stores the key on the sheet and sets the reason code, the
 * order-number flag, the reason label and the order-number field visibility on the
 * ContactUsOroFragment held in the static pendingCallback. It then refreshes that fragment's send
 * button.
 */
package app.modal;

import android.view.View;

import com.galnevik.android.fragments.myaccount.ContactUsOroFragment;
import com.galnevik.android.model.customer.ReasonOption;

import app.di.AppUtils;
import callbacks.ContactUsOroCallback;

import java.util.LinkedHashMap;

/**
 * Handles a click on one reason option in OroReasonBottomSheet; the key at position in
 * items indexes orderMap.
 */
public final class OroOrderClickListener implements View.OnClickListener {
    public final OroReasonBottomSheet owner;
    /**
     * Raw map whose values are cast to ReasonOption, so every value reached through items must be
     * one.
     */
    public final LinkedHashMap orderMap;
    public final Object[] items;
    public final int position;

    public OroOrderClickListener(OroReasonBottomSheet owner, LinkedHashMap orderMap, Object[] items, int position) {
        this.owner = owner;
        this.orderMap = orderMap;
        this.items = items;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        OroReasonBottomSheet sheet = owner;
        sheet.getClass();

        Object[] keys = items;
        int i = position;
        boolean orderNumberRequired = AppUtils.booleanOrFalse(((ReasonOption) orderMap.get(keys[i])).getOrderNumberRequired());
        String key = keys[i].toString();
        sheet.selectedKey = key;
        ContactUsOroCallback callback = OroReasonBottomSheet.pendingCallback;
        String name = ((ReasonOption) orderMap.get(keys[i])).getName();
        ContactUsOroFragment fragment = (ContactUsOroFragment) callback;
        fragment.reasonCode = key;
        fragment.orderNumberRequired = orderNumberRequired;
        // Dismisses the reason sheet only when it is visible, so a tap on a sheet that is already
        // closing does not dismiss it again.
        if (fragment.reasonFragment.isVisible()) {
            fragment.reasonFragment.dismiss();
        }
        fragment.reasonText.setText(name);
        fragment.reasonLabel.setVisibility(View.VISIBLE);
        // When an order number is required, its field is shown and focused so the user can type it
        // next; otherwise the field is hidden.
        if (fragment.orderNumberRequired) {
            fragment.orderNumberLayout.setVisibility(View.VISIBLE);
            fragment.orderNumberLayout.requestFocus();
        } else {
            fragment.orderNumberLayout.setVisibility(View.GONE);
        }
        // The arguments are the order number, the reason text and the description, in this order.
        fragment.updateSendButtonState(fragment.orderNumberInput.getText().toString(), fragment.reasonText.getText().toString(),
                fragment.problemDescriptionInput.getText().toString());
    }
}
