/*
 * Drives an item-cancellation form in steps. getCancellationForm requests the form definition, and
 * setLoadFormsUtils builds the FormViewBuilder once from the stored FormModel and a view.
 * setCancellationReasons fills the reason choice, and cancelOrderItems sends the entered values.
 * The request callbacks get this object and reach its private state through the static accessors
 * at the end, for example to set the form model or the reason map. cancelOrderItems, isValidInfo
 * and setCancellationReasons all depend on the builder having been created.
 */
package com.galnevik.android.model.order;

import android.content.Context;
import android.view.View;

import com.galnevik.android.R;
import com.galnevik.android.model.RetrofitClient;
import com.galnevik.android.model.customer.OrderLineItem;
import com.galnevik.android.model.store.form.FormModel;

import app.callbacks.FormView;
import app.di.FormViewBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Prepares cancellation reasons and displays the cancellation form to the
 * Customer. Send the user selection to the Backend for order cancelation.
 */
public final class OrderCancellation {
    /**
     * The order whose line items supply the cancellable ids.
     */
    private CancellableOrder orderCancellablePresenterModel;
    private FormModel formModel;
    /**
     * Filled together with allCancellableIds by getAllCancellableIds: one OrderItemReference per
     * cancellable id, in the same order.
     */
    private List<OrderItemReference> itemPresenterModels;
    private List<Object> allCancellableIds;
    /**
     * Starts empty, so setCancellationReasons does nothing until a callback supplies a map; a null
     * map set through the static setter is skipped the same way.
     */
    private HashMap<String, String> mapCancellationReasons;
    /**
     * Null until setLoadFormsUtils runs; retrieveFormData reads null here as meaning the form has
     * not been loaded yet.
     */
    private FormViewBuilder loadFormsUtils;
    private FormView viewModelInterface;
    private Context context;

    public OrderCancellation(Context context,
                             CancellableOrder orderCancellablePresenterModel,
                             FormView genericAppCallback) {
        this.context = context;
        this.viewModelInterface = genericAppCallback;
        mapCancellationReasons = new HashMap<>();
        this.orderCancellablePresenterModel = orderCancellablePresenterModel;
    }

    private void getCancellationReasons() {
        RetrofitClient.sharedInstance().getCustomerAPIService().getCancellationReasons()
                .enqueue(new ResultMapCallback(this));
    }

    /**
     * Sends the current form values as a map together with the selection; loadFormsUtils must
     * already exist, since its values are read without a null check.
     */
    public void cancelOrderItems(String userSelection) {
        HashMap<String, Object> map = loadFormsUtils.formValues.asDictionary();

        RetrofitClient.sharedInstance().getCustomerAPIService().customerOrderCancellation(userSelection, map)
                .enqueue(new EntityMessageCallback(this));
    }

    /**
     * Builds the id list once and returns the cached list on later calls. Example: two line items
     * with cancellable ids [3, 4] and [7] give ids [3, 4, 7] and three OrderItemReference entries.
     */
    public List<Object> getAllCancellableIds() {
        if (allCancellableIds != null) {
            return allCancellableIds;
        }

        allCancellableIds = new ArrayList<>();

        // Items are walked only while the reference list is still unset, so ids are never added
        // twice.
        if (itemPresenterModels == null) {
            itemPresenterModels = new ArrayList<>();

            List<OrderLineItem> itemPresenterModelList =
                    orderCancellablePresenterModel.getListOrderLineItemModels();

            for (OrderLineItem itemPresenterModel : itemPresenterModelList) {
                for (int i = 0; i < itemPresenterModel.getCancellableItems().size(); i++) {
                    Integer idItem = itemPresenterModel.getCancellableItems().get(i);
                    itemPresenterModels.add(new OrderItemReference(itemPresenterModel, idItem));
                    allCancellableIds.add(idItem);
                }
            }
        }

        return allCancellableIds;
    }

    public FormModel getFormModel() {
        return formModel;
    }

    public void setFormModel(FormModel formModel) {
        this.formModel = formModel;
    }

    public List<OrderItemReference> getItemPresenterModels() {
        // Returns a fresh empty list until getAllCancellableIds has run, so anything added to it
        // before then is not kept.
        return itemPresenterModels == null ? new ArrayList<>() : itemPresenterModels;
    }

    public FormViewBuilder getLoadFormsUtils() {
        return loadFormsUtils;
    }

    public void getCancellationForm() {
        // Asks the store API for the form registered under the item-cancellation key; the reply
        // goes to StoreFormCallback.
        RetrofitClient.sharedInstance().getStoreAPIService()
                .getForm("item_cancellation_request")
                .enqueue(new StoreFormCallback(this));
    }

    /**
     * Valid only when the builder exists and the chosen reason is neither the value "Seleccione"
     * nor empty; getReasonValue must not return null, because equals is called on it.
     */
    public boolean isValidInfo() {
        boolean valid = loadFormsUtils != null
                && !loadFormsUtils.getReasonValue().equals("Seleccione")
                && !loadFormsUtils.getReasonValue().isEmpty();

        return valid;
    }

    /**
     * Three outcomes. With no builder yet, a fresh form request starts. With a builder and a form
     * model, success is reported with an empty message. With a builder but no model, failure is
     * reported with the cannot-retrieve text.
     */
    public void retrieveFormData() {
        if (loadFormsUtils == null) {
            getCancellationForm();
        } else if (formModel != null) {
            viewModelInterface.showFormResult("", true);
        } else {
            viewModelInterface.showFormResult(
                    context.getString(R.string.label_cantRetrieveInformation),
                    false);
        }
    }

    public void setCancellationReasons() {
        // Pushes the reasons into the choice field named "reason" only when at least one is held.
        if (mapCancellationReasons != null && mapCancellationReasons.size() > 0) {
            loadFormsUtils.setChoiceOptions("reason", mapCancellationReasons);
        }
    }

    /**
     * Creates the builder only on the first call, from whatever formModel holds then, so the model
     * must be set before this. Later calls with another view are ignored.
     */
    public void setLoadFormsUtils(View view) {
        if (loadFormsUtils == null) {
            loadFormsUtils = new FormViewBuilder(formModel, view);
        }
    }

    // Accessors used by the request callbacks.
    public static Context getContext(OrderCancellation orderCancellation) {
        return orderCancellation.context;
    }

    public static FormView getViewModelInterface(OrderCancellation orderCancellation) {
        return orderCancellation.viewModelInterface;
    }

    public static void setFormModel2(
            OrderCancellation orderCancellation,
            FormModel formModel
    ) {
        orderCancellation.formModel = formModel;
    }

    public static void setMapCancellationReasons(
            OrderCancellation orderCancellation,
            HashMap mapCancellationReasons
    ) {
        orderCancellation.mapCancellationReasons = mapCancellationReasons;
    }

    /**
     * Lets a callback start the reasons request, since getCancellationReasons is private.
     */
    public static void requestCancellationReasons(OrderCancellation orderCancellation) {
        orderCancellation.getCancellationReasons();
    }

    public CancellableOrder getOrderCancellablePresenterModel() {
        return orderCancellablePresenterModel;
    }
}
