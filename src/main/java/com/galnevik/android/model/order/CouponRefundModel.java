/*
 * Runs a coupon refund screen. It fetches the refund form for a method and the option lists behind
 * its fields, then validates the filled-in form and posts the refund for the coupon's order number
 * and code. Replies go to the callback classes, which receive this object and read the listener,
 * context and cached models through its public accessors. The form builder is created once, by
 * setLoadFormsUtils, from the form model held at that moment. The form should therefore be stored
 * before the view is bound, and isValidInfo needs that builder to exist.
 */
package com.galnevik.android.model.order;

import android.content.Context;
import android.view.View;

import com.galnevik.android.R;
import com.galnevik.android.model.RetrofitClient;
import com.galnevik.android.model.customer.CouponResponseModel;
import com.galnevik.android.model.store.DataProvidersRequest;
import com.galnevik.android.model.store.form.FormModel;
import com.galnevik.android.model.store.form.ValidationDescription;

import app.di.FormViewBuilder;
import app.di.SpinnerCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listeners.FormActionListener;

/**
 * Loads the refund form of one refund method, its data providers, and sends the coupon refund;
 * every answer goes to the screen through FormActionListener.
 */
public final class CouponRefundModel {
    private static final String TAG = "j0";
    public static final int ZERO = 0;
    private Context context;
    private HashMap<String, String> bankListModel;

    private FormActionListener modelInterface;
    private Map<String, Map<String, String>> dataProvidersModel;
    /**
     * Cached form definition; while it is non-null, getCouponRefundForm reports success at once
     * instead of sending a request.
     */
    private FormModel formModel;
    private FormViewBuilder loadFormsUtils;

    public CouponRefundModel(Context context,
                              CouponResponseModel couponResponseModel,
                              FormActionListener modelInterface) {
        this.context = context;
        this.couponModel = couponResponseModel;
        this.modelInterface = modelInterface;
    }


    /**
     * Either tells the listener right away, with an empty message and success, that a cached form
     * exists, or requests the form for the method and lets SubmitCallback handle the reply.
     */
    private void getCouponRefundForm(String method) {
        if (this.formModel != null) {
            this.modelInterface.onFormLoaded("", true);
        } else {
            RetrofitClient.sharedInstance().getStoreAPIService()
                    .getForm(method)
                    .enqueue(new SubmitCallback(this));
        }
    }

    /**
     * The coupon's order number and code go into the request along with infoModel as the form
     * values; isValidInfo calls this only after validation finds no errors.
     */
    public void addCustomerOrderCouponRefund(Map<String, Object> infoModel) {
        RetrofitClient.sharedInstance().getCustomerAPIService()
                .customerOrderCouponRefund(couponModel.getOrderNumber(), couponModel.getCode(), infoModel)
                .enqueue(new CouponRefundCallback(this));
    }

    /**
     * Sends the values of the filter map, not its keys, as the provider list. For example {bank:
     * banks, city: cities} becomes [banks, cities], in the map's iteration order.
     */
    public void getDataProviders(Map<String, String> dataProvidersFilter) {
        if (this.dataProvidersModel != null) {
            this.modelInterface.onDataProvidersLoaded("", true);
        }

        ArrayList<String> keys = new ArrayList<>();
        for (Map.Entry<String, String> filter : dataProvidersFilter.entrySet()) {
            keys.add(filter.getValue());
        }
        RetrofitClient.sharedInstance().getStoreAPIService()
                .getDataProviders(new DataProvidersRequest(keys))
                .enqueue(new FormFieldsCallback(this));
    }


    /**
     * Returns the text to show. That is either the messages of all failing fields joined back to
     * back, an empty string once the refund request has been queued, or the cannot-retrieve label
     * when no builder exists. With two invalid fields, buildErrorMessage's text for the first is
     * followed directly by the second, and nothing is sent.
     */
    public String isValidInfo() {
        if (loadFormsUtils != null) {
            List<ValidationDescription> validationResults = loadFormsUtils.validateAll();
            if (validationResults.size() > ZERO) {
                StringBuilder validationMessages = new StringBuilder();
                for (ValidationDescription result : validationResults) {
                    validationMessages.append(loadFormsUtils.buildErrorMessage(result.fieldName, result.error));
                }
                return validationMessages.toString();
            } else {
                //there are no errors, go ahead and submit.
                addCustomerOrderCouponRefund(loadFormsUtils.formValues.asDictionary());
                return "";
            }
        } else {
            return context.getString(R.string.label_cantRetrieveInformation);
        }
    }

    /**
     * Without a builder, the form may still need fetching. With a builder, the cached form alone
     * decides between success and the cannot-retrieve message, and no request is made.
     */
    public void retrieveRefundCouponForm(String formureIdentifier) {
        if (loadFormsUtils == null) {
            getCouponRefundForm(formureIdentifier);
        } else {
            if (formModel != null) {
                this.modelInterface.onFormLoaded("", true);
            } else {
                this.modelInterface.onFormLoaded(context.getString(R.string.label_cantRetrieveInformation), false);
            }
        }
    }

    /**
     * Only the first call of either overload builds anything. The builder gets the formModel
     * reference held now, so a form stored later through setFormModel does not reach it.
     */
    public void setLoadFormsUtils(View formView, androidx.fragment.app.FragmentManager fragmentManager, SpinnerCallback dataProviderDelegate) {
        if (loadFormsUtils == null) {
            loadFormsUtils = new FormViewBuilder(formModel, formView, dataProviderDelegate);
            loadFormsUtils.fragmentManager = fragmentManager;
        }
    }

    public void setLoadFormsUtils(View formView, androidx.fragment.app.FragmentManager fragmentManager) {
        if (loadFormsUtils == null) {
            loadFormsUtils = new FormViewBuilder(formModel, formView);
            loadFormsUtils.fragmentManager = fragmentManager;
        }
    }

    public FormViewBuilder getLoadFormsUtils() {
        return loadFormsUtils;
    }

    /**
     * Coupon being refunded; its order number and code address the refund request.
     */
    private CouponResponseModel couponModel;

    // Accessors for the request callbacks

    public FormActionListener getModelInterface() {
        return modelInterface;
    }

    public Context getContext() {
        return context;
    }

    public void setFormModel(FormModel formModel) {
        this.formModel = formModel;
    }

    public Map<String, Map<String, String>> getDataProvidersModel() {
        return dataProvidersModel;
    }

    public void setDataProvidersModel(Map<String, Map<String, String>> dataProvidersModel) {
        this.dataProvidersModel = dataProvidersModel;
    }

}
