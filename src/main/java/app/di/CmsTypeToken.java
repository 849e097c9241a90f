/*
 * Gson TypeToken subclass whose getType() yields TopMenuContent for deserialization.
 */
package app.di;

import com.google.gson.reflect.TypeToken;
import com.galnevik.android.model.cms.TopMenuContent;

class CmsTypeToken extends TypeToken<TopMenuContent> {
    public CmsTypeToken() {}
}
