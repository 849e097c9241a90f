package app.ui;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

public final class WebViewBackKeyListener implements View.OnKeyListener {
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Action 0 is ACTION_DOWN and key 4 is KEYCODE_BACK; back is consumed only while the
        // WebView has history.
        if (event.getAction() == 0) {
            // Assumes the listener is attached to a WebView.
            WebView webView = (WebView) v;
            if (keyCode == 4 && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return false;
    }
}
