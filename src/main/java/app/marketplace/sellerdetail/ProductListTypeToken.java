/*
 * Subclasses Gson's TypeToken so the generic List of MarketplaceChildModel survives erasure for
 * lookups.
 */
package app.marketplace.sellerdetail;

import java.util.List;

import com.google.gson.reflect.TypeToken;
import com.galnevik.android.model.entities.MarketplaceChildModel;

class ProductListTypeToken extends TypeToken<List<MarketplaceChildModel>> {
    public ProductListTypeToken() {}
}
