package app.di;

import com.google.gson.reflect.TypeToken;
import com.galnevik.android.model.cms.HtmlContainer;

/**
 * Gson type token for {@link HtmlContainer}.
 */
class CmsItemTypeToken extends TypeToken<HtmlContainer> {
    /**
     * Captures the generic type at runtime for Gson deserialization.
     */
    public CmsItemTypeToken() {}
}
