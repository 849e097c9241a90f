package app.checkout.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.galnevik.android.R;
import com.galnevik.android.fragments.checkout.CreditCardsListFragment;
import com.galnevik.android.model.checkout.BillingAgreementManager;
import com.galnevik.android.model.customer.BillingAgreementConfirmRequestModel;
import com.galnevik.android.model.customer.BillingAgreementConfirmResponseModel;
import com.galnevik.android.model.customer.BillingAgreementLinks;
import com.galnevik.android.model.customer.CreateBillingAgreementRequestModel;
import com.galnevik.android.views.BaseActivity;

import app.bottomsheet.BaseBottomSheetFragment;
import app.config2.MultiWebViewClient;
import app.di.StoreSessionCache;
import app.ui.enums.SnackbarType;

/**
 * Adds a Falabella Pay debit card: creates a billing agreement and shows its tokenization page.
 * When the page reaches the debit tokenization address (MultiWebViewClient) the agreement is
 * confirmed, the debit payment method is set, and the card list (cardsCallback) shows the cards
 * again.
 */
public class BillingAgreementView extends BaseBottomSheetFragment {

    public static final String PAYMENT_METHOD = "Falabellapay_Debit_Payment";

    public BillingAgreementManager presenter;
    public BillingAgreementConfirmRequestModel mCreditCardModel;
    public CreditCardsListFragment cardsCallback;
    public WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_webview_with_toolbar, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.titleWebViewTv)).setText(getString(R.string.label_add_debit_card));
        view.findViewById(R.id.closeDialogImg).setOnClickListener(v -> close());
        webView = view.findViewById(R.id.containerWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MultiWebViewClient(5, this));
        presenter = new BillingAgreementManager(this, getContext());
        showProgress();
        presenter.createFPayBillingAgreement(new CreateBillingAgreementRequestModel(PAYMENT_METHOD, StoreSessionCache.getInstance().tokenType));
    }

    /**
     * The agreement is created: its tokenization page is shown, and the token it carries is kept
     * for the confirmation. A failed creation closes the sheet with an error on the card list.
     */
    public void onBillingAgreementCreated(BillingAgreementLinks links, boolean success) {
        if (success && links != null && links.getUrl() != null && webView != null) {
            mCreditCardModel = new BillingAgreementConfirmRequestModel(links.getTokenId(), null, PAYMENT_METHOD, StoreSessionCache.getInstance().tokenType);
            webView.loadUrl(links.getUrl());
        } else {
            setLoadingVisible(false);
            if (cardsCallback != null && cardsCallback.getActivity() != null) {
                cardsCallback.showSnackbar(cardsCallback.getString(R.string.label_errorInPetition), SnackbarType.SNACKBAR_ERROR, false);
            }
            close();
        }
    }

    /** The card is confirmed: the debit method is set on the order; a failure is shown on the list. */
    public void onBillingAgreementConfirmed(BillingAgreementConfirmResponseModel model, boolean success) {
        if (success) {
            presenter.setPaymentMethod(PAYMENT_METHOD);
        } else if (cardsCallback != null && cardsCallback.getActivity() != null) {
            presenter.setErrorFpayDebit(cardsCallback.getString(R.string.label_errorInPetition));
        }
    }

    /** The loader of the card list's activity; the sheet may already be closed. */
    public void setLoadingVisible(boolean visible) {
        if (cardsCallback == null || !(cardsCallback.getActivity() instanceof BaseActivity)) {
            return;
        }
        BaseActivity activity = (BaseActivity) cardsCallback.getActivity();
        if (visible) {
            activity.showProgressDialog(null);
        } else {
            activity.dismissProgressDialog();
        }
    }

    public void showProgress() {
        setLoadingVisible(true);
    }

    public void close() {
        if (isAdded()) {
            dismiss();
        }
    }
}
