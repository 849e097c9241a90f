package app.action;

/**
 * Posted when the configuration screen is shown.
 */
public final class PageConfigurationEvent {
}
