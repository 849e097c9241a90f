/*
 * Sends the Back key to a WebView's own history. On a Back key-down with history available, it
 * goes back one page and consumes the event. Otherwise it returns false so the default handling
 * runs. Both kind branches behave the same, and the view must be a WebView.
 */
package app.modal;

import android.view.KeyEvent;
import android.webkit.WebView;

public final class WebViewBackKeyListener implements android.view.View.OnKeyListener {
    public final int kind;

    public WebViewBackKeyListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onKey(android.view.View view, int keyCode, android.view.KeyEvent event) {
        switch (this.kind) {
            case 0: {
                boolean handled = true;
                // Only key-down is handled, so the matching key-up event is never consumed here.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    WebView webView = (WebView) view;
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        webView.goBack();
                        return handled;
                    }
                }

                return false;
            }
            // Every kind other than 0 lands here and does the same work as case 0.
            default: {
                boolean handled = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    WebView webView = (WebView) view;
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        webView.goBack();
                        handled = true;
                        return handled;
                    }
                }

                return false;
            }
        }
    }
}
