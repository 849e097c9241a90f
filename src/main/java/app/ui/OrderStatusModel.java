package app.ui;

import android.view.View;

import com.galnevik.android.fragments.myaccount.ND_MyPendingOrdersFragment;

/**
 * The pending orders screen's click handler, one per kind: 0 sends the bank transfer confirmation
 * form, 1 (the toolbar's navigation icon) goes back.
 */
public final class OrderStatusModel implements View.OnClickListener {

    public final ND_MyPendingOrdersFragment fragment;
    public final int kind;

    public OrderStatusModel(ND_MyPendingOrdersFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            fragment.pendingOrdersModel.sendBankTransferConfirmation();
        } else {
            fragment.goBack();
        }
    }
}
