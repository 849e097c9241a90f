package app.action;

import java.util.Map;

/**
 * A tap on a home banner: the banner's id, its promotion parameters (name by key), its position and
 * the number of banners it is shown among.
 */
public final class HomeBannerClickEvent {
    public final String promotionId;
    public final Map<String, String> promotions;
    public final int position;
    public final int total;
    /** The banner's id, as the hit tracker labels the click. */
    public final String label;

    public HomeBannerClickEvent(String promotionId, Map<String, String> promotions, int position, int total) {
        this.promotionId = promotionId;
        this.promotions = promotions;
        this.position = position;
        this.total = total;
        this.label = promotionId;
    }

    @Override
    public String toString() {
        return "HomeBannerClickEvent{promotionId='" + promotionId + "', promotions=" + promotions
                + ", position=" + position + ", total=" + total + "}";
    }
}
