package app.action;

import org.json.JSONArray;

/**
 * A screen was shown. products carries the page's context (the cart's or category's items), or is
 * null for a plain screen view.
 */
public final class PageViewEvent {
    public final String pageName;
    public final JSONArray products;

    public PageViewEvent(String pageName, JSONArray products) {
        this.pageName = pageName;
        this.products = products;
    }

    @Override
    public String toString() {
        return "PageViewEvent{pageName='" + pageName + "', products=" + products + "}";
    }
}
