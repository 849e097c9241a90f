package app.plp.mapper;

import static org.junit.Assert.*;

import app.catalog2.FilterType;
import app.catalog2.ProductItem;
import app.store.StoreConfig;
import com.galnevik.android.modules.plp.data.models.ProductModel;
import com.google.gson.Gson;
import kotlinx.serialization.json.Json;
import money.CurrencyParser;

import java.util.List;
import java.util.Set;

import org.junit.Test;

/** What a product list's tile shows of each product: its best price, stock, badges and tags. */
public class ProductMappingsTest {

    private static ProductItem tile(String store, String product) {
        StoreConfig config = Json.Default.decodeFromString(StoreConfig.Companion.serializer(), store);
        ProductModel model = new Gson().fromJson(product.replace('\'', '"'), ProductModel.class);
        return new ProductMappings(CurrencyParser.INSTANCE, config, null).toProducts(List.of(model), "", sku -> null).get(0);
    }

    @Test
    public void onlyTheCmrPriceIsTheBestPriceAndTaxlessNeedsTheStoresSwitch() {
        ProductItem item = tile("{}", "{'promotionalPrices':[{'name':'internet','amount':75},{'name':'cmr','amount':70}],"
                + "'taxlessEvent':true,'taxlessEventOriginalPrice':60}");
        assertEquals(70, item.getPriceInfo().getSpecialPrice().getAmount(), 0);
        assertEquals(0, item.getPriceInfo().getTaxLessOfferPrice().getAmount(), 0);
        item = tile("{\"isTaxLessEventEnabled\":true}", "{'promotionalPrices':[{'name':'internet','amount':75}],"
                + "'taxlessEvent':true,'taxlessEventOriginalPrice':60}");
        assertEquals(0, item.getPriceInfo().getSpecialPrice().getAmount(), 0);
        assertEquals(60, item.getPriceInfo().getTaxLessOfferPrice().getAmount(), 0);
    }

    @Test
    public void stockComesFromTheCountElseFromTheOutOfStockFlag() {
        assertFalse(tile("{}", "{'stock':0}").getHasStock());
        assertFalse(tile("{}", "{'isOutOfStock':true}").getHasStock());
        assertTrue(tile("{}", "{}").getHasStock());
    }

    @Test
    public void theRecommendedBadgeHidesTheLighthouseOnlyWhereTheStoreShowsIt() {
        String product = "{'lighthouse':true,'lighthouseImageUrl':'l.png','isRecommendedGalnevik':true,"
                + "'imported':true,'conditionType':'reacondicionado'}";
        ProductItem item = tile("{}", product);
        assertFalse(item.isRecommendedGalnevik());
        assertEquals("l.png", item.getLightHouseImage().getUrl());
        assertEquals(Set.of(FilterType.INTERNATIONAL), item.getTags().getTags());
        item = tile("{\"isDisplayIsRecommendedGalnevikPlp\":true}", product.replace("reac", "Reac"));
        assertTrue(item.isRecommendedGalnevik());
        assertEquals("", item.getLightHouseImage().getUrl());
        assertEquals(Set.of(FilterType.INTERNATIONAL, FilterType.REFURBISHED), item.getTags().getTags());
    }
}
