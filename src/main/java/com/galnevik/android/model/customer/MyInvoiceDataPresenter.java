/*
 * Drives the invoice data list screen. It reads navigation arguments, fetches the customer's
 * invoice entries and builds a list adapter from them. It also handles deletion, creation and
 * selection, and records analytics events. When opened from checkout, it stores the chosen invoice
 * address in the session cache. The static accessors at the end let outside callers set
 * invoiceDataModel and invoiceDataModelList and trigger populateInfo. Selection depends on
 * fromCheckOut and invoiceId, so setArgumentsValues and verifyIsFromCheckout need to run before
 * the data is populated.
 */
package com.galnevik.android.model.customer;

import android.content.Context;
import android.os.Bundle;

import app.action.AnalyticsTracker;
import app.action.CheckoutEventData;
import app.action.CheckoutEvent;
import app.adapters2.InvoiceListAdapter;
import app.di.AppUtils2;
import app.di.StoreSessionCache;

import com.galnevik.android.fragments.myaccount.MyInvoiceDataListFragment;
import com.galnevik.android.model.RetrofitClient;
import com.galnevik.android.model.realm.UserPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listeners.AddInvoiceListener;
import listeners.MyInvoiceDataView;

public final class MyInvoiceDataPresenter {

    private MyInvoiceDataView myInvoiceDataViewModelInterface;
    private AddInvoiceListener myInvoiceDataListInterface;
    private InvoiceListAdapter myInvoiceDataAdapter;
    private Boolean hasInternationalItems = false;
    private Boolean fromCheckOut = false;
    private Context context;
    /**
     * Adapter rows in order: invoice entries, then a UserPreference row, then the "Options"
     * string. eraseData indexes into this list by position.
     */
    private List<Object> objectsList = new ArrayList<>();
    private String source = "",
            source_navigation = "",
            orderNumber = "";
    /**
     * invoiceId is the preselected entry from the arguments (0 when absent). invoiceModelId stays
     * -1 until a save records the chosen entry, and setInvoiceRequest sends it.
     */
    private Integer orderId = 0,
            invoiceId = 0,
            invoiceModelId = -1;
    private Bundle fragmentArguments;
    /**
     * populateInfo adds to this list, so it must be set through setInvoiceDataModelList before
     * populate is called.
     */
    private List<CustomerInvoiceData> invoiceDataModelList;
    /**
     * Only the values are used, in the map's iteration order, which also fixes the row order.
     */
    private Map<String, CustomerInvoiceData> invoiceDataModel;


    public MyInvoiceDataPresenter(Context context, Bundle fragmentArguments, MyInvoiceDataView myInvoiceDataViewModelInterface, AddInvoiceListener myInvoiceDataListInterface) {
        this.context = context;
        this.fragmentArguments = fragmentArguments;
        this.myInvoiceDataListInterface = myInvoiceDataListInterface;
        this.myInvoiceDataViewModelInterface = myInvoiceDataViewModelInterface;
    }

    public Integer getInvoiceId() {
        return invoiceId;
    }

    public Integer getInvoiceModelId() {
        return invoiceModelId;
    }

    public Boolean isFromCheckOut() {
        return fromCheckOut;
    }

    /**
     * Rebuilds objectsList and a new adapter from invoiceDataModel. Outside checkout, default
     * entries are selected; from checkout, only the entry whose id equals invoiceId is selected.
     * For example, invoiceId 7 selects the entry with id 7, and 0 selects none unless some entry
     * has id 0. invoiceDataModelList is not cleared here and grows by one element per entry on
     * each call.
     */
    private void populateInfo() {
        objectsList = new ArrayList<>();

        for (Map.Entry<String, CustomerInvoiceData> invoiceDataModelEntry : invoiceDataModel.entrySet()) {
            CustomerInvoiceData invoiceDataModel = invoiceDataModelEntry.getValue();
            invoiceDataModelList.add(invoiceDataModel);
            if (!isFromCheckOut()) {
                invoiceDataModel.setSelected(invoiceDataModel.getDefault());
            } else {
                // Integer.equals compares values, so matching ids are found even outside the small
                // cached range where == could fail.
                invoiceDataModel.setSelected(invoiceDataModel.getId().equals(this.invoiceId));
            }
            objectsList.add(invoiceDataModel);
        }

        // Two trailing non-invoice rows follow the entries, so the list holds entries + 2 items,
        // e.g. 3 entries give 5.
        objectsList.add(new UserPreference());
        objectsList.add("Options");

        myInvoiceDataAdapter = new InvoiceListAdapter(myInvoiceDataListInterface, objectsList, context);


        // The adapter is attached only when the fragment view is ready; otherwise it is only held
        // in myInvoiceDataAdapter and the loader is left as it is.
        if (((MyInvoiceDataListFragment) myInvoiceDataViewModelInterface).isViewReady()) {
            ((MyInvoiceDataListFragment) myInvoiceDataViewModelInterface).invoiceList.setAdapter(myInvoiceDataAdapter);
            // The scroll position is restored from the fragment's saved listState after the new
            // adapter is attached.
            AppUtils2.restoreScrollState(((MyInvoiceDataListFragment) myInvoiceDataViewModelInterface).invoiceList, ((MyInvoiceDataListFragment) myInvoiceDataViewModelInterface).listState);
            ((MyInvoiceDataListFragment) myInvoiceDataViewModelInterface).setLoaderVisible(false);
        }
    }

    private void removeInvoiceData(Integer id) {
        RetrofitClient.sharedInstance().getCustomerAPIService().removeInvoiceData(id).enqueue(new InvoiceDeleteCallback(this));
    }

    /**
     * invoiceDataId is a position in objectsList, not an invoice id. A position on the
     * UserPreference or "Options" row fails the cast, and so does one past the end of the list.
     * The exception is caught and printed, and no request is sent.
     */
    public void eraseData(int invoiceDataId) {
        try {
            removeInvoiceData(((CustomerInvoiceData) objectsList.get(invoiceDataId)).getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getInvoiceData() {
        RetrofitClient.sharedInstance().getCustomerAPIService().getAllInvoiceData().enqueue(new InvoiceDataCallback(this));
    }

    /**
     * Only invoiceDataId 1 builds a bundle and records the CreateInvoicingAddress event; any other
     * value returns null.
     */
    public Bundle getMyInvoiceDataCreateBundle(int invoiceDataId) {
        Bundle bundle = null;

        if (invoiceDataId == 1) {
            bundle = new Bundle();
            bundle.putString("SourceNavigation", source_navigation);
            bundle.putString("Source", source);
            AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
            CheckoutEventData event = new CheckoutEventData();
            event.action = CheckoutEvent.CreateInvoicingAddress;
            analyticsTracker.track(event);
        }

        return bundle;
    }

    public boolean isSourceNameEquals(String source) {
        return this.source.equals(source);
    }

    /**
     * Records the same analytics event as performInvoiceSaveData, but from checkout it clears the
     * session extras instead of storing an address id.
     */
    public void performDoNotInvoiceSaveData(int invoiceModelId) {
        AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
        CheckoutEventData event = new CheckoutEventData();
        event.action = CheckoutEvent.SaveInvoicingAddress;
        analyticsTracker.track(event);
        this.invoiceModelId = invoiceModelId;

        if (fromCheckOut) {
            StoreSessionCache.getInstance().extras.clear();
            ((MyInvoiceDataListFragment) myInvoiceDataViewModelInterface).onDataStored();
        }
    }

    public void performInvoiceSaveData(int invoiceModelId) {
        AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
        CheckoutEventData event = new CheckoutEventData();
        event.action = CheckoutEvent.SaveInvoicingAddress;
        analyticsTracker.track(event);
        this.invoiceModelId = invoiceModelId;

        if (fromCheckOut) {
            final HashMap<String, Object> data = new HashMap<>();
            data.put("invoiceAddressId", this.invoiceModelId);

            // Replaces the whole extras map, dropping any other keys it held.
            StoreSessionCache.getInstance().extras = data;
            ((MyInvoiceDataListFragment) myInvoiceDataViewModelInterface).onDataStored();
        }
    }


    /**
     * Missing keys fall back to defaults, and source_navigation keeps its current value when
     * absent; with null arguments, nothing changes.
     */
    public void setArgumentsValues() {
        if (fragmentArguments != null) {
            source = fragmentArguments.getString("Source", "");
            orderId = fragmentArguments.getInt("orderId", 0);
            orderNumber = fragmentArguments.getString("order", "");
            source_navigation = fragmentArguments.getString("SourceNavigation", source_navigation);
            invoiceId = fragmentArguments.getInt("invoiceId", 0);
            hasInternationalItems = fragmentArguments.getBoolean("internationalInfo", false);
        }
    }

    /**
     * orderId is converted to its decimal string for the request; invoiceModelId is -1 unless a
     * perform*SaveData call ran first.
     */
    public void setInvoiceRequest() {
        RetrofitClient.sharedInstance().getCustomerAPIService().setRequestInvoice(new InvoiceAddressRequest(orderId.toString(), invoiceModelId)).enqueue(new InvoiceGenerateCallback(this));
    }

    /**
     * fromCheckOut can only become true here, never false again; call this after
     * setArgumentsValues so that source holds the argument value.
     */
    public void verifyIsFromCheckout(String source) {
        if (isSourceNameEquals(source)) {
            fromCheckOut = true;
        }
    }

    // Accessors used by the API callbacks.
    public static Context getContext(MyInvoiceDataPresenter presenter) {
        return presenter.context;
    }

    public static MyInvoiceDataView getViewModelInterface(MyInvoiceDataPresenter presenter) {
        return presenter.myInvoiceDataViewModelInterface;
    }

    /**
     * The raw Map is stored by reference; populateInfo reads it, so it must be set before
     * populate.
     */
    public static void setInvoiceDataModel(MyInvoiceDataPresenter presenter, Map invoiceDataModel) {
        presenter.invoiceDataModel = invoiceDataModel;
    }

    public static void setInvoiceDataModelList(MyInvoiceDataPresenter presenter, ArrayList invoiceDataModelList) {
        presenter.invoiceDataModelList = invoiceDataModelList;
    }

    /**
     * Lets code outside this class run the private populateInfo.
     */
    public static void populate(MyInvoiceDataPresenter presenter) {
        presenter.populateInfo();
    }

}
