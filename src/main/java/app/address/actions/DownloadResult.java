package app.address.actions;

/**
 * Base type for download results.
 */
public abstract class DownloadResult {
}
