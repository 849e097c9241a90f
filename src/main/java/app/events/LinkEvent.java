/*
 * Event that pairs a Uri with a title string, both stored as given.
 */
package app.events;

import android.net.Uri;

public final class LinkEvent {
    public final Uri uri;
    public final String title;

    public LinkEvent(Uri uri, String title) {
        this.uri = uri;
        this.title = title;
    }
}
