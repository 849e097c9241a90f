/*
 * Loads the payment form model, keeps only the elements whose names appear in
 * GatewayDocumentNames.documentKeyNames, and then builds the FormViewBuilder for it inside
 * mainView. Both results are stored on PaymentForm, which reuses them on later requests. The
 * outcome is reported through the PaymentForm's listener cast to ModalInputDialog, so that
 * listener must be a ModalInputDialog.
 */
package com.galnevik.android.model.order;

import android.view.View;

import app.config.GatewayDocumentNames;
import app.di.ErrorBodyParser;
import app.di.FormViewBuilder;
import app.modal.ModalInputDialog;
import com.galnevik.android.model.store.form.FormElement;
import com.galnevik.android.model.store.form.FormModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FormLoadCallback implements Callback<FormModel> {
    final PaymentForm paymentForm;
    final View mainView;

    public FormLoadCallback(PaymentForm paymentForm, View mainView) {
        this.paymentForm = paymentForm;
        this.mainView = mainView;
    }

    @Override
    public void onResponse(Call<FormModel> call, Response<FormModel> response) {
        if (response.isSuccessful()) {
            // The body is stored before filtering. If filtering throws, for example because
            // getElements returns null, the unfiltered model is kept.
            paymentForm.setFormModel(response.body());
            // Keep only the gateway's document fields in the form
            try {
                ArrayList<FormElement> elements = new ArrayList<>();
                // Matching elements keep their original order.
                for (FormElement element : paymentForm.getFormModel().getElements()) {
                    if (GatewayDocumentNames.documentKeyNames.contains(element.getName())) {
                        elements.add(element);
                    }
                }
                paymentForm.getFormModel().updateElements(elements);
            } catch (Exception ex) {
                ex.getLocalizedMessage();
            }
            // The builder is created only after filtering, so it lays out just the kept elements.
            paymentForm.setLoadFormsUtils(new FormViewBuilder(paymentForm.getFormModel(), mainView));
            ((ModalInputDialog) paymentForm.getModelInterface()).showInputOrError("", true);
        } else {
            ((ModalInputDialog) paymentForm.getModelInterface()).showInputOrError(ErrorBodyParser.parseErrorMessage((response.errorBody())), false);
        }
    }

    @Override
    public void onFailure(Call<FormModel> call, Throwable t) {
        ((ModalInputDialog) paymentForm.getModelInterface()).showInputOrError(t.getLocalizedMessage() != null ? t.getLocalizedMessage() : "", false);
    }
}
