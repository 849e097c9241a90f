package app.marketplace.sellerdetail;

import com.google.gson.reflect.TypeToken;
import com.galnevik.android.model.entities.MarketplaceChildModel;

/**
 * Gson type token for one product; the generic type is kept in the subclass so it survives
 * erasure.
 */
class ProductTypeToken extends TypeToken<MarketplaceChildModel> {
    public ProductTypeToken() {}
}
