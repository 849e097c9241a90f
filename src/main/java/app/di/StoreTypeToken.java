/*
 * Subclassing TypeToken captures the StoreSettingsResponseModel type so Gson can deserialize store
 * settings.
 */
package app.di;

import com.google.gson.reflect.TypeToken;
import com.galnevik.android.model.store.StoreSettingsResponseModel;

public class StoreTypeToken extends TypeToken<StoreSettingsResponseModel> {
    public StoreTypeToken() {
    }
}
