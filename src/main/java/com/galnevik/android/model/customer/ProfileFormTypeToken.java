/*
 * A TypeToken subclass that fixes FormModel as the Gson target type and keeps the callback that
 * created it.
 */
package com.galnevik.android.model.customer;

import com.google.gson.reflect.TypeToken;
import com.galnevik.android.model.store.form.FormModel;

class ProfileFormTypeToken extends TypeToken<FormModel> {

    final ProfileCompletionFormCallback callback;

    public ProfileFormTypeToken(ProfileCompletionFormCallback formCallback) {
        callback = formCallback;
    }
}
