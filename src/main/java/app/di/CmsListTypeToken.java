/*
 * Gson type token whose getType() yields the full List<TopMenuItem> type, element type included.
 */
package app.di;

import com.google.gson.reflect.TypeToken;
import com.galnevik.android.model.cms.TopMenuItem;

import java.util.List;

class CmsListTypeToken extends TypeToken<List<TopMenuItem>> {
    public CmsListTypeToken() {
    }
}
