/*
 * Sends the back key to a WebView's own history, so each press steps back one page until none
 * remain.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

public final class WebViewBackKeyListener implements View.OnKeyListener {
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Back is consumed only while the WebView has history.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Because of this cast, the listener must be set only on a WebView.
            WebView webView = (WebView) v;
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return false;
    }
}
