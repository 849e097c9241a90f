package app.di;

import com.google.gson.reflect.TypeToken;
import com.galnevik.android.model.cms.StaticPaymentMethod;

/**
 * Gson type token for {@link StaticPaymentMethod}.
 */
public class CmsTextTypeToken extends TypeToken<StaticPaymentMethod> {
    /**
     * Captures the generic type at runtime for Gson deserialization.
     */
    public CmsTextTypeToken() {}
}
