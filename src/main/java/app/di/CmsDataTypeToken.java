package app.di;

import com.google.gson.reflect.TypeToken;
import com.galnevik.android.model.cms.CellList;

/**
 * Gson type token for {@link CellList}.
 */
class CmsDataTypeToken extends TypeToken<CellList> {
    /**
     * Captures the generic type at runtime for Gson deserialization.
     */
    public CmsDataTypeToken() {}
}
