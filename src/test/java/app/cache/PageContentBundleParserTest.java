package app.cache;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.galnevik.android.modules.plp.domain.entities.Action;
import com.galnevik.android.modules.plp.domain.entities.PageData;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Which listing a landing page opens (GENERAL_LANDING_PAGE): its listing type read into a path and page data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PageContentBundleParserTest {

    private static Action.PageContent page(int type, String slug, String categoryId) {
        Bundle bundle = new Bundle();
        bundle.putInt("listingType", type);
        bundle.putString("slug", slug);
        bundle.putString("categoryId", categoryId);
        bundle.putString("brandName", "Nike");
        bundle.putString("searchCategory", "tv");
        return PageContentBundleParser.INSTANCE.parse(bundle);
    }

    @Test
    public void eachListingTypeHasItsPathAndPageData() {
        assertEquals(new Action.PageContent("c/celulares", new PageData.Category(0, "celulares"), Map.of()), page(0, "celulares", "x1"));
        assertEquals(new Action.PageContent("b/nike", new PageData.Brand("Nike"), Map.of()), page(1, "nike", null));
        assertEquals(new Action.PageContent("", new PageData.Search("tv"), Map.of()), page(2, "tv", null));
        assertEquals(new Action.PageContent("cm/ofertas", new PageData.Campaign("77"), Map.of()), page(3, "ofertas", "77"));
        assertEquals(new Action.PageContent("s/velox", PageData.Seller.INSTANCE, Map.of()), page(4, "velox", null));
        assertEquals(new Action.PageContent("", PageData.Unknown.INSTANCE, Map.of()), page(9, "x", null));
    }

    @Test
    public void aPassedPageKeepsItsPathAndTakesTheBundlesFilters() {
        Bundle bundle = new Bundle();
        bundle.putInt("listingType", 1);
        bundle.putParcelable("PLP_ACTION_KEY", new Action.PageContent("c/tv", new PageData.Category(5, "tv"), Map.of("a", 1)));
        HashMap<String, Object> filters = new HashMap<>(Map.of("brand", "nike"));
        bundle.putSerializable("filters", filters);
        assertEquals(new Action.PageContent("c/tv", new PageData.Category(5, "tv"), filters), PageContentBundleParser.INSTANCE.parse(bundle));
    }
}
