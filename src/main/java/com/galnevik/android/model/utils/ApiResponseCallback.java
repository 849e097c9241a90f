/*
 * Applies choice labels fetched by Retrofit to a form. The body maps each data-provider key to a
 * map of option key to label. On a successful, non-null body the whole map is stored on the
 * DataProviderHelper's listener, cast to FormViewBuilder. Each inner map is then inverted to
 * label-to-key and set as the options of the field that provider feeds. Unsuccessful responses,
 * empty bodies and failures only fetch the listener.
 */
package com.galnevik.android.model.utils;

import java.util.HashMap;
import java.util.Map;

import android.util.Log;

import app.di.AppUtils2;
import app.di.FormViewBuilder;
import app.form.ViewBuilderListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that loads the choice labels for a form. It reads the listener of the
 * DataProviderHelper it was built with.
 */
public final class ApiResponseCallback implements Callback<Map<String, Map<String, String>>> {

    final DataProviderHelper outer;

    public ApiResponseCallback(DataProviderHelper self) {
        this.outer = self;
    }

    @Override
    public void onResponse(Call<Map<String, Map<String, String>>> call, Response<Map<String, Map<String, String>>> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                ViewBuilderListener listener = DataProviderHelper.getListener(outer);
                Map<String, Map<String, String>> choiceItems = response.body();
                // A listener that is not a FormViewBuilder throws ClassCastException here, before
                // the try block can catch it.
                FormViewBuilder form = (FormViewBuilder) listener;
                // throws when no listener is set
                form.getClass();
                try {
                    form.choiceLabels = choiceItems;
                    for (Map.Entry<String, Map<String, String>> choiceOptions : choiceItems.entrySet()) {
                        HashMap choiceLabel = new HashMap<>();
                        // maps each label back to its key
                        for (Map.Entry<String, String> option : choiceOptions.getValue().entrySet()) {
                            // Duplicate labels collapse: for {"1":"Red","2":"Red"} only the key
                            // iterated last survives, and a null label becomes the key "null".
                            choiceLabel.put(String.valueOf(option.getValue()), option.getKey());
                        }
                        form.setChoiceOptions(form.getFieldNameForDataProvider(choiceOptions.getKey()), choiceLabel);
                    }

                    // Runs only after every field has its options; a null country code makes
                    // equals throw, which the catch below logs.
                    if (AppUtils2.getCountryCode2().equals("co")) {
                        form.translateSelectedValues();
                    }
                } catch (Exception e) {
                    Log.e(DataProviderHelper.TAG, "Failed to apply choice labels", e);
                }
            } else {
                DataProviderHelper.getListener(outer).getClass();
            }
        } else {
            DataProviderHelper.getListener(outer).getClass();
        }
    }

    @Override
    public void onFailure(Call<Map<String, Map<String, String>>> call, Throwable throwable) {
        throwable.getLocalizedMessage();
        DataProviderHelper.getListener(outer).getClass();
    }
}
