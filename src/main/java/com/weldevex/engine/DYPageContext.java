/*
 * Builds a JSON page-context object that holds a locale under "lng", a page-type name under "type"
 * and an array under "data". It also converts between the integer page-type codes and their names.
 * The first constructor turns its int type into a name through getKeyName, and getTypeFromString
 * maps a name back to a code. The second constructor wraps an existing JSON object as it is.
 */
package com.weldevex.engine;

import com.weldevex.dyutils.str.DYStrUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DYPageContext {
    public static final int ALL_CONTEXTS = 0;
    public static final int HOMEPAGE = 1;
    public static final int CATEGORY = 2;
    public static final int PRODUCT = 3;
    public static final int POST = 4;
    public static final int CART = 5;
    public static final int EMAIL = 6;
    public static final int SEARCH = 7;
    public static final int OTHER = 8;
    
    /**
     * Null when the first constructor hit a JSONException, so getContext and toString can expose
     * null.
     */
    private JSONObject mContext;

    /**
     * The type is stored by name: 3 becomes "PRODUCT", and an out-of-range value such as 42
     * becomes "UNKNOWN". A null data is replaced by an empty array, so "data" is always present.
     */
    public DYPageContext(String locale, int type, JSONArray data) {
        try {
            mContext = new JSONObject();
            mContext.put("lng", locale);
            mContext.put("type", getKeyName(type));
            mContext.put("data", data == null ? new JSONArray() : data);
        } catch (JSONException e) {
            // Drops the partly built object rather than keeping an incomplete context.
            mContext = null;
        }
    }
    /**
     * The object is kept by reference with no checks, so later changes the caller makes to it show
     * up in getContext.
     */
    public DYPageContext(JSONObject jsonObject) {
        mContext = jsonObject;
    }

    public JSONObject getContext() {
        return mContext;
    }
    
    @Override
    public String toString() {
        return DYStrUtils.buildStr("DYPageContext: ", mContext);
    }
    
    /**
     * Every int outside 0 to 8 yields "UNKNOWN".
     */
    public static String getKeyName(int index) {
        String temp;
        switch (index) {
            case ALL_CONTEXTS:
                temp = "ALL_CONTEXTS";
                break;
            case HOMEPAGE:
                temp = "HOMEPAGE";
                break;
            case CATEGORY:
                temp = "CATEGORY";
                break;
            case PRODUCT:
                temp = "PRODUCT";
                break;
            case POST:
                temp = "POST";
                break;
            case CART:
                temp = "CART";
                break;
            case EMAIL:
                temp = "EMAIL";
                break;
            case SEARCH:
                temp = "SEARCH";
                break;
            case OTHER:
                temp = "OTHER";
                break;
            default:
                temp = "UNKNOWN";
                break;
        }
        return temp;
    }
    
    /**
     * The match is exact and case-sensitive, and a null argument throws NullPointerException from
     * the string switch. Any unmatched name, including "ALL_CONTEXTS", "UNKNOWN" or "product",
     * gives ALL_CONTEXTS (0). As a result, getTypeFromString(getKeyName(42)) returns 0, not 42.
     */
    public static int getTypeFromString(String type) {
        int result;
        switch (type) {
            case "HOMEPAGE":
                result = DYPageContext.HOMEPAGE;
                break;
            case "CATEGORY":
                result = DYPageContext.CATEGORY;
                break;
            case "PRODUCT":
                result = DYPageContext.PRODUCT;
                break;
            case "POST":
                result = DYPageContext.POST;
                break;
            case "CART":
                result = DYPageContext.CART;
                break;
            case "EMAIL":
                result = DYPageContext.EMAIL;
                break;
            case "SEARCH":
                result = DYPageContext.SEARCH;
                break;
            case "OTHER":
                result = DYPageContext.OTHER;
                break;
            default:
                result = DYPageContext.ALL_CONTEXTS;
                break;
        }
        return result;
    }
}
