/*
 * Loads and holds the customer's invoice data list and builds its list adapter.
 * InvoiceDataListCallback and RequestInvoiceCallback carry API results back and read or write this
 * manager's state through the static accessors at the end. getAllInvoiceData fetches only when
 * forced or when no list is held; otherwise it reports success at once. The view interface is cast
 * to ND_CreateInvoiceFragment whenever it is notified.
 */
package com.galnevik.android.model.customer;

import android.content.Context;

import app.adapters2.InvoiceListAdapter;

import com.galnevik.android.fragments.myaccount.ND_CreateInvoiceFragment;
import com.galnevik.android.model.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import listeners.AddInvoiceListener;
import listeners.InvoiceDataListView;

public final class InvoiceDataManager {

    private Context context;

    /**
     * Starts empty, so the first getAllInvoiceData call always fetches; the callback replaces the
     * whole list instead of adding to it.
     */
    private List<CustomerInvoiceData> invoiceModelList = new ArrayList<>();
    private InvoiceListAdapter invoiceDataListAdapter;
    private InvoiceDataListView invoiceDataListViewModelInterface;
    private AddInvoiceListener invoiceDataListAdapterInterface;

    public InvoiceDataManager(Context context, InvoiceDataListView invoiceDataListViewModelInterface, AddInvoiceListener invoiceDataListAdapterInterface) {
        this.invoiceDataListAdapterInterface = invoiceDataListAdapterInterface;
        this.invoiceDataListViewModelInterface = invoiceDataListViewModelInterface;
        // The first adapter gets an empty list; buildAdapter later replaces this instance.
        this.invoiceDataListAdapter = new InvoiceListAdapter(invoiceDataListAdapterInterface, new ArrayList<>(), context);
        this.context = context;
    }

    public InvoiceListAdapter getInvoiceDataListAdapter() {
        return invoiceDataListAdapter;
    }

    public List<CustomerInvoiceData> getInvoiceModelList() {
        return invoiceModelList;
    }


    public void buildAdapter() {
        List<Object> invoiceEntryList = new ArrayList<>(invoiceModelList);
        // Appends an empty string after the invoice entries, which gives the adapter one trailing
        // non-invoice row, e.g. 3 invoices give 4 items.
        invoiceEntryList.add("");
        invoiceDataListAdapter = new InvoiceListAdapter(invoiceDataListAdapterInterface, invoiceEntryList, context);
    }

    public void getAllInvoiceData(boolean force) {
        // force true refetches even when entries are cached; with force false, a held list skips
        // the network and reports true directly.
        if (force || invoiceModelList.size() <= 0) {
            RetrofitClient.sharedInstance().
                    getCustomerAPIService().
                    getAllInvoiceData().
                    enqueue(new InvoiceDataListCallback(this));
        } else {
            ((ND_CreateInvoiceFragment) invoiceDataListViewModelInterface).onInvoiceListLoaded(true);
        }
    }


    /**
     * The result reaches the fragment through RequestInvoiceCallback as onInvoiceGenerated.
     */
    public void setRequestInvoice(String orderNumber, Integer invoiceEntryId) {
        RetrofitClient.sharedInstance().
                getCustomerAPIService().
                setRequestInvoice(new InvoiceAddressRequest(orderNumber, invoiceEntryId)).
                enqueue(new RequestInvoiceCallback(this));
    }

    /**
     * Clears selection only on the entries of the held list; the adapter is not rebuilt here.
     */
    public void unselectAll() {
        for (CustomerInvoiceData invoiceData : invoiceModelList) {
            invoiceData.setSelected(false);
        }
    }

    // Accessors used by the API callbacks.
    public static void readContext(InvoiceDataManager manager) {
        Context context = manager.context;
    }

    public static AddInvoiceListener getAdapterInterface(InvoiceDataManager manager) {
        return manager.invoiceDataListAdapterInterface;
    }

    public static InvoiceDataListView getViewModelInterface(InvoiceDataManager manager) {
        return manager.invoiceDataListViewModelInterface;
    }

    public static List getModelList(InvoiceDataManager manager) {
        return manager.invoiceModelList;
    }

    /**
     * The raw ArrayList is stored by reference, with no copy and no element type check.
     */
    public static void setInvoiceModelList(InvoiceDataManager manager, ArrayList invoiceModelList) {
        manager.invoiceModelList = invoiceModelList;
    }
}
