package app.action;

import java.util.Collections;
import java.util.Map;

/**
 * A home banner came into view: its link is the promotion's id, its slug and title the promotion,
 * index its position in the feed.
 */
public final class HomeBannerViewEvent {
    public final String promotionId;
    public final int index;
    public final Map<String, String> promotions;

    public HomeBannerViewEvent(String href, int index, String slug, String title) {
        this.promotionId = href;
        this.index = index;
        this.promotions = Collections.singletonMap(slug, title);
    }

    @Override
    public String toString() {
        return "HomeBannerViewEvent{promotionId='" + promotionId + "', index=" + index + ", promotions=" + promotions + "}";
    }
}
