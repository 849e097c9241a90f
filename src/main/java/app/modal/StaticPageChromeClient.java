/*
 * Handles new-window requests from a WebView on behalf of its owning fragment. In mode 0 the
 * request is given a fresh WebView to load into. In any other mode the tapped link's URL is opened
 * in a custom tab and the new window is declined.
 */
package app.modal;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.di.AppUtils;

public final class StaticPageChromeClient extends WebChromeClient {

	public final androidx.fragment.app.Fragment page;

	public StaticPageChromeClient(final androidx.fragment.app.Fragment page, final int mode) {
		super();

		this.mode = mode;
		this.page = page;
	}

	@Override public boolean onCreateWindow(final WebView webView, final boolean isDialog, final boolean isUserGesture, final Message resultMsg) {
		switch (mode) {
			// mode 0 hosts the new window in a fresh WebView; otherwise the link is opened outside the page
			case 0: {
				final WebView expandedWebView = new WebView(page.getActivity());
				final WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
				transport.setWebView(expandedWebView);
				// The new WebView is returned through the transport message and is not attached to
				// any layout here.
				resultMsg.sendToTarget();
				return true;
			}
			default: {
				if (webView != null && webView.getHitTestResult() != null) {
					final String url = webView.getHitTestResult().getExtra();
					app.di.AppUtils2.openUrlInCustomTab(page.getContext(), -1, url);
				}
				// Returning false tells the WebView that no window was created, and resultMsg is
				// left unsent.
				return false;
			}
		}
	}

	public final int mode;
}
