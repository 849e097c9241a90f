/*
 * Single-method callback with no arguments and no result; it signals only that it was triggered.
 */
package callbacks;

public interface ClickCallback {
    void onTriggered();
}
