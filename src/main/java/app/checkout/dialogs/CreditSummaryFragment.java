/*
 * Shows a full-screen modal that summarizes a payment plan. onCreate sets the frameless full-modal
 * style and logs an analytics screen, and onCreateView inflates the layout with the soft keyboard
 * hidden. onViewCreated then fills the title, toolbar and installment rows from paymentPlan and
 * routes both close controls to this fragment as click listener. paymentPlan is read only in
 * onViewCreated, so it must be set before the view is created.
 */
package app.checkout.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.galnevik.android.R;

import app.action.AnalyticsTracker;
import app.di.AppUtils2;
import app.di.ColorRole;
import app.di.NavigationIcon;
import app.modal.BaseBottomSheet;
import app.product.PaymentPlanSummary;
import app.toolbar.ToolbarHelper;

public class CreditSummaryFragment extends BaseBottomSheet implements View.OnClickListener {

    /**
     * Never assigned in this class; whatever the caller stores here before the view is built is
     * what the installment rows show.
     */
    public PaymentPlanSummary paymentPlan;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NO_FRAME, R.style.FullModal);

        AnalyticsTracker.getInstance().trackScreen("Store Credit Summary");
    }

	@Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    // Keeps the soft keyboard from opening when the modal window appears.
	    getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        View wrapperView = inflater.inflate(R.layout.mod_modal_falabella_credit_summary, container);

        return wrapperView;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Resets the inherited showing flag before the base dismissal runs, so code checking it
        // sees the sheet as closed.
        showing = false;
        super.onDismiss(dialog);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any failure while binding is caught and discarded, which leaves the sheet partly filled
        // instead of ending the screen.
        try {
            TextView titleTextView = getView().findViewById(R.id.tvModalTitle);
            titleTextView.setText(this.getString(R.string.label_paymentPlanSummaryTitle));

            Toolbar toolbar = getView().findViewById(R.id.tbHeader);
            ToolbarHelper.setupToolbar(NavigationIcon.CLOSE, ColorRole.GRAY_600, toolbar, this);

            LinearLayout linearLayout = (LinearLayout)getView().findViewById(R.id.llInnerCreditSummaryContainer);
            // Builds the inner container's rows from paymentPlan using the fragment's current
            // context.
            AppUtils2.bindInstallmentInfo(linearLayout, paymentPlan, getContext(), true);

            // The bottom button and the header close icon both report to this fragment's onClick.
            getView().findViewById(R.id.btnClose).setOnClickListener(this);
            getView().findViewById(R.id.ivModalButtonClose).setOnClickListener(this);
        } catch (Exception ex) {
            ex.getLocalizedMessage();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
