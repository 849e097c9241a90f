package app.auth.modal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import app.modal.BaseBottomSheet
import com.galnevik.android.views.BaseActivity
import listeners.SessionCallback

/** The Apple sign-in sheet: shows the store's Apple authorization page in a web view. */
class AppleLoginSheet : BaseBottomSheet() {
    var url: String? = null
    var baseActivity: BaseActivity? = null
    var callback: SessionCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(requireContext())
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        url?.let { webView.loadUrl(it) }
        return webView
    }
}
