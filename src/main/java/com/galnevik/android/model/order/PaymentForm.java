/*
 * Fetches the "CreditCard" form once through FormLoadCallback, which stores the form model and its
 * FormViewBuilder back here. Later calls reuse them and show the dialog right away. isValidInfo
 * depends on that load having finished; until then it returns the no-info label.
 */
package com.galnevik.android.model.order;

import android.content.Context;
import android.view.View;

import com.galnevik.android.R;
import com.galnevik.android.model.RetrofitClient;
import com.galnevik.android.model.store.form.FormModel;
import com.galnevik.android.model.store.form.ValidationDescription;

import app.callbacks.ResponseListener;
import app.di.FormViewBuilder;
import app.modal.ModalInputDialog;

import java.util.List;

import retrofit2.Call;

public final class PaymentForm {
    /**
     * This is the size threshold for the validation results.
     */
    public static final int ZERO = 0;
    private static final String TAG = "h";
    private ResponseListener modelInterface;
    private Context context;
    private FormModel formModel;
    private FormViewBuilder loadFormsUtils;

    public PaymentForm(ResponseListener modelInterface, Context context) {
        this.modelInterface = modelInterface;
        this.context = context;
    }

    /**
     * Returns an empty string when every field validates. Otherwise it joins one built message per
     * failing field, in validateAll's order; two failing fields give two messages back to back.
     */
    public String isValidInfo() {
        if (loadFormsUtils == null) {
            // This is reached when the form has not been loaded yet.
            return context.getString(R.string.label_errorNoValidInfo);
        } else {
            List<ValidationDescription> validationDescriptionList = loadFormsUtils.validateAll();
            String errorMessage = "";
            if (validationDescriptionList.size() > ZERO) {
                for (ValidationDescription validationDescription : validationDescriptionList) {
                    errorMessage += loadFormsUtils.buildErrorMessage(validationDescription.fieldName, validationDescription.error);
                }
            }
            return errorMessage;
        }
    }

    public void requestPaymentForm(View mainView) {
        Call<FormModel> request = RetrofitClient.sharedInstance().getStoreAPIService().getForm("CreditCard");
        // When both the model and the builder are cached, the dialog is shown at once and no
        // request is enqueued.
        if (formModel != null && loadFormsUtils != null) {
            ((ModalInputDialog) modelInterface).showInputOrError("", true);
            return;
        }
        // FormLoadCallback fills formModel and loadFormsUtils on success.
        request.enqueue(new FormLoadCallback(this, mainView));
    }

    public FormViewBuilder getLoadFormsUtils() {
        return loadFormsUtils;
    }

    public FormModel getFormModel() {
        return formModel;
    }

    /**
     * These package-private accessors are what FormLoadCallback uses to read the listener and
     * write the results.
     */
    ResponseListener getModelInterface() {
        return modelInterface;
    }

    void setFormModel(FormModel formModel) {
        this.formModel = formModel;
    }

    void setLoadFormsUtils(FormViewBuilder loadFormsUtils) {
        this.loadFormsUtils = loadFormsUtils;
    }
}
