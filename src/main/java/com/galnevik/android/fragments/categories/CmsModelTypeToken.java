/*
 * Gson TypeToken subclass that captures StaticPaymentMethod as the target type for JSON
 * deserialization.
 */
package com.galnevik.android.fragments.categories;

import com.galnevik.android.model.cms.StaticPaymentMethod;

class CmsModelTypeToken extends com.google.gson.reflect.TypeToken<StaticPaymentMethod> {
    public CmsModelTypeToken() {}
}
