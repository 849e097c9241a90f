package app.config2

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.webkit.WebView
import com.facebook.FacebookException
import com.facebook.internal.WebDialog

/**
 * Plain stand-in for the social sign-in web dialog that MultiWebViewClient's case 0 serves: it holds
 * the views and flags the client reads, parses the redirect's parameters and reports the outcome to
 * its listener once.
 */
class WebLoginDialog(context: Context, val redirectUrl: String) : Dialog(context) {
    var mCalled = false
    var progressDialog: ProgressDialog? = null
    var contentView: FrameLayout? = null
    var webView: WebView? = null
    var crossImageView: ImageView? = null
    var isPageFinished = false
    var listenerCalled = false
    var completeListener: WebDialog.OnCompleteListener? = null

    /** The redirect's query and fragment parameters, fragment values last. */
    fun parseResponseUrl(url: String): Bundle {
        val uri = Uri.parse(url)
        val values = Bundle()
        for (part in listOfNotNull(uri.encodedQuery, uri.encodedFragment)) {
            for (pair in part.split("&")) {
                val keyValue = pair.split("=", limit = 2)
                if (keyValue.size == 2) values.putString(Uri.decode(keyValue[0]), Uri.decode(keyValue[1]))
            }
        }
        return values
    }

    /** Hands the error to the listener once, then closes the dialog. */
    fun sendError(error: Throwable) {
        val listener = completeListener
        if (listener != null && !listenerCalled) {
            listenerCalled = true
            listener.onComplete(null, error as? FacebookException ?: FacebookException(error))
            dismiss()
        }
    }
}
