package com.galnevik.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import app.config2.MultiWebViewClient
import app.modal.BaseFragment
import com.galnevik.android.R
import com.galnevik.android.model.entities.StaticPageRepository

/**
 * A general content page shown in a web view. Until its first page has finished loading, a page
 * start is the page itself; after that, page starts are links followed from it (deep links).
 * The page is the CMS static content named by the "staticContent" argument, under
 * "staticContentTitle" (or the page's name when there is no title).
 */
class GeneralContentStaticPage : BaseFragment() {

    @JvmField
    var isFirstLoad = true

    private var repository: StaticPageRepository? = null
    private var webView: WebView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_modal_static_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val page = arguments?.getString("staticContent").orEmpty()
        val title = arguments?.getString("staticContentTitle").orEmpty()
        view.findViewById<Toolbar>(R.id.toolbar).title = title.ifEmpty { page.replace("-", " ") }
        webView = view.findViewById(R.id.wvStaticPageContent)
        webView!!.webViewClient = MultiWebViewClient(2, this)
        setLoaderVisible(true)
        repository = StaticPageRepository(context, this).also { it.getStaticContent(page) }
    }

    /** The page's text once it has loaded; a failure goes the base way (an error snackbar). */
    override fun onStatusChanged(status: String?, showModal: Boolean?) {
        if (showModal == true) {
            val text = repository?.staticPaymentMethodModel?.text.orEmpty()
            webView?.loadDataWithBaseURL(null, text, "text/html; charset=utf-8", "UTF-8", null)
        } else {
            super.onStatusChanged(status, false)
        }
    }
}
