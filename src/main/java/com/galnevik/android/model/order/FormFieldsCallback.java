/*
 * Receives the data providers for the coupon refund form, a map from field key to an option map,
 * and stores it on CouponRefundModel. It then loads each field's choices into the model's
 * FormViewBuilder with the option maps inverted. Next it moves focus to the holder name input, and
 * finally reports the outcome through onDataProvidersLoaded. The listener is therefore called only
 * after the choices and focus are in place.
 */
package com.galnevik.android.model.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.galnevik.android.R;

import app.di.FormViewBuilder;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FormFieldsCallback implements Callback<Map<String, Map<String, String>>> {
    final CouponRefundModel couponRefundModel;

    public FormFieldsCallback(CouponRefundModel couponRefundModel) {
        this.couponRefundModel = couponRefundModel;
    }

    @Override
    public void onResponse(Call<Map<String, Map<String, String>>> call, Response<Map<String, Map<String, String>>> response) {
        if (response.isSuccessful()) {
            couponRefundModel.setDataProvidersModel(response.body());
            // The loop reads the map back from the model, so it iterates the same object that was
            // just stored.
            for (Map.Entry<String, Map<String, String>> field : couponRefundModel.getDataProvidersModel().entrySet()) {
                HashMap<String, String> currentOptions = new HashMap<>();
                for (Map.Entry<String, String> option : field.getValue().entrySet()) {
                    // Each option map is inverted so the value becomes the key, for example {"1":
                    // "Visa"} becomes {"Visa": "1"}. If two options share a value, the later entry
                    // overwrites the earlier one. A null value becomes the key "null" through
                    // String.valueOf.
                    currentOptions.put(String.valueOf(option.getValue()), option.getKey());
                }
                // The server's field key is translated into the form's own field name before its
                // choices are set.
                couponRefundModel.getLoadFormsUtils().setChoiceOptions(couponRefundModel.getLoadFormsUtils().getFieldNameForDataProvider(field.getKey()), currentOptions);
            }
            FormViewBuilder formViewBuilder = couponRefundModel.getLoadFormsUtils();
            // Focus the holder name field and put the cursor at its end
            try {
                // When no "holderName" view exists, the lookup yields null, the instanceof test
                // fails, and the focus step is skipped.
                View holderNameView = (View) formViewBuilder.fieldViews.get("holderName");
                if (holderNameView instanceof LinearLayout) {
                    // The text field is looked up inside the layout by the tilGeneral id. Either
                    // lookup may return null, which is why each one is checked.
                    TextInputLayout inputLayout = (TextInputLayout) holderNameView.findViewById(R.id.tilGeneral);
                    if (inputLayout != null) {
                        EditText editText = inputLayout.getEditText();
                        if (editText != null) {
                            editText.requestFocus();
                            editText.setSelection(editText.length(), editText.length());
                        }
                    }
                }
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
            // Success is reported with an empty message.
            couponRefundModel.getModelInterface().onDataProvidersLoaded("", true);
        } else {
            // The HTTP reason phrase is passed on, with null replaced by an empty string.
            couponRefundModel.getModelInterface().onDataProvidersLoaded(response.message() != null ? response.message() : "", false);
        }
    }

    @Override
    public void onFailure(Call<Map<String, Map<String, String>>> call, Throwable t) {
        t.getLocalizedMessage();
        couponRefundModel.getModelInterface().onDataProvidersLoaded(t.getLocalizedMessage() != null ? t.getLocalizedMessage() : "", false);
    }
}
