package app.di;

import com.google.gson.reflect.TypeToken;
import com.galnevik.android.model.cms.LandingCell;

/**
 * Gson type token for {@link LandingCell}.
 */
class CmsLinkTypeToken extends TypeToken<LandingCell> {
    /**
     * Captures the generic type at runtime for Gson deserialization.
     */
    public CmsLinkTypeToken() {}
}
