/*
 * Captures the generic type List<TopMenuItem> so Gson can deserialize JSON arrays into that list.
 */
package com.galnevik.android.modules.cysadex.uiobjects;

import com.google.gson.reflect.TypeToken;
import com.galnevik.android.model.cms.TopMenuItem;

import java.util.List;

class CmsContentListTypeToken extends TypeToken<List<TopMenuItem>> {
    public CmsContentListTypeToken() {}
}
