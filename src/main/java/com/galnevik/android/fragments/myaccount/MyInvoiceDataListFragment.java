/*
 * Lists the customer's stored invoice data and lets them choose one entry, choose not to invoice,
 * add an entry, or request an invoice. A MyInvoiceDataPresenter, built on the first onStart from
 * the fragment arguments, loads the entries, saves the choice and sends the invoice request; this
 * fragment serves as its view and listener. When the presenter reports that the screen was opened
 * from checkout, a choice is also applied to the CheckoutMainFragment held as the activity's
 * serviceHandler, through a stored preference plus either the invoice address or a checkout
 * refresh. Results come back through showError, showErrorMessage, showInvoiceGenerated and
 * onDataStored.
 */
package com.galnevik.android.fragments.myaccount;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.action.AnalyticsTracker;
import app.action.CheckoutEvent;
import app.di.AppUtils;
import app.di.StoreSessionCache;
import app.coroutines.CoroutineUtils;
import dialogs.DialogHelper;
import app.modal.BaseFragment;
import app.modal.FragmentClickListener;
import app.ui.enums.SnackbarType;

import callbacks.ObjectListener;

import com.galnevik.android.R;
import com.galnevik.android.fragments.checkout.CheckoutMainFragment;
import com.galnevik.android.model.customer.CustomerInvoiceData;
import com.galnevik.android.model.customer.MyInvoiceDataPresenter;
import com.galnevik.android.model.realm.UserPreferenceStore;
import com.galnevik.android.modules.myaccount.presentation.ui.screens.AddInvoiceDataFragment;
import com.galnevik.android.views.BaseActivity;

import listeners.AddInvoiceListener;
import listeners.MyInvoiceDataView;

public class MyInvoiceDataListFragment extends BaseFragment implements View.OnClickListener, MyInvoiceDataView, AddInvoiceListener, ObjectListener
{
    public static final int initialValue = 0;
    /**
     * Created once in onStart and reused on later starts. The checkout flag it computes there is
     * read by every checkout branch below.
     */
    public MyInvoiceDataPresenter presenter;
    public RecyclerView invoiceList;
    /**
     * Kept so the list's scroll state can be captured in onStop.
     */
    public LinearLayoutManager layoutManager;
    /**
     * The list layout manager's state, saved in onStop.
     */
    public Parcelable listState;

    @Override
    public final void showAddInvoice() {
        new AddInvoiceDataFragment().show(this.getChildFragmentManager(), "AddInvoice");
        // Listens for the add-invoice result on the parent manager, bound to the view lifecycle so
        // the listener is dropped with the view. Opened from checkout, checkout's invoice data is
        // reloaded too, so that the added entry can be chosen for the order.
        this.getParentFragmentManager().setFragmentResultListener("add_invoice_listener", this.getViewLifecycleOwner(), (requestKey, result) -> {
            // The list is reloaded whatever the result bundle contains.
            this.presenter.getInvoiceData();
            if (presenter.isFromCheckOut() && ((BaseActivity) this.getActivity()).serviceHandler != null) {
                ((CheckoutMainFragment) ((BaseActivity) this.getActivity()).serviceHandler).orderPresenter.getInvoiceData();
            }
        });
    }

    @Override
    public final void onEmptyCallback() {
    }

    /** The add row of the list opens the add form. */
    @Override
    public final void onAddInvoice() {
        showAddInvoice();
    }

    /** The "do not invoice" row passes -1. */
    @Override
    public final void selectInvoice(int invoiceId) {
        onInvoiceSelected(invoiceId);
    }

    /** A stored entry's row: its id is the one chosen. */
    @Override
    public final void setSelectedInvoiceId(Integer invoiceId) {
        onInvoiceSelected(invoiceId);
    }

    /** The entry itself follows in setSelectedInvoiceId. */
    @Override
    public final void onInvoiceSelected() {
    }

    /**
     * The id -1 means no invoice: for example, -1 calls performDoNotInvoiceSaveData(-1), while 42
     * calls performInvoiceSaveData(42). The checkout sync then runs only for a checkout flow.
     */
    @Override
    public final void onInvoiceSelected(final int modelId) {
        if (modelId == -1) {
            presenter.performDoNotInvoiceSaveData(modelId);
        }
        else {
            presenter.performInvoiceSaveData(modelId);
        }
        // Syncing needs an attached activity and a serviceHandler. The cast assumes the
        // serviceHandler is the checkout fragment.
        if (presenter.isFromCheckOut() && this.getActivity() != null && ((BaseActivity)this.getActivity()).serviceHandler != null) {
            final CheckoutMainFragment checkoutMainFragment = (CheckoutMainFragment)((BaseActivity)this.getActivity()).serviceHandler;
            if (modelId != -1) {
                // The chosen id is looked up in checkout's own list. If no entry matches, checkout
                // saves nothing. Each entry's Integer id is unboxed for the comparison.
                for (final CustomerInvoiceData customerInvoiceData : checkoutMainFragment.orderPresenter.getInvoiceDataModels()) {
                    if (customerInvoiceData.getId() == modelId) {
                        // The "doNotInvoice" preference holds the chosen entry's id, or "-1" when
                        // no invoice is wanted.
                        UserPreferenceStore.savePreference(checkoutMainFragment.customerId, "doNotInvoice", customerInvoiceData.getId().toString());
                        checkoutMainFragment.saveInvoiceAddress(customerInvoiceData, true);
                        break;
                    }
                }
            }
            else {
                checkoutMainFragment.isFalabellaCreditPending = false;
                // Choosing no invoice resets a pending flag on checkout, records the
                // SaveInvoicingAddress analytics event, and then refreshes checkout.
                final AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                final app.action.CheckoutEventData event = new app.action.CheckoutEventData();
                event.action = CheckoutEvent.SaveInvoicingAddress;
                tracker.track(event);
                // The session's extra params are cleared before refreshCheckout, so no
                // invoiceAddressId goes with the order.
                StoreSessionCache.getInstance().extras.clear();
                UserPreferenceStore.savePreference(checkoutMainFragment.customerId, "doNotInvoice", String.valueOf(-1));
                checkoutMainFragment.refreshCheckout();
            }
        }
    }

    @Override
    public final void onClick(final View v) {
        // A model id of 0 or less means nothing is selected, so a warning modal is shown with this
        // fragment as its listener. Any positive id clears the loader and sends the invoice
        // request.
        if (v.getId() == R.id.btnInvoiceGenerate) {
            if (presenter.getInvoiceModelId() <= 0) {
                DialogHelper.showModal(this.getFragmentManager(), this.getContext().getString(R.string.label_warningInvoiceTitle), this.getContext().getString(R.string.label_warningInvoice), this.getString(R.string.label_iUnderstand_upper), "", R.drawable.modal_warning, this);
            }
            else {
                this.clearScreenLoader();
                presenter.setInvoiceRequest();
            }
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_invoice_data, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        System.gc();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.hideNavigationBar();
        if (presenter == null) {
            presenter = new MyInvoiceDataPresenter(this.getContext(), this.getArguments(), this, this);
        }
        // Arguments are re-read and the checkout origin is re-checked on every start, before
        // getInvoiceData, so isFromCheckOut is current when results arrive.
        this.presenter.setArgumentsValues();
        this.presenter.verifyIsFromCheckout("CheckoutMainFragment");
        final Toolbar toolbar = this.getView().findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new FragmentClickListener(this, 28));
        this.getContext();
        // Orientation 1 is vertical.
        this.layoutManager = new LinearLayoutManager(this.getContext(), 1, false);
        (this.invoiceList = (RecyclerView)this.getView().findViewById(R.id.rvInvoiceData)).setLayoutManager(this.layoutManager);
        this.setBottomNavEnabled(true);
        // Entries are fetched on every start, including returns from the add form.
        this.presenter.getInvoiceData();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The list is null when onStart never ran, and in that case no state is saved.
        if (this.invoiceList != null) {
            this.listState = this.invoiceList.getLayoutManager().onSaveInstanceState();
        }
    }

    /**
     * A snackbar appears only when b is false and the message is non-empty; for example, ("x",
     * true) only hides the loader. The loader is hidden in every case once the view is ready.
     */
    public final void showError(final String message, final boolean b) {
        if (!this.isViewReady()) {
            return;
        }
        if (!b) {
            if (message != null) {
                if (!message.isEmpty()) {
                    AppUtils.showSnackbarSimple(this.getContext(), SnackbarType.SNACKBAR_ERROR, this.getContentView(), message, 5000);
                }
            }
        }
        this.setLoaderVisible(false);
    }

    public final void onDataStored() {
        // A checkout flow gets no success snackbar. The screen is popped from the activity's back
        // stack in both cases.
        if (!presenter.isFromCheckOut()) {
            AppUtils.showSnackbarSimple(this.getContext(), SnackbarType.SNACKBAR_SUCCESS, this.getContentView(), this.getString(R.string.label_dataStored), 5000);
        }
        this.getActivity().getSupportFragmentManager().popBackStack();
    }

    public final void showErrorMessage(final String message, final boolean b) {
        if (!this.isViewReady()) {
            return;
        }
        // b selects the snackbar type: the unknown type when true, the error type when false.
        if (b) {
            AppUtils.showSnackbarSimple(this.getContext(), SnackbarType.SNACKBAR_UNKNOW, this.getContentView(), message, 5000);
        }
        else {
            AppUtils.showSnackbarSimple(this.getContext(), SnackbarType.SNACKBAR_ERROR, this.getContentView(), message, 5000);
        }
        this.setLoaderVisible(false);
    }

    @Override
    public final void onObjectReceived(final Object o) {
        // Only the string "warning" closes the screen; null or any other object is ignored.
        if (o != null && o.equals("warning")) {
            this.getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    public final void showInvoiceGenerated(final String message, final boolean b) {
        if (!this.isViewReady()) {
            return;
        }
        // b true shows the confirmation modal. b false shows the not-generated modal, plus an
        // error snackbar when the message is non-empty. The loader is hidden afterwards in both
        // cases.
        if (b) {
            DialogHelper.showModal(this.getFragmentManager(), this.getString(R.string.label_important_upper), this.getString(R.string.label_invoiceGeneratedMessage), this.getString(R.string.label_iUnderstand_upper), "", R.drawable.modal_confirmation, this);
        }
        else {
            DialogHelper.showModal(this.getFragmentManager(), this.getString(R.string.label_invoiceNotGeneratedTitle_upper), this.getString(R.string.label_invoiceNotGeneratedMessage), this.getString(R.string.label_myOrdersGoBack_upper), "", R.drawable.modal_warning, this);
            if (message != null) {
                if (!message.isEmpty()) {
                    AppUtils.showSnackbarSimple(this.getContext(), SnackbarType.SNACKBAR_ERROR, this.getContentView(), message, 5000);
                }
            }
        }
        this.setLoaderVisible(false);
    }
}
