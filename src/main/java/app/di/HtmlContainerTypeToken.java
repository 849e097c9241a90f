package app.di;

import com.google.gson.reflect.TypeToken;
import com.galnevik.android.model.cms.HtmlContainer;

/**
 * Captures the HtmlContainer type for Gson deserialization.
 */
class HtmlContainerTypeToken extends TypeToken<HtmlContainer> {
    public HtmlContainerTypeToken() {}
}
