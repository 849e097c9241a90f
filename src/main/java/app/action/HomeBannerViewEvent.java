package app.action;

import java.util.Map;

/**
 * A home banner came into view: its link is the promotion's id, its slug parameters (name by key)
 * the promotions, index its position in the feed.
 */
public final class HomeBannerViewEvent {
    public final String promotionId;
    public final int index;
    public final Map<String, String> promotions;

    public HomeBannerViewEvent(String href, int index, Map<String, String> slug, String title) {
        this.promotionId = href;
        this.index = index;
        this.promotions = slug;
    }

    @Override
    public String toString() {
        return "HomeBannerViewEvent{promotionId='" + promotionId + "', index=" + index + ", promotions=" + promotions + "}";
    }
}
