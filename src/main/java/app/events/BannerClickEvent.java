package app.events;

import java.util.Map;

/**
 * A tap on a banner, posted on the event bus: the banner's link (its id for tracking), its kind,
 * its title, its promotion parameters (the cell's slug map), its position and the number of
 * banners it is shown among.
 */
public final class BannerClickEvent {
    public final String bannerId;
    public final BannerClickType type;
    public final String title;
    public final Map<String, String> params;
    public final int position;
    public final int index;

    public BannerClickEvent(String href, BannerClickType type, String title, Map<String, String> params, int position, int count) {
        this.bannerId = href;
        this.type = type;
        this.title = title;
        this.params = params;
        this.position = position;
        this.index = count;
    }
}
