/*
 * Tab action exposed as two shared instances. Each uppercase constant aliases its lowercase one,
 * so GENERAL == general holds.
 */
package notifications;

public final class SettingsTab extends TabAction {
	public static final SettingsTab general = new SettingsTab();
	public static final SettingsTab notifications = new SettingsTab();
	public static final SettingsTab GENERAL = general;
	public static final SettingsTab NOTIFICATIONS = notifications;
}
