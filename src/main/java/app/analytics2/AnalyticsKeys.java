/*
 * Two static lookup tables are filled once, in the static initializer, when the class first loads.
 * appIds maps a short key to an app-id name, and eventTokens maps an event name to a fixed token
 * string.
 */
package app.analytics2;

import java.util.HashMap;

abstract public class AnalyticsKeys {
/**
 * final fixes only the reference; entries can still be changed through these public maps.
 */
static public final HashMap<String, String> eventTokens;
static public final HashMap<String, String> appIds;

static {
	appIds = new HashMap<>();
	// Only three keys are put here; any other key is absent.
	appIds.put("co", "APP_ID_CO");
	appIds.put("mx", "APP_ID_MX");
	appIds.put("pe", "APP_ID_PE");
	// get with any name not put below returns null, since HashMap sets no default.
	eventTokens = new HashMap<>();
		eventTokens.put("launch", "s3yimn");
		eventTokens.put("login", "wpibsw");
		eventTokens.put("signup", "ex0db0");
		eventTokens.put("logout", "91xe52");
		eventTokens.put("addToCart", "azox2t");
		eventTokens.put("removeFromCart", "cnneww");
		eventTokens.put("addToWishlist", "tj5ljs");
		eventTokens.put("removeFromWishlist", "w55a7k");
		eventTokens.put("sale", "hzw0eh");
		eventTokens.put("socialShare", "ixy6xb");
		eventTokens.put("call", "ayws58");
		eventTokens.put("productRate", "iskup9");
		eventTokens.put("rtHome", "lia5ub");
		eventTokens.put("rtViewListing", "ccxm9n");
		eventTokens.put("rtViewProduct", "o3eom6");
		eventTokens.put("rtSearch", "9b5qsc");
		eventTokens.put("rtViewCart", "o3yf0q");
		eventTokens.put("rtTransaction", "bh4v5k");
		eventTokens.put("fbHome", "rbvbz1");
		eventTokens.put("fbViewListing", "xpt00d");
		eventTokens.put("fbViewProduct", "vlm6rn");
		eventTokens.put("fbSearch", "thi9d8");
		eventTokens.put("fbViewWishlist", "e4epdl");
		eventTokens.put("fbViewCart", "3ab1pj");
		eventTokens.put("fbTransaction", "s0fqoq");
		eventTokens.put("deeplink", "754gxm");
		eventTokens.put("checkout_started", "v8m2au");
		eventTokens.put("checkout_failed", "352vw4");
		eventTokens.put("checkout_finished", "9ywasr");
}
}
