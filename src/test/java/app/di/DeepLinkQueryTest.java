package app.di;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.net.Uri;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A link's path and query as the splash and the home's links split them, and the query read into listing filters. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeepLinkQueryTest {

    @Test
    public void theQueryIsSplitOffAndAnOrderNumberJoinsThePath() {
        assertArrayEquals(new String[] {"co/c/tv", "brand[]=a b"}, AppUtils.parseDeepLink(null, "co/c/tv?brand[]=a+b"));
        String link = "co/account/order?ordernumber=55";
        assertArrayEquals(new String[] {"co/account/order/55", "ordernumber=55"},
                AppUtils.parseDeepLink(Uri.parse("galnevik://" + link), link));
        assertArrayEquals(new String[] {"co/account/order", ""},
                AppUtils.parseDeepLink(Uri.parse("galnevik://co?ordernumber=55"), "co/account/order"));
    }

    @Test
    public void arrayKeysCollectTheirValuesAndPairsWithoutValueAreDropped() {
        Map<?, ?> filters = AppUtils.parseQueryString("brand[]=x&brand%5B%5D=y&q=tv%20led&empty");
        assertEquals(Map.of("brand", List.of("x", "y"), "q", "tv led"), filters);
        assertEquals(Map.of("brand", "x"), AppUtils.parseQueryString("brand[]=x"));
    }
}
