package dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.model.customer.CouponResponseModel;
import com.galnevik.android.model.customer.RefundInformationModel;
import com.galnevik.android.model.customer.RefundMethod;

import app.adapters2.RefundMethodAdapter;
import app.forms.ActionResultListener;
import app.modal.BaseBottomSheet;
import app.ui.RefundFormFragment;
import listeners.CancellationReasonsCallback;

/**
 * First step of a coupon refund: the customer picks one of the refund methods of the refund
 * information; Continue opens that method's form (childDialog). When the form reports the refund
 * as sent, the screen that opened this sheet is told through its CancellationReasonsCallback.
 */
public class CancelOrderCallback extends BaseBottomSheet implements View.OnClickListener, ActionResultListener {
    public CancellationReasonsCallback formListener;
    public CouponResponseModel couponResponseModel;
    public RefundInformationModel refundInformationModel;
    public RefundMethodAdapter refundTypeValuesAdapter;
    public RefundFormFragment childDialog;

    public void setFormListener(CancellationReasonsCallback formListener) {
        this.formListener = formListener;
    }

    public void setCouponResponseModel(CouponResponseModel couponResponseModel) {
        this.couponResponseModel = couponResponseModel;
    }

    public void setRefundInformationModel(RefundInformationModel refundInformationModel) {
        this.refundInformationModel = refundInformationModel;
    }

    public void setRefundTypeValuesAdapter(RefundMethodAdapter refundTypeValuesAdapter) {
        this.refundTypeValuesAdapter = refundTypeValuesAdapter;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mod_modal_refund_method, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView methodList = view.findViewById(R.id.rvRefundMethods);
        methodList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        methodList.setAdapter(refundTypeValuesAdapter);
        Button continueButton = view.findViewById(R.id.btnContinueRefund);
        continueButton.setOnClickListener(this);
        view.findViewById(R.id.ivClose).setOnClickListener(this);
    }

    /** Continue goes on only once a method is selected in the list. */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnContinueRefund) {
            if (refundTypeValuesAdapter == null || refundTypeValuesAdapter.selectedPosition < 0) {
                return;
            }
            RefundFormFragment form = new RefundFormFragment();
            form.customerModel = couponResponseModel;
            form.refundModel = (RefundMethod) refundTypeValuesAdapter.variations.get(refundTypeValuesAdapter.selectedPosition);
            form.formView = this;
            childDialog = form;
            form.show(getChildFragmentManager(), "RefundForm");
        } else if (id == R.id.ivClose) {
            dismiss();
        }
    }

    @Override
    public void showSuccess(String message) {
        if (formListener != null) {
            formListener.onRefundCompleted(message);
        }
    }
}
