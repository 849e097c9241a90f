/*
 * Shows a full-screen modal describing one payment method and lets the user select it. onCreate
 * reads title, image, payment key and a special-case flag from the arguments and creates a
 * PaymentMethodPresenter for that key. onViewCreated binds the views and then either shows a
 * download prompt for the special QR key or asks the presenter for CMS content. handleCmsResult
 * loads that content into the WebView. handlePaymentResult, on success, posts a sticky
 * PaymentUpdateEvent, closes the sheet and hands paymentKey to navigationListener. Views found in
 * onViewCreated are shared by these callbacks.
 */
package app.checkout.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.galnevik.android.R;
import com.galnevik.android.model.checkout.PaymentMethodPresenter;

import app.action.AnalyticsTracker;
import org.greenrobot.eventbus.EventBus;
import app.contracts.PaymentMethodViewContract;
import app.events.PaymentUpdateEvent;
import app.modal.BaseBottomSheet;
import callbacks.ObjectListener;

public class PaymentMethodFragment extends BaseBottomSheet implements View.OnClickListener, PaymentMethodViewContract {

	public String paymentKey = "";
	public WebView webView;
	/**
	 * Nothing here assigns it, so the caller must set it; it receives paymentKey once the method
	 * is chosen.
	 */
	public ObjectListener navigationListener;
	public PaymentMethodPresenter presenter;
	public String title = "";
	public Integer imageResource = 0;
	public TextView descriptionView;
	public NestedScrollView webContainer;
    public CoordinatorLayout snackContainer;
	/**
	 * From the "specialCaseKey" argument; when true, the pay button skips the presenter and hands
	 * the key straight to navigationListener.
	 */
	public Boolean specialCase = false;

	public final void handlePaymentResult(String message, boolean success) {
		// Results that arrive after the fragment stops being active are dropped, loading state
		// included.
		if(!isFragmentActive()) return;
		setActivityLoading(false);
		if(success) {
			// Posted sticky so that subscribers registering later still get the latest update.
			EventBus.getDefault().postSticky(new PaymentUpdateEvent());
			this.closeSheet();
			// The sheet is closed before the listener hears the key, on both this path and the
			// special-case button path.
			this.navigationListener.onObjectReceived(paymentKey);
		} else {
			showSnackbarError(snackContainer, message);
		}
	}

	public final void handleCmsResult(String message, boolean success) {
		if(!isFragmentActive()) return;
		if(success) {
			// The presenter's stored CMS text is rendered as HTML with no base URL, encoded as
			// UTF-8.
			webView.loadDataWithBaseURL(null, this.presenter.getStaticPaymentMethodModel().getText(), "text/html; charset=utf-8", "UTF-8", null);
		} else {
			showSnackbarError(snackContainer, message);
		}
		// Loading is cleared on both branches, after either the content or the error is shown.
		setActivityLoading(false);
	}

	@Override
	public final void onClick(final View v) {
		// The default case comes first but only catches ids not listed below; its position does
		// not change matching.
		switch (v.getId()) {
			default: {
				break;
			}
			case R.id.btnPaymentMethod: {
				if (this.specialCase) {
					this.closeSheet();
					this.navigationListener.onObjectReceived(paymentKey);
				} else {
					// Clears any earlier error before the presenter is asked to set the payment
					// method.
					clearActivityError();
					this.presenter.setPaymentMethod();
				}
				break;
			}
			case R.id.ivModalButtonClose: {
				this.closeSheet();
				break;
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setStyle(STYLE_NO_FRAME, R.style.FullModal);

		// Without arguments, the defaults stay: empty title and key, image 0 and specialCase
		// false.
		if(this.getArguments() != null) {
			this.title = this.getArguments().getString("title", "");
			this.imageResource = this.getArguments().getInt("imageResource", 0);
			this.paymentKey = this.getArguments().getString("paymentKey", "");
			this.specialCase =  getArguments().getBoolean("specialCaseKey",false);;
		}

		// A presenter injected beforehand is kept; otherwise one is built here, after the
		// arguments, so that it gets the parsed paymentKey.
		if(this.presenter == null) {
			this.presenter = new PaymentMethodPresenter(this, getContext(), this.paymentKey);
		}

		AnalyticsTracker.getInstance().trackScreen("Payment CMS");
		

	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		View wrapperView = inflater.inflate(R.layout.mod_modal_payment_method_webview, container);

		return wrapperView;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		showing = false;
		super.onDismiss(dialog);
	}

	@Override
	public final void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		clearActivityError();
		try {
			TextView titleTextView = getView().findViewById(R.id.tvPaymentMethod);
			titleTextView.setText(this.title);
			ImageView imageView = getView().findViewById(R.id.ivMainImage);
			imageView.setImageResource(this.imageResource);
			this.webView = getView().findViewById(R.id.wvPaymentMethod);
			this.snackContainer = getView().findViewById(R.id.clSnackContainer);

			getView().findViewById(R.id.btnPaymentMethod).setOnClickListener(this);
			((ImageView)getView().findViewById(R.id.ivModalButtonClose)).setOnClickListener(this);

			this.descriptionView = getView().findViewById(R.id.tvPaymentDescription);
			this.webContainer = getView().findViewById(R.id.nscWebViewContainer);
			// Default state: text description hidden and web container shown. The special QR
			// branch below inverts both.
			this.descriptionView.setVisibility(View.GONE);
			this.webContainer.setVisibility(View.VISIBLE);

		} catch (Exception ex) {
			ex.getLocalizedMessage();
		}
		// The key comparison ignores case. This branch makes no CMS request, so loading is
		// switched off here directly and the button is relabelled as a download.
		if(this.specialCase && this.paymentKey.equalsIgnoreCase("Falabellapay_Qr_Payment")) {
			this.descriptionView.setVisibility(View.VISIBLE);
			this.descriptionView.setText(this.getString(R.string.label_fPayDownloadApp));
			this.webContainer.setVisibility(View.GONE);
			Button paymentButton = getView().findViewById(R.id.btnPaymentMethod);
			paymentButton.setText(this.getString(R.string.label_download));
			setActivityLoading(false);
		} else {
			// Requests the payment CMS content; handleCmsResult displays it or shows the error.
			this.presenter.getPaymentCms();
		}
	}

	@Override
	public final void onStop() {
		super.onStop();
	}
}
