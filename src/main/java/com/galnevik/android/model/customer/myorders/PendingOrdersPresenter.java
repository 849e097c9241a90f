/*
 * Drives a screen of orders awaiting bank-transfer confirmation: it fetches the pending orders and
 * the confirmation form through RetrofitClient, validates the form and posts the confirmation.
 * Each request gets a callback holding this presenter, and the static accessors expose its list,
 * form model, map and form builder for reading and setting. Every report casts the view interface
 * to ND_MyPendingOrdersFragment, so the interface must be that fragment. setFormViewBuilder has to
 * run before sendBankTransferConfirmation, or validation reports an error and nothing is sent.
 */
package com.galnevik.android.model.customer.myorders;

import android.content.Context;
import android.view.View;

import com.google.gson.internal.LinkedTreeMap;
import com.galnevik.android.R;
import com.galnevik.android.fragments.myaccount.ND_MyPendingOrdersFragment;
import com.galnevik.android.model.RetrofitClient;
import com.galnevik.android.model.customer.BankTransferConfirmationModel;
import com.galnevik.android.model.customer.PendingBankTransferOrderModel;
import com.galnevik.android.model.store.form.FormModel;
import com.galnevik.android.model.store.form.ValidationDescription;

import app.callbacks.MyPendingOrdersViewModelInterface;
import app.di.FormViewBuilder;

import java.util.ArrayList;
import java.util.List;

public final class PendingOrdersPresenter {

    private Context context;

    private MyPendingOrdersViewModelInterface myPendingOrdersViewModelInterface;

    /**
     * Stays null until setFormViewBuilder is called; isValidInfo treats null as a failed request.
     */
    private FormViewBuilder loadFormsUtils;

    private List<PendingBankTransferOrderModel> listPendingOrders;

    private FormModel formModel;

    private LinkedTreeMap linkedTreeMap;

    public PendingOrdersPresenter(Context context, MyPendingOrdersViewModelInterface myPendingOrdersViewModelInterface) {
        this.context = context;
        this.myPendingOrdersViewModelInterface = myPendingOrdersViewModelInterface;
    }

    /**
     * Returns true only when a form builder exists and validateAll finds no invalid fields. On
     * either failure it reports to the fragment itself before returning false.
     */
    private boolean isValidInfo() {
        // noinspection LawOfDemeter
        if (loadFormsUtils == null) {
            // If reporting the generic error throws, the catch block reports the exception's
            // message through the same call, or an empty string when there is no message.
            try {
                ((ND_MyPendingOrdersFragment) myPendingOrdersViewModelInterface)
                        .onOrderActionResult(false, context.getString(R.string.label_errorInPetition), false);
            } catch (Exception ex) {
                ((ND_MyPendingOrdersFragment) myPendingOrdersViewModelInterface)
                        .onOrderActionResult(false, ex.getLocalizedMessage() != null
                                ? ex.getLocalizedMessage()
                                : "", false);
            }
            return false;
        }

        List<ValidationDescription> invalidFields = loadFormsUtils.validateAll();
        String errorsMessage = context.getString(R.string.label_youHaveErrors);

        // noinspection LawOfDemeter
        if (invalidFields.size() > 0) {
            // noinspection LawOfDemeter
            for (ValidationDescription validationDescription : invalidFields) {
                // Each invalid field appends its built message to the errors label, so two bad
                // fields give the label followed by two messages.
                errorsMessage += loadFormsUtils
                        .buildErrorMessage(validationDescription.fieldName, validationDescription.error);
            }
            ((ND_MyPendingOrdersFragment) myPendingOrdersViewModelInterface)
                    .onOrderActionResult(false, errorsMessage, true);
            return false;
        }

        return true;
    }

    public List<PendingBankTransferOrderModel> getListPendingOrders() {
        // A null list yields a new empty list that is not stored, so adding to it leaves the
        // presenter unchanged.
        return listPendingOrders != null ? listPendingOrders : new ArrayList<PendingBankTransferOrderModel>();
    }

    /**
     * Asks the store API for the form named bank_transfer_confirmation. Because this method is
     * private, other classes reach it through callRequestBankTransferConfirmationForm.
     */
    private void requestBankTransferConfirmationForm(final View parentView) {
        RetrofitClient
                .sharedInstance()
                .getStoreAPIService()
                .getForm("bank_transfer_confirmation")
                .enqueue(new StoreFormCallback(this, parentView));
    }

    public void getPendingOrders(final View parentView, boolean refresh) {
        // The request goes out when refresh is set, or when the list is null or empty, or when the
        // form model is missing. For example, refresh false with three cached orders and a form
        // model skips the request and reports a load at once.
        if (refresh || (listPendingOrders == null || listPendingOrders.size() == 0 || formModel == null)) {
            RetrofitClient
                    .sharedInstance()
                    .getCustomerAPIService()
                    .getBankTransferPendingOrders()
                    .enqueue(new PendingOrdersCallback(this, parentView));
        } else {
            ((ND_MyPendingOrdersFragment) myPendingOrdersViewModelInterface).onPendingOrdersLoaded("", true);
        }
    }

    public void sendBankTransferConfirmation() {
        if (!isValidInfo()) {
            return;
        }

        // Built only after validation passes, from the builder's current field values taken as a
        // dictionary.
        BankTransferConfirmationModel bankTransferConfirmationModel = new BankTransferConfirmationModel(
                        // noinspection LawOfDemeter
                        loadFormsUtils.formValues.asDictionary());

        // enqueue sends the request asynchronously, so this method returns before UpdateCallback
        // receives the reply.
        RetrofitClient
                .sharedInstance()
                .getCustomerAPIService()
                .bankTransferConfirmation(bankTransferConfirmationModel)
                .enqueue(new UpdateCallback(this));
    }

    public FormViewBuilder getLoadFormsUtils() {
        return loadFormsUtils;
    }

    // Static accessors for the presenter's private state.
    public static Context getContext(PendingOrdersPresenter presenter) {
        return presenter.context;
    }

    public static FormModel getFormModel(PendingOrdersPresenter presenter) {
        return presenter.formModel;
    }

    public static LinkedTreeMap getLinkedTreeMap(PendingOrdersPresenter presenter) {
        return presenter.linkedTreeMap;
    }

    /**
     * Unlike the instance getter, this returns the raw field, null included.
     */
    public static List getListPendingOrders(PendingOrdersPresenter presenter) {
        return presenter.listPendingOrders;
    }

    public static MyPendingOrdersViewModelInterface getMyPendingOrdersViewModelInterface(PendingOrdersPresenter presenter) {
        return presenter.myPendingOrdersViewModelInterface;
    }

    public static void setFormModel(PendingOrdersPresenter presenter, FormModel formModel) {
        presenter.formModel = formModel;
    }

    public static void setLinkedTreeMap(PendingOrdersPresenter presenter, LinkedTreeMap linkedTreeMap) {
        presenter.linkedTreeMap = linkedTreeMap;
    }

    /**
     * Takes a raw List, so element types are not checked here.
     */
    public static void setListPendingOrders(PendingOrdersPresenter presenter, List listPendingOrders) {
        presenter.listPendingOrders = listPendingOrders;
    }

    public static void setFormViewBuilder(PendingOrdersPresenter presenter, FormViewBuilder loadFormsUtils) {
        presenter.loadFormsUtils = loadFormsUtils;
    }

    public static void callRequestBankTransferConfirmationForm(PendingOrdersPresenter presenter, View parentView) {
        presenter.requestBankTransferConfirmationForm(parentView);
    }

    public FormModel getFormModel() {
        return this.formModel;
    }
}
