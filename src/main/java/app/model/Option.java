/*
 * Exposes two shared Option instances, primary and secondary, built on BaseOption.
 */
package app.model;

import b7.BaseOption;

public final class Option extends BaseOption {
    public static final Option primary = new Option();
    public static final Option secondary = new Option();
}
