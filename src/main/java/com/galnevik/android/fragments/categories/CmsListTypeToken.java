/*
 * Gson TypeToken subclass that captures List<TopMenuContent> so JSON arrays deserialize into that
 * generic list type.
 */
package com.galnevik.android.fragments.categories;

import com.galnevik.android.model.cms.TopMenuContent;

import java.util.List;

class CmsListTypeToken extends com.google.gson.reflect.TypeToken<List<TopMenuContent>> {
    public CmsListTypeToken() {}
}
