package app.events;

import java.util.HashMap;
import java.util.Map;

/**
 * A tap on a banner, posted on the event bus: the banner's link (its id for tracking), its kind,
 * its title and slug as promotion parameters, its position and the number of banners it is shown
 * among.
 */
public final class BannerClickEvent {
    public final String bannerId;
    public final BannerClickType type;
    public final Map<String, String> params;
    public final int position;
    public final int index;

    public BannerClickEvent(String href, BannerClickType type, String title, String slug, int position, int count) {
        this.bannerId = href;
        this.type = type;
        this.params = new HashMap<>();
        if (title != null) {
            this.params.put("title", title);
        }
        if (slug != null) {
            this.params.put("slug", slug);
        }
        this.position = position;
        this.index = count;
    }
}
