/*
 * Callback contract: onResponse receives a URL with a deep-link flag, and onDismiss takes no data.
 */
package app.callbacks;

public interface ActionCallback {
    void onResponse(String url, boolean isDeepLink);

    void onDismiss();
}
