package app.action;

import static org.junit.Assert.*;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.di.MemoryCacheManager;
import deeplink.ActionItemBinding;

/** The deep-link forms that BaseActivity routes: the route, sub-screen and id each gives. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeepLinkParserTest {

    private static DeepLinkParser parser(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return new DeepLinkParser(bundle);
    }

    private static String route(String link) {
        ActionItemBinding item = parser("u", link).parseDeepLink("u", "co");
        return item == null ? null : item.type + ":" + item.path + ":" + item.value;
    }

    @Test
    public void eachPathFormGivesItsRoute() {
        assertEquals("d:null:123", route("{\"deep_link\":\"co/p/123\"}"));
        assertEquals("home:null:null", route("co"));
        assertNull(route("mx/d/123"));
        assertEquals("account:account:null", route("co/account"));
        assertEquals("account:tracking:55", route("co/account/order/55/tracking"));
        assertNull(route("co/account/order/55/other"));
        assertEquals("account:recover:KEY1", route("co/account/password/recover/KEY1"));
        assertEquals("account:request:null", route("co/account/password/recover/request"));
        assertEquals("catbrand:null:shoes/b/nike", route("co/c/shoes//b/nike"));
        assertEquals("checkout:payment:null", route("co/checkout/payment"));
        assertNull(route("co/checkout/other"));
        assertEquals("tabs:null:2", route("co/tabs/2"));
        assertNull(route("co/tabs/two"));
    }

    @Test
    public void externalLinksOnlyToAllowedDomains() {
        MemoryCacheManager.getInstance().put(List.of("galnevik.example"), "AllowedDomainListKey");
        assertEquals("external:www.galnevik.example/promo/a:null", route("co/external/www.galnevik.example/promo/a"));
        assertNull(route("co/external/evil.example/promo"));
    }

    @Test
    public void utmMapDefaultsWhatTheLinkOmits() {
        Map<?, ?> utm = (Map<?, ?>) parser("UTM", "utm_source=mail&utm_campaign=sale&stray").parseDeepLink("UTM", "co").value;
        assertEquals("mail", utm.get("utm_source"));
        assertEquals("sale", utm.get("utm_campaign"));
        assertEquals("referrer", utm.get("utm_medium"));

        DeepLinkParser push = parser("u", "{\"utm_medium\":\"push\",\"adjust_t\":\"t9\"}");
        push.fromPush = true;
        utm = (Map<?, ?>) push.parseDeepLink("UTM", "co").value;
        assertEquals("push", utm.get("utm_source"));
        assertEquals("push", utm.get("utm_medium"));
        assertEquals("t9", utm.get("adjust_tracker"));
        assertEquals("", utm.get("utm_campaign"));
    }
}
