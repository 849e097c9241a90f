/*
 * Gson TypeToken subclass that captures List<String> for JSON deserialization.
 */
package com.galnevik.android.fragments.categories;

import java.util.List;

class StringListTypeToken extends com.google.gson.reflect.TypeToken<List<String>> {
    public StringListTypeToken() {}
}
