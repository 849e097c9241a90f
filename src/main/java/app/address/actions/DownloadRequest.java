package app.address.actions;

/**
 * Two field-less instances; they compare by reference.
 */
public final class DownloadRequest extends DownloadResult {
    public static final DownloadRequest FIRST = new DownloadRequest();
    public static final DownloadRequest SECOND = new DownloadRequest();
}
