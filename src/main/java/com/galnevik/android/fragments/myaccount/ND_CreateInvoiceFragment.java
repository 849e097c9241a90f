/*
 * Lets the user pick a saved billing entry and request an invoice for one order, or explains why
 * invoicing is unavailable. onStart reads the order id and invoice model from the arguments, as
 * MyOrderDetailFragment.openInvoiceScreen supplies them for MY_INVOICE_DATA_LIST. It then sets up
 * the header, buttons and empty state, and loads the entries from InvoiceDataManager unless the
 * model marks invoicing unavailable. Picking an entry reveals the generate button, and its click
 * sends the request whose outcome arrives in onInvoiceGenerated. On success it posts a
 * PaymentUpdateEvent and a sticky success message, which MyOrderDetailFragment subscribes to, then
 * pops back.
 */
package com.galnevik.android.fragments.myaccount;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.action.AnalyticsTracker;

import app.modal.BaseFragment;

import com.galnevik.android.R;
import com.galnevik.android.model.customer.InvoiceDataManager;
import com.galnevik.android.model.order.InvoiceDataModel;
import com.galnevik.android.modules.myaccount.presentation.ui.screens.AddInvoiceDataFragment;

import app.coroutines.CoroutineUtils;
import dialogs.DialogHelper;

import app.ui.ClickDispatcher;

import app.ui.enums.SnackbarType;

import app.events.PaymentUpdateEvent;
import app.events.TextSourceEvent;

import listeners.AddInvoiceListener;
import listeners.InvoiceDataListView;

import org.greenrobot.eventbus.EventBus;

import app.di.AppUtils;
import app.di.AppUtils2;
import app.di.NavigationEvent;

public class ND_CreateInvoiceFragment extends BaseFragment implements View.OnClickListener, InvoiceDataListView, AddInvoiceListener {

    /**
     * Fallback order id used when the "orderId" argument is missing.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Created on the first onStart that has arguments, then reused on later starts.
     */
    public InvoiceDataManager invoicePresenter;

    public RecyclerView invoiceList        ;
    public View headerView;

    public Parcelable listState;
    /**
     * Read as an int, then sent to the invoice request as its decimal string, so 1234 becomes
     * "1234".
     */
    public int orderId = DEFAULT_VALUE;

    /**
     * Null when the arguments lack it. onStart then takes the "available" path and loads the
     * entries.
     */
    public InvoiceDataModel invoiceModel;

    @Override
    public void onInvoiceSelected() {
        // Swaps the disabled panel for the panel that holds the generate button.
        getView().findViewById(R.id.llDisabledInvoice).setVisibility(View.GONE);
        getView().findViewById(R.id.llInvoiceGenerate).setVisibility(View.VISIBLE);
    }

    /**
     * The generate click reads the adapter's selectedItem, which must be set when it runs. The
     * button lives in llInvoiceGenerate, which stays hidden until onInvoiceSelected shows it.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnInvoiceGenerate) {
            clearScreenLoader();
            invoicePresenter.setRequestInvoice(String.valueOf(orderId), invoicePresenter.getInvoiceDataListAdapter().selectedItem.getId());
        } else if (id == R.id.btnOutlineGreen) {
            // The outline button has two roles, chosen by its label. onStart relabels it "go to
            // your order" when invoicing is unavailable, and then it pops back; with any other
            // label it opens the add-entry dialog.
            if(((Button) v).getText().toString().equals(getString(R.string.label_goToYourOrder))){
                try {
                    getActivity().getSupportFragmentManager().popBackStack();
                }catch (Exception e){
                    e.getLocalizedMessage();
                }
            } else {
                openAddInvoiceDialog();
            }
        } else if (id == R.id.btnEmptyBillingPolicies) {
            // The first character of the URL is dropped before the deep link is handled, so
            // "/help" becomes "help".
            AppUtils.handleDeepLink(this, invoiceModel.getUnavailableReason().getUrl().substring(1),false,false);
        }
    }

    /**
     * All setup depends on the arguments. Without them the screen shows "Missing data" and
     * returns, which also skips the analytics call.
     */
    @Override
    public void onStart() {
        super.onStart();
        setBottomNavEnabled(true);

        {
            if(getArguments() != null){
                orderId = getArguments().getInt("orderId", DEFAULT_VALUE);
                invoiceModel = (InvoiceDataModel) getArguments().getSerializable("invoiceModel");
                if(invoicePresenter == null){
                    invoicePresenter = new InvoiceDataManager(getContext(), this, this);
                }

                headerView = getView().findViewById(R.id.headerInvoiceData);
                headerView.findViewById(R.id.ivHeaderGeneralRightIcon).setVisibility(View.GONE);
                headerView.findViewById(R.id.llHeaderGeneralAlertContainer).setVisibility(View.INVISIBLE);
                ((TextView)headerView.findViewById(R.id.tvHeaderGeneralTitle)).setMaxLines(1);
                ((TextView)headerView.findViewById(R.id.tvHeaderGeneralTitle)).setEllipsize(TextUtils.TruncateAt.END);
                ((TextView)headerView.findViewById(R.id.tvHeaderGeneralTitle)).setText(getString(R.string.label_invoice));
                headerView.findViewById(R.id.tvHeaderGeneralTitle).setOnClickListener(new ClickDispatcher(0, this));
                setupToolbar((Toolbar) getView().findViewById(R.id.tbHeader), NavigationEvent.POP);

                ((Button)getView().findViewById(R.id.btnInvoiceGenerate)).setText(getString(R.string.label_invoiceGenerate));
                getView().findViewById(R.id.btnInvoiceGenerate).setOnClickListener(this);
                // The screen starts with the disabled panel showing; the generate panel appears
                // only after an entry is chosen.
                getView().findViewById(R.id.llDisabledInvoice).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.llInvoiceGenerate).setVisibility(View.GONE);
                getView().findViewById(R.id.btnOutlineGreen).setOnClickListener(this);
                getView().findViewById(R.id.btnEmptyBillingPolicies).setOnClickListener(this);

                ImageView emptyInvoiceImage = (ImageView) getView().findViewById(R.id.ivEmptyState);
                TextView emptyInvoiceTitle = (TextView) getView().findViewById(R.id.tvEmptyStateTitle);
                TextView emptyInvoiceMessage = (TextView) getView().findViewById(R.id.tvEmptyStateDesc);

                // Title and message start hidden, and each branch below reveals only the texts it
                // fills.
                emptyInvoiceTitle.setVisibility(View.GONE);
                emptyInvoiceMessage.setVisibility(View.GONE);

                // There are three cases. If invoicing is unavailable and a reason is given, the
                // reason's non-empty title, message and link button are used. If it is unavailable
                // without a reason, fixed "unavailable" texts are shown. If it is available, or
                // there is no model, only the empty-state title is shown and the list loads.
                if (invoiceModel != null && !invoiceModel.getAvailable()) {
                    ((TextView) getView().findViewById(R.id.tvEmptyStateTitle)).setText(getString(R.string.label_emptyStateInvoiceDataUnavailableMessage));
                    emptyInvoiceImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_invoice));
                    ((Button) getView().findViewById(R.id.btnOutlineGreen)).setText(getString(R.string.label_goToYourOrder));

                    if (invoiceModel.getUnavailableReason() != null) {
                        if (!invoiceModel.getUnavailableReason().getTitle().isEmpty()) {
                            emptyInvoiceTitle.setText(invoiceModel.getUnavailableReason().getTitle());
                            emptyInvoiceTitle.setVisibility(View.VISIBLE);
                        }
                        if (!invoiceModel.getUnavailableReason().getMessage().isEmpty()) {
                            emptyInvoiceMessage.setText(invoiceModel.getUnavailableReason().getMessage());
                            emptyInvoiceMessage.setVisibility(View.VISIBLE);
                        }
                        if (!invoiceModel.getUnavailableReason().getUrl().isEmpty()) {
                            String urlText = invoiceModel.getUnavailableReason().getUrlText();
                            ((Button) getView().findViewById(R.id.btnEmptyBillingPolicies)).setText(urlText.isEmpty() ? getString(R.string.label_moreInformation) : urlText);
                            getView().findViewById(R.id.btnEmptyBillingPolicies).setVisibility(View.VISIBLE);
                        }
                    } else {
                        emptyInvoiceImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_fiscal_data));
                        emptyInvoiceTitle.setText(getString(R.string.label_emptyStateInvoiceDataUnavailableTitle));
                        emptyInvoiceMessage.setText(getString(R.string.label_emptyStateInvoiceDataUnavailableMessage));
                        emptyInvoiceTitle.setVisibility(View.VISIBLE);
                        emptyInvoiceMessage.setVisibility(View.VISIBLE);
                    }
                } else {
                    emptyInvoiceImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_fiscal_data));
                    emptyInvoiceTitle.setText(getString(R.string.label_emptyStateInvoiceDataTitle));
                    emptyInvoiceTitle.setVisibility(View.VISIBLE);
                }
                invoiceList = (RecyclerView) getView().findViewById(R.id.rvMyInvoiceData);
                invoiceList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                // false here shows the empty panel and hides the list, the reverse of what the
                // name suggests.
                setEmptyStateVisible(false);
                // When invoicing is unavailable no entries are requested, so the loader is hidden
                // here instead of in onInvoiceListLoaded.
                if (invoiceModel != null && !invoiceModel.getAvailable()) {
                    setEmptyStateVisible(false);
                    setLoaderVisible(false);
                } else {
                    invoicePresenter.getAllInvoiceData(false);
                }
            } else {
                showSnackbar("Missing data", SnackbarType.SNACKBAR_ERROR, true);
                return;
            }
        }

        AnalyticsTracker.getInstance().trackScreen("Invoice Data List");
    }

    @Override
    public void onStop() {
        super.onStop();
        if (invoiceList != null) {
            // Restored by onInvoiceListLoaded after the adapter is set on the next load.
            listState = invoiceList.getLayoutManager().onSaveInstanceState();
        }
        // onStart's setBottomNavEnabled(true) hid the bottom navigation; the screens after this one
        // (the order, My orders, My account, the home) show it.
        showNavigationBar();
    }

    /**
     * The list replaces the empty panel only when showList is true and there is at least one
     * entry; otherwise the empty panel stays. The loader is hidden either way.
     */
    public void onInvoiceListLoaded(boolean showList) {
        if (!isViewReady()) return;
        setEmptyStateVisible(false);

        if (showList && invoicePresenter.getInvoiceModelList().size() > 0) {
            invoiceList.setAdapter(invoicePresenter.getInvoiceDataListAdapter());
            AppUtils2.restoreScrollState(invoiceList, listState);
            setEmptyStateVisible(true);
            setLoaderVisible(false);
        } else {
            setLoaderVisible(false);
        }
    }

    /**
     * true shows the list and hides the empty panel; false does the opposite. For example, false
     * sets llEmptyInvoiceData to VISIBLE and rlInvoiceData to GONE.
     */
    public void setEmptyStateVisible(boolean visible) {
        getView().findViewById(R.id.llEmptyInvoiceData).setVisibility(visible ? View.GONE : View.VISIBLE);
        getView().findViewById(R.id.rlInvoiceData).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * On success the PaymentUpdateEvent is posted normally, while the message is posted sticky.
     * That way a screen that registers again after the pop, like the order detail, still receives
     * it. On failure an error modal opens with one accept button, an empty second label and no
     * listener.
     */
    public void onInvoiceGenerated(boolean set) {
        if (!isViewReady()) return;
        setLoaderVisible(false);
        if (set) {
            EventBus.getDefault().post(new PaymentUpdateEvent());
            EventBus.getDefault().postSticky(new TextSourceEvent(SnackbarType.SNACKBAR_SUCCESS, getString(R.string.label_invoiceGeneratedMessage)));
            if (getActivity() != null) getActivity().getSupportFragmentManager().popBackStack();
        } else {
            DialogHelper.showModal(getActivity().getSupportFragmentManager(), getString(R.string.label_important), getString(R.string.label_invoiceNotGeneratedMessage), getString(R.string.label_accept), "", R.drawable.modal_error, null);
        }
    }

    @Override
    public void onInvoiceTypeSelected(int position){
    }

    /**
     * The dialog is shown in the child fragment manager. When its result arrives, the list is
     * reloaded with true.
     */
    public void openAddInvoiceDialog(){
        AddInvoiceDataFragment myFormSuccess = new AddInvoiceDataFragment();
        myFormSuccess.show(getChildFragmentManager(), "AddInvoice");

        // The form posts its result to this screen's parent manager; the listener, registered again
        // on each open, reloads the list so the new entry shows. It is dropped along with the view.
        getParentFragmentManager().setFragmentResultListener("add_invoice_listener", getViewLifecycleOwner(), (requestKey, result) -> invoicePresenter.getAllInvoiceData(true));
    }

    /**
     * Both add entry points lead to the same dialog and the same reload listener.
     */
    @Override
    public void onAddInvoiceRequested() {
        openAddInvoiceDialog();
    }

    @Override
    public void onAddInvoice() {
        onAddInvoiceRequested();
    }

    /** The entry to invoice is read back from the adapter when the invoice is generated. */
    @Override
    public void setSelectedInvoiceId(Integer invoiceId) {
    }

    /** The "do not invoice" row: no entry is chosen, the generate button stays as it is. */
    @Override
    public void selectInvoice(int invoiceId) {
    }


    @Override
    public void onCreate(Bundle icicle) { super.onCreate(icicle); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nd_fragment_my_invoice_data_list, container, false);
     }

    @Override
    public void onDestroyView() { super.onDestroyView(); }

    @Override
    public void onPause() { super.onPause();   }

    @Override
    public void onResume() { super.onResume(); }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
