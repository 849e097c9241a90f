/*
 * Enum with a single constant that names a home banner click.
 */
package app.events;

public enum BannerClickType {
    BANNER_HOME_CLICK
}
