/*
 * Turns the extras of an Android Bundle into an ActionItemBinding that names a navigation route,
 * or into a map of campaign attribution values. hasDeepLink only checks for a string under "u";
 * parseDeepLink then either reads that string as a slash-separated path, optionally wrapped in a
 * JSON object with a deep_link property, or, for the "UTM" key, collects utm_ and adjust_ values
 * into a map of up to five entries. Every result is built with the parser itself and the requested
 * key as its first two arguments. The fromPush flag decides where UTM data comes from, so it must
 * be set before parseDeepLink is called with "UTM".
 */
package app.action;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.di.AppUtils2;
import deeplink.ActionItemBinding;

/**
 * This class receives a bundle and parse the deep link from it, getting, validating and transforming it into a plain and defined structure to navigate between all the app.
 */
public final class DeepLinkParser {
    /**
     * May be null: hasDeepLink tolerates that, but parseDeepLink reads it without a check and
     * throws NullPointerException for either supported key.
     */
    public final Bundle bundle;
    // When set, UTM data is read from the push payload instead of the "UTM" extra.
    public boolean fromPush;

    /**
     * fromPush always starts false; callers that handle a push payload set it afterwards.
     */
    public DeepLinkParser(Bundle bundle) {
        this.fromPush = false;
        Objects.toString(bundle);
        this.bundle = bundle;
    }

    /**
     * True only when the bundle exists, has at least one extra, and holds a non-null string under
     * "u"; a bundle carrying only "UTM" returns false.
     */
    public final boolean hasDeepLink() {
        return this.bundle != null && !this.bundle.isEmpty() && this.bundle.getString("u", null) != null;
    }

    /**
     * bundleKey picks the source: "u" parses a path, "UTM" builds a campaign map, and anything else
     * returns null. countryCode must match the first path segment, ignoring case, before any route is
     * chosen.
     */
    public final ActionItemBinding parseDeepLink(String bundleKey, String countryCode) {
        // Both conditions are needed; with "u" requested but no such string, control falls to the
        // UTM test, which fails, and the method returns null.
        if (bundleKey.equals("u") && this.bundle.getString("u", null) != null) {
            String link = this.bundle.getString("u", "");
            String string = link == null ? "" : link;
            String deepLink;
            try {
                // The value may be a JSON object; only when its text contains deep_link is it
                // parsed, and a non-empty deep_link property replaces the raw value. Example:
                // {"deep_link":"co/cart"} becomes "co/cart". Malformed JSON or an empty property
                // keeps the raw value, which is then split as a path.
                if (string.length() > 0 && string.contains("deep_link")) {
                    deepLink = new JSONObject(string).optString("deep_link", "");
                } else {
                    deepLink = "";
                }
            } catch (JSONException e) {
                deepLink = "";
            }
            if (deepLink.length() > 0) {
                link = deepLink;
            }
            // Example: with countryCode "co", "co/account/order/123/tracking" splits into five segments
            // and yields a tracking route for order "123".
            String[] split = link.split("/");
            // A value with no "/" at all goes to home, even when its first segment does not match
            // countryCode.
            if (split.length < 2) {
                return new ActionItemBinding(this, bundleKey, "home", null, null, 25);
            }
            // Any other first segment skips every route and the method returns null; "CO" matches
            // "co".
            if (split[0].equalsIgnoreCase(countryCode)) {
                String type = split[1];
                // The second segment picks the route type. Note that String.split drops trailing
                // empty strings, so "co/account/" yields two segments and reaches the account
                // fallback below.
                switch (type) {
                    case "external":
                        if (split.length >= 3) {
                            try {
                                // Keeps everything after the first occurrence of "external/".
                                // Example: "co/external/host/page" becomes "host/page", and
                                // split[2] ("host") must pass AppUtils2.isAllowedDomain; otherwise
                                // the method returns null.
                                link = link.substring(link.indexOf(type) + type.length() + 1);
                                if (AppUtils2.isAllowedDomain(split[2]) && link.length() > 0) {
                                    return new ActionItemBinding(this, bundleKey, type, link, null, 25);
                                }
                            } catch (NumberFormatException e) {
                                e.getLocalizedMessage();
                            }
                        }
                        break;
                    // With exactly two segments ("co/account") the route is account with subtype
                    // account. With a third segment only the pages listed below route; an unknown
                    // page breaks out and the method returns null instead of falling back.
                    case "account":
                        if (split.length > 2) {
                            String accountPage = split[2];
                            if (accountPage == null) {
                                accountPage = "";
                            }
                            switch (accountPage) {
                                case "login":
                                    return new ActionItemBinding(this, bundleKey, type, "account", null, 25);
                                case "order":
                                    // A fourth segment of "list" opens the order list; otherwise
                                    // it is the order id and the fifth segment picks the page,
                                    // with the id as payload. Example:
                                    // "co/account/order/7/details" routes to details for "7"; a
                                    // missing or unknown fifth segment returns null.
                                    if (split.length > 3) {
                                        String orderId = split[3];
                                        if (orderId == null) {
                                            orderId = "";
                                        }
                                        if (orderId.equals("list")) {
                                            return new ActionItemBinding(this, bundleKey, type, "list", null, 25);
                                        }
                                        String orderPage = split.length > 4 ? split[4] : null;
                                        if (orderPage == null) {
                                            orderPage = "";
                                        }
                                        switch (orderPage) {
                                            case "tracking":
                                                return new ActionItemBinding(this, bundleKey, type, "tracking", orderId, 25);
                                            case "details":
                                                return new ActionItemBinding(this, bundleKey, type, "details", orderId, 25);
                                            case "return":
                                                return new ActionItemBinding(this, bundleKey, type, "return", orderId, 25);
                                            case "cancellation":
                                                return new ActionItemBinding(this, bundleKey, type, "cancellation", orderId, 25);
                                            case "invoicing":
                                                return new ActionItemBinding(this, bundleKey, type, "invoicing", orderId, 25);
                                            default:
                                                break;
                                        }
                                    }
                                    break;
                                case "plus":
                                    return new ActionItemBinding(this, bundleKey, type, "plus", null, 25);
                                case "address-book":
                                    return new ActionItemBinding(this, bundleKey, type, "address-book", null, 25);
                                case "fast-lane":
                                    // Only "co/account/fast-lane/configuration" routes; a missing
                                    // or different fourth segment returns null.
                                    if (split.length > 3) {
                                        String fastLanePage = split[3];
                                        if (fastLanePage == null) {
                                            fastLanePage = "";
                                        }
                                        if (fastLanePage.equals("configuration")) {
                                            return new ActionItemBinding(this, bundleKey, type, "configuration", null, 25);
                                        }
                                    }
                                    break;
                                case "profile-edit":
                                    return new ActionItemBinding(this, bundleKey, type, "profile-edit", null, 25);
                                case "cards":
                                    return new ActionItemBinding(this, bundleKey, type, "cards", null, 25);
                                case "invoice-addresses":
                                    return new ActionItemBinding(this, bundleKey, type, "invoice-addresses", null, 25);
                                case "loyalty":
                                    return new ActionItemBinding(this, bundleKey, type, "loyalty", null, 25);
                                case "coupons":
                                    return new ActionItemBinding(this, bundleKey, type, "coupons", null, 25);
                                case "reviews":
                                    return new ActionItemBinding(this, bundleKey, type, "reviews", null, 25);
                                case "support":
                                    // Only "co/account/support/contact" routes to contact;
                                    // anything else returns null.
                                    accountPage = split.length > 3 ? split[3] : null;
                                    if ((accountPage != null ? accountPage : "").equals("contact")) {
                                        return new ActionItemBinding(this, bundleKey, type, "contact", null, 25);
                                    }
                                    break;
                                case "password":
                                    // Needs "recover" as the fourth segment. A fifth segment of
                                    // "request" gives the request route; any other non-empty fifth
                                    // segment gives recover with that text as payload, e.g.
                                    // ".../recover/abc" passes "abc". No fifth segment returns
                                    // null.
                                    if (split.length > 3) {
                                        String passwordStep = split[3];
                                        if ((passwordStep == null ? "" : passwordStep).equals("recover")) {
                                            passwordStep = split.length > 4 ? split[4] : null;
                                            passwordStep = passwordStep == null ? "" : passwordStep;
                                            if (passwordStep.length() > 0) {
                                                if (passwordStep.equals("request")) {
                                                    return new ActionItemBinding(this, bundleKey, type, "request", null, 25);
                                                }
                                                return new ActionItemBinding(this, bundleKey, type, "recover", passwordStep, 25);
                                            }
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                        return new ActionItemBinding(this, bundleKey, type, "account", null, 25);
                    case "search":
                    case "l":
                    case "update":
                    case "w":
                    case "lp":
                    case "home":
                    case "cart":
                        // These types route with no subtype or payload; any further segments are
                        // ignored.
                        return new ActionItemBinding(this, bundleKey, type, null, null, 25);
                    case "checkout":
                        // "co/checkout" routes to checkout and "co/checkout/payment" to payment;
                        // any other third segment returns null.
                        if (split.length > 2) {
                            link = split[2];
                            link = link != null ? link : "";
                            if (link.equals("payment")) {
                                return new ActionItemBinding(this, bundleKey, type, "payment", null, 25);
                            }
                            break;
                        }
                        return new ActionItemBinding(this, bundleKey, type, null, null, 25);
                    case "b":
                    case "c":
                    case "cm":
                    case "sc":
                        if (split.length > 2) {
                            // Path segments after the first two, without blank ones
                            ArrayList arrayList = new ArrayList();
                            for (int i = 2; i < split.length; i++) {
                                String segment = split[i];
                                if (!segment.trim().isEmpty()) {
                                    arrayList.add(segment);
                                }
                            }
                            link = TextUtils.join("/", arrayList);
                            if (link.length() > 0) {
                                // The "/b/" test needs a slash on both sides, so
                                // "co/c/shoes/b/acme" becomes catbrand, while "co/c/b/acme" joins
                                // to "b/acme" and stays type c. With only blank segments the
                                // joined text is empty and the method returns null.
                                if (link.indexOf("/b/") >= 0) {
                                    return new ActionItemBinding(this, bundleKey, "catbrand", null, link, 25);
                                }
                                return new ActionItemBinding(this, bundleKey, type, null, link, 25);
                            }
                        }
                        break;
                    case "sp":
                        if (split.length > 2) {
                            link = split[2];
                            // The third segment becomes the subtype, even when it is empty, as in
                            // "co/sp//x".
                            return new ActionItemBinding(this, bundleKey, type, link != null ? link : "", null, 25);
                        }
                        break;
                    case "p":
                        // Both "p" and "d" route as type d with the third segment as payload; an
                        // empty third segment returns null.
                        if (split.length >= 3 && !split[2].isEmpty()) {
                            return new ActionItemBinding(this, bundleKey, "d", null, split[2], 25);
                        }
                        break;
                    case "d":
                        if (split.length >= 3 && !split[2].isEmpty()) {
                            return new ActionItemBinding(this, bundleKey, "d", null, split[2], 25);
                        }
                        break;
                    case "s":
                        if (split.length >= 3 && !split[2].isEmpty()) {
                            return new ActionItemBinding(this, bundleKey, type, null, split[2], 25);
                        }
                        break;
                    case "tabs":
                        if (split.length >= 3) {
                            try {
                                // The parsed number is the payload. Non-numeric text such as "x"
                                // throws NumberFormatException, which is caught, and the method
                                // returns null.
                                Integer valueOf = Integer.valueOf(split[2]);
                                if (valueOf != null) {
                                    return new ActionItemBinding(this, bundleKey, type, null, valueOf, 25);
                                }
                            } catch (NumberFormatException e) {
                                e.getLocalizedMessage();
                            }
                        }
                        break;
                }
            }
        }
        // When bundleKey is "u" and no route matched, control reaches here, fails this test, and returns
        // null.
        if (bundleKey.equals("UTM")) {
            HashMap hashMap;
            String campaign = "";
            // Defaults written to the map when a key is absent: source "push", campaign empty,
            // medium "referrer", and tracker and adjust campaign set to their own key names.
            String source = "push";
            // With fromPush the "u" string is read as JSON. A payload that has neither "adjust"
            // nor "utm_" in its text, or that is not valid JSON, yields an empty map.
            if (this.fromPush) {
                if (this.bundle.getString("u", null) != null) {
                    Iterator<String> keys;
                    String payload = this.bundle.getString("u");
                    hashMap = new HashMap();
                    if (payload == null) {
                        payload = "";
                    }
                    // A failed read of any key leaves the map empty
                    parsing:
                    try {
                        if (payload.length() > 0) {
                            if (payload.contains("adjust") || payload.contains("utm_")) {
                                JSONObject jsonObject = new JSONObject(payload);
                                keys = jsonObject.keys();
                                String adjustCampaign = "adjust_campaign";
                                String tracker = "adjust_tracker";
                                String medium = "referrer";
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    try {
                                        switch (key) {
                                            case "utm_source":
                                                source = jsonObject.get(key).toString();
                                                break;
                                            case "adjust_tracker":
                                                tracker = jsonObject.get(key).toString();
                                                break;
                                            case "adjust_campaign":
                                                adjustCampaign = jsonObject.get(key).toString();
                                                break;
                                            case "adjust_t":
                                                // adjust_t and adjust_tracker both set the tracker,
                                                // so whichever of the two keys() visits last wins.
                                                tracker = jsonObject.get(key).toString();
                                                break;
                                            case "utm_medium":
                                                medium = jsonObject.get(key).toString();
                                                break;
                                            case "utm_campaign":
                                                campaign = jsonObject.get(key).toString();
                                                break;
                                            default:
                                                break;
                                        }
                                    } catch (JSONException e) {
                                        e.getLocalizedMessage();
                                        break parsing;
                                    }
                                }
                                // All five keys are always written, so a payload with only
                                // utm_source still yields the defaults for the other four.
                                hashMap.put("utm_campaign", campaign);
                                hashMap.put("utm_medium", medium);
                                hashMap.put("utm_source", source);
                                hashMap.put("adjust_tracker", tracker);
                                hashMap.put("adjust_campaign", adjustCampaign);
                            } else {
                                hashMap = new HashMap();
                            }
                        }
                    } catch (JSONException e) {
                        e.getLocalizedMessage();
                    }
                    return new ActionItemBinding(this, bundleKey, null, null, hashMap, 25);
                } else {
                    // fromPush is set but there is no "u" string: an empty map, not null.
                    hashMap = new HashMap();
                    return new ActionItemBinding(this, bundleKey, null, null, hashMap, 25);
                }
            } else if (this.bundle.getString("UTM", null) != null) {
                // Example: "utm_source=mail&utm_campaign=spring&x" sets source mail and campaign
                // spring, skips "x" for lacking "=", and leaves the other three at their defaults.
                // "utm_source=" splits to one part and is skipped, and "a=b=c" keeps only "b".
                // Values are not URL-decoded.
                String[] pairs = this.bundle.getString("UTM", "").split("&");
                String adjustCampaign = "adjust_campaign";
                String tracker = "adjust_tracker";
                String medium = "referrer";
                for (String pair : pairs) {
                    String[] keyValue = pair.split("=");
                    if (keyValue.length >= 2) {
                        switch (keyValue[0]) {
                            case "utm_campaign":
                                campaign = keyValue[1];
                                break;
                            case "utm_medium":
                                medium = keyValue[1];
                                break;
                            case "utm_source":
                                source = keyValue[1];
                                break;
                            case "adjust_tracker":
                                tracker = keyValue[1];
                                break;
                            case "adjust_campaign":
                                adjustCampaign = keyValue[1];
                                break;
                            default:
                                break;
                        }
                    }
                }
                HashMap hashMap2 = new HashMap();
                hashMap2.put("utm_campaign", campaign);
                hashMap2.put("utm_medium", medium);
                hashMap2.put("utm_source", source);
                hashMap2.put("adjust_tracker", tracker);
                hashMap2.put("adjust_campaign", adjustCampaign);
                return new ActionItemBinding(this, bundleKey, null, null, hashMap2, 25);
            }
        }
        // Also reached for any bundleKey other than "u" or "UTM".
        return null;
    }
}
