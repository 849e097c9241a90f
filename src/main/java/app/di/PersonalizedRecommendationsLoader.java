/*
 * Fetches personalized product recommendations for either a product page or the cart. It first
 * looks up the recommendation config in the memory cache under a key specific to the target. On a
 * miss it requests the config from the CMS service, passing the key to the callback, and stops.
 * With a cached config it builds a feed request from the first entry and sends it to the catalog
 * service, whose callback receives the product SKUs and the config. Any exception along this path
 * reports an empty result to the listener.
 */
package app.di;

import com.galnevik.android.model.RetrofitClient;
import com.galnevik.android.model.catalog.PersonalizedFeedRequest;
import com.galnevik.android.model.cms.PersonalizedRecommendationRequest;
import com.galnevik.android.model.cms.SlugRequest;
import com.galnevik.android.model.order.ProductOrderItemModel;

import app.ui.enums.CartOrProductTarget;
import callbacks.ListListener;
import network.IndexedCallback;

import java.util.ArrayList;
import java.util.List;

public final class PersonalizedRecommendationsLoader {

    public static final int DEFAULT_STATE;

    public List<String> productSkus;

    public List<ProductOrderItemModel> cartItems;

    public final CartOrProductTarget target;

    public final ListListener listener;

    static {
        DEFAULT_STATE = 0;
    }

    public PersonalizedRecommendationsLoader(CartOrProductTarget target, ListListener listener) {
        this.target = target;
        this.listener = listener;
    }

    /**
     * productSkus and cartItems are stored on the instance before any request is made.
     */
    public final void loadRecommendations(List<String> productSkus, List<ProductOrderItemModel> cartItems) {
        try {
            this.productSkus = productSkus;
            this.cartItems = cartItems;
            CartOrProductTarget type = CartOrProductTarget.PRODUCT;
            String key = "PersonalizedRecommendationsCartKey";
            String formatter = "%s.galnevik.android.cart";
            String categoryId = "";
            String categoryType = "cart";
            // The product target uses the product key and id format. The cart target's id is fixed
            // at once, so with country code "CO" it is "CO.galnevik.android.cart".
            if (this.target == type) {
                key = "PersonalizedRecommendationsProductKey";
                formatter = "%s.galnevik.android.product.%s";
                categoryType = "product";
            } else {
                categoryId = String.format("%s.galnevik.android.cart", AppUtils.getCountryCode());
            }
            List<PersonalizedRecommendationRequest> personalizedRecommendations = (List) MemoryCacheManager.getInstance().get(key, -1, new CmsPageTypeToken().getType());
            if (personalizedRecommendations == null) {
                SlugRequest request = new SlugRequest(this.target == type ? "product" : "cart");
                RetrofitClient.sharedInstance().getCmsAPIService().getPersonalizedRecommendationConfig(request).enqueue(new IndexedCallback(2, this, key));
                return;
            }
            // An empty config list, or a null or empty category below, returns without notifying
            // the listener.
            if (personalizedRecommendations.size() != 0) {
                String personalizationCategory = personalizedRecommendations.get(0).getPersonalizationCategory();
                if (personalizationCategory == null) {
                    personalizationCategory = "";
                }
                if (personalizationCategory.isEmpty()) {
                    return;
                }
                ArrayList<String> skuList = null;
                String productSku = "";
                String categoryIdFinal = categoryId;
                // Only configs that target products send SKUs. These are the given product SKUs
                // when present, otherwise the SKUs of every cart item, otherwise an empty list;
                // for other configs the list stays null. The first product SKU also goes into the
                // product category id.
                if (personalizedRecommendations.get(0).isTargetToProduct()) {
                    skuList = new ArrayList<>();
                    if (productSkus == null || productSkus.size() <= 0) {
                        productSku = "";
                        if (cartItems != null && cartItems.size() > 0) {
                            for (ProductOrderItemModel item : cartItems) {
                                skuList.add(item.getSku());
                            }
                        }
                    } else {
                        productSku = productSkus.get(0);
                        skuList.addAll(productSkus);
                    }
                }
                if (this.target == type) {
                    // With country "CO" and SKU "AB12", the id is "CO.galnevik.android.product.AB12".
                    // Without a SKU it ends in ".product.".
                    categoryIdFinal = String.format(formatter, AppUtils.getCountryCode(), productSku);
                }
                PersonalizedFeedRequest recommendationsRequest = new PersonalizedFeedRequest(personalizedRecommendations.get(0).getPersonalizationCategory(), categoryType, categoryIdFinal, skuList);
                // The catalog callback receives the original productSkus, not the derived SKU
                // list.
                RetrofitClient.sharedInstance().getCatalogAPIService().getPersonalizedRecommendations(recommendationsRequest).enqueue(new ResponseCallback(this, productSkus, personalizedRecommendations, 1));
                return;
            }
            return;
        } catch (Exception e) {
            e.getLocalizedMessage();
            // Failure is reported through onItemsLoaded with an empty string, a null list and
            // false.
            this.listener.onItemsLoaded("", null, false);
        }
    }
}
