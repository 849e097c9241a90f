/*
 * Abstract base for tab actions, implemented by SettingsTab.
 */
package notifications;

public abstract class TabAction {
}
