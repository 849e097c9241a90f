package app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.galnevik.android.R;
import com.galnevik.android.fragments.myaccount.MyOrderDetailFragment;
import com.galnevik.android.model.order.CancellableOrder;
import com.galnevik.android.model.order.OrderCancellation;
import com.galnevik.android.model.order.OrderItemReference;

import app.callbacks.FormView;
import app.di.AppUtils;
import app.measurement.DispatchTask;
import app.modal.BaseBottomSheet;
import app.ui.enums.SnackbarType;

/**
 * Order-cancellation sheet opened from the order detail with the "orderCancellablePresenterModel"
 * argument: the customer picks the item to cancel and a reason from the cancellation form, and the
 * request goes out through OrderCancellation. The order detail (setCancelForm) gets the outcome.
 */
public class BaseFormView extends BaseBottomSheet implements View.OnClickListener, FormView {
    public MyOrderDetailFragment cancelForm;
    public OrderCancellation orderCancellation;
    public RadioGroup itemGroup;
    public LinearLayout formContainer;
    public NestedScrollView scrollView;
    public View snackContainer;

    public void setCancelForm(MyOrderDetailFragment cancelForm) {
        this.cancelForm = cancelForm;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mod_modal_cancel_order, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        itemGroup = view.findViewById(R.id.rgCancelItems);
        formContainer = view.findViewById(R.id.llFormContainer);
        scrollView = view.findViewById(R.id.nsvFormScroll);
        snackContainer = view.findViewById(R.id.clSnackContainer);
        Button cancelButton = view.findViewById(R.id.btnCancelOrder);
        cancelButton.setOnClickListener(this);
        view.findViewById(R.id.ivClose).setOnClickListener(this);

        CancellableOrder cancellableOrder = getArguments() != null ? (CancellableOrder) getArguments().getSerializable("orderCancellablePresenterModel") : null;
        if (cancellableOrder == null) {
            dismiss();
            return;
        }
        orderCancellation = new OrderCancellation(getContext(), cancellableOrder, this);
        // One choice per cancellable item; its view id is the position in getItemPresenterModels.
        orderCancellation.getAllCancellableIds();
        int position = 0;
        for (OrderItemReference item : orderCancellation.getItemPresenterModels()) {
            RadioButton option = new RadioButton(getContext());
            option.setId(View.generateViewId());
            option.setTag(item.getItemId());
            option.setText(AppUtils.stringOrEmpty(item.getListOrderLineItemModel().getName()));
            itemGroup.addView(option);
            if (position++ == 0) {
                itemGroup.check(option.getId());
            }
        }
        setActivityLoading(true);
        orderCancellation.retrieveFormData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnCancelOrder) {
            View selected = itemGroup.findViewById(itemGroup.getCheckedRadioButtonId());
            if (selected == null || !orderCancellation.isValidInfo()) {
                AppUtils.showSnackbarSimple(getContext(), SnackbarType.SNACKBAR_ERROR, snackContainer, getString(R.string.label_cancelOrderReasonMissing), 5000);
                return;
            }
            setActivityLoading(true);
            orderCancellation.cancelOrderItems(String.valueOf(selected.getTag()));
        } else if (id == R.id.ivClose) {
            dismiss();
        }
    }

    /** The form is built once its reasons are known; without them the sheet closes with the reason. */
    @Override
    public void showFormResult(String message, Boolean success) {
        if (getActivity() == null || getView() == null) {
            return;
        }
        setActivityLoading(false);
        if (success) {
            orderCancellation.setLoadFormsUtils(getView());
            formContainer.removeAllViews();
            orderCancellation.getLoadFormsUtils().buildForm(getActivity(), formContainer, 2);
            orderCancellation.setCancellationReasons();
            // Once laid out, the sheet scrolls down to the new form and its button.
            new Handler(Looper.getMainLooper()).postDelayed(new DispatchTask(11, this), 200L);
        } else {
            dismiss();
            if (cancelForm != null) {
                cancelForm.onOrderActionResult(message, false);
            }
        }
    }

    /** A sent cancellation reloads the order detail; a refused one shows the server's reason there. */
    @Override
    public void showMessageResult(String message, Boolean success) {
        setActivityLoading(false);
        if (getActivity() != null) {
            dismiss();
        }
        if (cancelForm != null) {
            cancelForm.onOrderActionResult(message, success);
        }
    }
}
