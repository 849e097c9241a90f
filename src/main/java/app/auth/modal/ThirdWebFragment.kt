package app.auth.modal

import android.webkit.WebView
import app.modal.BaseFragment
import com.galnevik.android.views.BaseActivity
import kotlinx.coroutines.Job

/**
 * A third party's page in a web view, served by MultiWebViewClient: while [pageUrl] loads the view
 * is hidden behind the activity's progress, and once it has finished its HTML is read back through
 * the page's HtmlViewer interface. [loadJob] is the request that loads it.
 */
class ThirdWebFragment : BaseFragment() {

    @JvmField
    var pageUrl: String = ""

    lateinit var webView: WebView

    val baseActivity: BaseActivity
        get() = requireActivity() as BaseActivity

    @JvmField
    var isRequestActive = false

    @JvmField
    var loadJob: Job = Job()
}
