/*
 * Drives a click-to-call form: it fetches the form model, builds a FormViewBuilder for it,
 * validates the input and requests the call. The view model is cast to ClickToCallModal and told
 * TRUE or FALSE whether a form is available. FormRequestCallback and CallRequestCallback receive
 * this instance and reach its private state through the static accessors at the end. The builder
 * is created from whatever formModel holds when setLoadFormsUtils first runs, so the model must be
 * set before that call.
 */
package com.galnevik.android.model.checkout;

import android.content.Context;
import android.view.View;

import app.forms.DynamicFormViewModel;
import app.di.FormViewBuilder;
import app.di.SpinnerCallback;
import app.modal.ClickToCallModal;
import app.requests.CallRequest;

import androidx.fragment.app.FragmentManager;

import com.galnevik.android.R;
import com.galnevik.android.model.RetrofitClient;
import com.galnevik.android.model.store.form.FormModel;
import com.galnevik.android.model.store.form.ValidationDescription;

import java.util.List;

import retrofit2.Call;

public final class DynamicFormLoader {
    private Context context;
    private DynamicFormViewModel dynamicFormViewModelInterface;
    private FormViewBuilder loadFormsUtils;
    private FormModel formModel;

    public DynamicFormLoader(Context context, DynamicFormViewModel dynamicFormViewModelInterface) {
        this.context = context;
        this.dynamicFormViewModelInterface = dynamicFormViewModelInterface;
    }

    private void retrieveDynamicForm(String formName) {
        // With a cached model no request is made, and success is reported at once.
        if (formModel != null) {
            ((ClickToCallModal) dynamicFormViewModelInterface).handleRequestCallResult(Boolean.TRUE);
        } else {
            Call<FormModel> dynamicFormModelCall = RetrofitClient.sharedInstance().getStoreAPIService().getForm(formName);

            dynamicFormModelCall.enqueue(new FormRequestCallback(this));
        }
    }

    private void requestCall(String numberToCall) {
        RetrofitClient.sharedInstance().getCtcAPIService().requestCall(new CallRequest(numberToCall))
                .enqueue(new CallRequestCallback(this));
    }

    /**
     * There are three outcomes. With no builder, the form is fetched, or reported as available
     * when it is cached. With a builder and a model, TRUE is reported. With a builder but no
     * model, FALSE is reported.
     */
    public void getDynamicForm(String formName) {
        if (loadFormsUtils == null) {
            retrieveDynamicForm(formName);
        } else if (formModel != null) {
            ((ClickToCallModal) dynamicFormViewModelInterface).handleRequestCallResult(Boolean.TRUE);
        } else {
            context.getString(R.string.label_cantRetrieveInformation);
            ((ClickToCallModal) dynamicFormViewModelInterface).handleRequestCallResult(Boolean.FALSE);
        }
    }

    /**
     * Returns "" when every field is valid, after starting the call request. Otherwise it returns
     * the "you have errors" label followed by one message per failing field; for example, two bad
     * fields give label + msg1 + msg2. With no builder it returns the "can't retrieve" label.
     */
    public String isValidInfo() {
        String errorDescription;

        if (loadFormsUtils != null) {
            List<ValidationDescription> validationReturn = loadFormsUtils.validateAll();

            errorDescription = context.getString(R.string.label_youHaveErrors);

            if (validationReturn.size() > 0) {
                for (ValidationDescription description : validationReturn) {
                    errorDescription += loadFormsUtils.buildErrorMessage(description.fieldName, description.error);
                }
            } else {
                // Spaces are removed from the phone number, so "555 123 4567" is sent as
                // "5551234567".
                requestCall(loadFormsUtils.getTextValue("phone").replace(" ", ""));

                return "";
            }
        } else {
            errorDescription = context.getString(R.string.label_cantRetrieveInformation);
        }

        return errorDescription;
    }

    /**
     * Only the first call builds the helper; later calls with another view, callback or manager
     * are ignored.
     */
    public void setLoadFormsUtils(View view, SpinnerCallback spinnerCallback, FragmentManager fragmentManager) {
        if (loadFormsUtils == null) {
            FormViewBuilder formViewBuilder = new FormViewBuilder(formModel, view, spinnerCallback);
            formViewBuilder.fragmentManager = fragmentManager;
            loadFormsUtils = formViewBuilder;
        }
    }

    public FormViewBuilder getLoadFormsUtils() {
        return loadFormsUtils;
    }

    /**
     * Lets a callback store the fetched model without a public setter.
     */
    public static void setFormModel(DynamicFormLoader parentClass, FormModel formModel) {
        parentClass.formModel = formModel;
    }

    public static Context contextOf(DynamicFormLoader parentClass) {
        return parentClass.context;
    }

    public static DynamicFormViewModel viewModelOf(DynamicFormLoader parentClass) {
        return parentClass.dynamicFormViewModelInterface;
    }
}
