package deeplink;

/**
 * One deep link as DeepLinkParser reads it: the screen kind (type), the sub-screen or page (path)
 * and the value that the screen opens with (a slug, an order number, a tab, the UTM map).
 */
public final class ActionItemBinding {
    // The DeepLinkParser that made it.
    public final Object parser;
    // The bundle key that the link was read from: "u" or "UTM".
    public final String source;
    public final Object type;
    public final String path;
    public final Object value;
    public final int flags;

    public ActionItemBinding(Object parser, String source, Object type, String path, Object value, int flags) {
        this.parser = parser;
        this.source = source;
        this.type = type;
        this.path = path;
        this.value = value;
        this.flags = flags;
    }

    public String getPath() {
        return path;
    }
}
