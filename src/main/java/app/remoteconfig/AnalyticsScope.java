package app.remoteconfig;

/**
 * The scope of the application's remote config start: the defaults task, and the fetch that
 * follows it (OnTaskCompleteListener), belong to it.
 */
public final class AnalyticsScope {
}
