/*
 * Routes WebView callbacks for many screens through one WebViewClient: the integer what picks a
 * branch in each override, and whyCallConstructor is cast to the screen type that branch expects.
 * Branches show and hide loaders around page loads, inject scripts once a page finishes, turn
 * marked URLs into deep links, read login redirect parameters into a complete, cancel or error
 * outcome, relay ad messages to an ad listener, and watch hosted payment pages to set a result
 * status and finish. The payment branch keeps a small state machine in its fragment
 * (isFirstLaunch, isReturning) that onPageStarted, shouldOverrideUrlLoading and onPageFinished
 * update in turn, so the order in which the WebView fires those callbacks decides which checks
 * run. A what value with no branch in a callback falls through to the default WebViewClient
 * behaviour.
 */
package app.config2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.RemoteException
import android.text.TextUtils
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.facebook.FacebookDialogException
import com.facebook.FacebookRequestError
import com.facebook.FacebookServiceException
import com.facebook.internal.Utility
import com.google.android.gms.internal.ads.m00
import com.google.android.gms.internal.ads.rt_2
import com.google.android.gms.internal.ads.zzaph
import com.galnevik.android.R
import com.galnevik.android.fragments.GeneralContentStaticPage
import com.galnevik.android.fragments.SuccessPageFragment
import com.galnevik.android.fragments.checkout.CheckoutHostPaymentRedirectFragment
import com.galnevik.android.fragments.checkout.CreditCardsListFragment
import com.galnevik.android.views.BaseActivity
import app.di.AppUtils
import app.di.AppUtils2
import app.config.CountryDomains
import app.navigation.StringUtils
import app.checkout.dialogs.BillingAgreementView
import app.checkout.status.ResultStatus
import app.modal.StaticPageFragment
import app.ui.enums.SnackbarType
import app.dialog.WebViewDialog
import app.dialog.ClaimsBookDialog
import app.auth.modal.ThirdWebFragment
import app.auth.modal.CaptchaFragment
import app.ui.FaqsFragment
import ads.util.AdLog
import ads.view.AdOverlayView
import java.util.Locale
import java.util.regex.Pattern
import java.net.HttpURLConnection

// One client shared by several screens: [what] selects the behaviour, [whyCallConstructor] is the screen it serves.
class MultiWebViewClient(@JvmField var what: Int, @JvmField val whyCallConstructor: Any) : WebViewClient() {

    /**
     * Only 7, 8 and 9 have typed constructors; any other branch needs the primary constructor with
     * a what value and a screen of the exact type that branch casts to, because a mismatch fails
     * with ClassCastException the first time that branch runs, not at construction.
     */
    constructor(dialog: WebViewDialog) : this(7, dialog)
    constructor(dialog: ClaimsBookDialog) : this(8, dialog)
    constructor(fragment: ThirdWebFragment) : this(9, fragment)

    override fun onPageFinished(view: WebView?, url: String?) {
        when (this.what) {
            0 -> {
                super.onPageFinished(view, url)
                val webDialog = this.whyCallConstructor as WebLoginDialog
                // While mCalled is set the progress dialog is left alone here, matching the same
                // check in onPageStarted that shows it.
                if (!webDialog.mCalled) {
                    val progressDialog = webDialog.progressDialog
                    if (progressDialog != null) {
                        progressDialog.dismiss()
                    }
                }
                val frameLayout = webDialog.contentView
                if (frameLayout != null) {
                    // The content behind the frame shows through once the page is ready.
                    frameLayout.setBackgroundColor(Color.TRANSPARENT)
                }
                val webView = webDialog.webView
                if (webView != null) {
                    webView.visibility = View.VISIBLE
                }
                val crossImageView = webDialog.crossImageView
                if (crossImageView != null) {
                    crossImageView.visibility = View.VISIBLE
                }
                webDialog.isPageFinished = true
            }

            2 -> {
                val page = this.whyCallConstructor as GeneralContentStaticPage
                // Cleared on the first finished load, so onPageStarted treats a marker URL as a
                // deep link only for navigations after the first page, never for the initial
                // content load.
                page.isFirstLoad = false
                // The loader is only touched when the view is ready, but isFirstLoad is cleared
                // either way.
                if (page.isViewReady) {
                    page.setLoaderVisible(false)
                }
            }

            3 -> {
                (this.whyCallConstructor as StaticPageFragment).loader.dismissLoader()
            }

            4 -> {
                super.onPageFinished(view, url)
                // Each statement takes element [0] of a class lookup; if that class is absent from
                // the page the script throws there and the statements after it do not run. is_top
                // is removed from layout, generic_wrapp is hidden but keeps its space, and
                // generic_resume is made visible.
                view!!.loadUrl("javascript:(function() { document.getElementsByClassName('is_top')[0].style.display='none'; document.getElementsByClassName('generic_wrapp')[0].style.visibility='hidden'; document.getElementsByClassName('generic_resume')[0].style.visibility='visible'; })()")
                (this.whyCallConstructor as SuccessPageFragment).setLoadingVisible(false)
            }

            // Only a finished URL containing the substring dist anywhere in it ends the loading
            // state; other pages leave the loader as it is. url is asserted non-null here.
            5 -> if (url!!.contains("dist")) {
                val billingAgreementView = this.whyCallConstructor as BillingAgreementView
                // The readiness check keeps the loader call away from a view that is gone, and any
                // exception from hiding the loader is caught and dropped.
                if (AppUtils2.isFragmentReady(billingAgreementView, billingAgreementView.view)) {
                    try {
                        billingAgreementView.setLoadingVisible(false)
                    } catch (e: Exception) {
                        e.localizedMessage
                    }
                }
            }

            6 -> {
                val fragment = this.whyCallConstructor as CheckoutHostPaymentRedirectFragment
                if (fragment.isViewReady) {
                    // For the payment method compared here the progress is hidden on every
                    // finished page, before the first-launch logic below decides whether to hide
                    // it again.
                    if (fragment.paymentMethod == "KueskiPay_Payment") {
                        fragment.hideProgress()
                    }
                    // isReturning is set by the request overload of shouldOverrideUrlLoading when
                    // a navigation begins while isFirstLaunch is already false; unless that
                    // happened, the page counts as a fresh landing and the URL checks below run.
                    if (!fragment.isReturning) {
                        fragment.isFirstLaunch = true
                    }

                    // A pending-order URL ends the flow as Pending before any other check, but
                    // only when the fragment allows pending results; the same test also runs in
                    // onPageStarted and in the request overload of shouldOverrideUrlLoading.
                    if (CheckoutHostPaymentRedirectFragment.isFalabellaPayOrderUrl(fragment, url)
                        && fragment.isPendingAllowed
                    ) {
                        fragment.paymentStatus = ResultStatus.Pending
                        fragment.finishWithStatus()
                    }
                    // Trace: a page that finished with isReturning false has just had
                    // isFirstLaunch set to true, so it reaches the else branch; with isReturning
                    // true, isFirstLaunch stays as onPageStarted left it (false), the flag is
                    // reset here and the URL checks are skipped for this one page.
                    if (!fragment.isFirstLaunch || fragment.isReturning) {
                        fragment.isReturning = false
                    } else {
                        fragment.hideProgress()
                        if (url != null) {
                            if (fragment.paymentMethod == "Banco_Falabella_Credit") {
                                val falabellaCountryURL = StringUtils.concatThree(
                                    "https://",
                                    (CountryDomains.domainsByCountry[AppUtils2.getCountryCode2()] as String?).toString(), "/?"
                                )
                                if (url.contains("/checkout/external-payment")) {
                                    fragment.paymentStatus = ResultStatus.PreApproved
                                    fragment.finishWithStatus()
                                } else if (url == falabellaCountryURL) {
                                    fragment.paymentStatus = ResultStatus.Error
                                    fragment.finishWithStatus()
                                }
                            } else if (fragment.paymentMethod == "TransbankWebpay_Payment"
                                && url.contains("/webpayserver/voucher.cgi")
                            ) {
                                // This only records Success; finishing is left to onPageStarted,
                                // which finishes once a started URL whose path holds the same
                                // payment method name arrives with Success already set.
                                fragment.paymentStatus = ResultStatus.Success
                            } else if (url.contains("/checkout/external-payment/Paypal_Express_Checkout?token=EC") ||
                                url.contains("/checkout/external-payment/PuntoPagos_HostedPaymentPage") ||
                                url.contains("/checkout/external-payment/PayClub_HostedPaymentPage") ||
                                url.contains("/checkout/success")
                            ) {
                                // Any of these four substrings marks Success and finishes; the
                                // first one also needs the token=EC query prefix, the others match
                                // on the path alone.
                                fragment.paymentStatus = ResultStatus.Success
                                fragment.finishWithStatus()
                            }
                        }
                    }
                }
            }

            7 -> {
                val dialog = this.whyCallConstructor as WebViewDialog
                // Only the page whose URL equals dialog.title exactly triggers the script, which
                // passes the whole document markup, wrapped in an html tag, to a page-side object
                // named HtmlViewer.
                if (url!! == dialog.title) {
                    dialog.webView.loadUrl("javascript:HtmlViewer.showHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');")
                }
            }

            8 -> {
                val dialog = this.whyCallConstructor as ClaimsBookDialog
                // Same exact-match rule and script as branch 7, compared against this dialog's
                // title.
                if (url!! == dialog.title) {
                    dialog.webView.loadUrl("javascript:HtmlViewer.showHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');")
                }
            }

            9 -> {
                val fragment = this.whyCallConstructor as ThirdWebFragment
                // Same script as branches 7 and 8, triggered when the finished URL equals pageUrl.
                if (url!! == fragment.pageUrl) {
                    fragment.webView.loadUrl("javascript:HtmlViewer.showHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');")
                }
            }

            // Hides the activity loading on every finished page, whatever the URL.
            10 -> (this.whyCallConstructor as CaptchaFragment).hideActivityLoading()
            11 -> {
                val page = this.whyCallConstructor as app.ui.StaticPageFragment
                // Cleared on each finished load, so onPageStarted follows a marker URL as a deep
                // link only after a page has finished.
                page.shouldReload = false
                if (page.isViewReady) {
                    page.setLoaderVisible(false)
                }
            }

            else -> super.onPageFinished(view, url)
        }
    }


    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        when (this.what) {
            0 -> {
                super.onPageStarted(view, url, favicon)
                val webDialog = this.whyCallConstructor as WebLoginDialog
                // Mirrors onPageFinished: the progress dialog is shown here and dismissed there,
                // and both steps are skipped while mCalled is set.
                if (!webDialog.mCalled) {
                    val progressDialog = webDialog.progressDialog
                    if (progressDialog != null) {
                        progressDialog.show()
                    }
                }
            }

            2 -> {
                val page = this.whyCallConstructor as GeneralContentStaticPage
                // The marker "/galnevik" is six characters, so +7 also drops the one character after
                // it, normally "/". If the marker is followed by "/cart", the path passed on is
                // "cart".
                if (!page.isFirstLoad && url!!.contains("/galnevik")) {
                    AppUtils.handleDeepLink(
                        page, url.substring(url.indexOf("/galnevik") + 7), false, false)
                }
            }

            3 -> {
                (this.whyCallConstructor as StaticPageFragment).loader.showLoader()
            }

            4 -> {
                super.onPageStarted(view, url, favicon)
                (this.whyCallConstructor as SuccessPageFragment).setProgressVisible(true)
            }

            5 -> Unit
            6 -> {
                val fragment = this.whyCallConstructor as CheckoutHostPaymentRedirectFragment
                if (fragment.isViewReady) {
                    try {
                        fragment.setLoaderVisible(false)
                        fragment.setLoaderVisible(true)
                    } catch (e: Exception) {
                        e.localizedMessage
                    }
                }
                // Every started page clears isFirstLaunch, whether or not the view is ready;
                // onPageFinished sets it again unless isReturning, and shouldOverrideUrlLoading
                // reads it to detect a navigation that starts before the last page finished.
                fragment.isFirstLaunch = false
                // Branch order matters because most tests are plain substring matches: a
                // pending-order URL is caught before the error and cancel tests, and a URL
                // containing both error and cancel ends as Error because that test comes first.
                if (fragment.paymentMethod == "TransbankWebpay_Payment"
                    && fragment.paymentStatus == ResultStatus.Success
                    && url!!.contains("/TransbankWebpay_Payment")
                ) {
                    fragment.finishWithStatus()
                } else if (url!!.contains("/checkout/external-payment") && fragment.paymentMethod.lowercase(Locale.getDefault()).contains("baloto")) {
                    fragment.paymentStatus = ResultStatus.Success
                    fragment.finishWithStatus()
                } else if (url.contains("/checkout/external-payment/PSE_HostedPaymentPage")) {
                    // The hosted page's outcome is read from substrings of its URL: APPROVED gives
                    // Success and PENDING gives Pending, both also handing the URL to
                    // addRedirectParams; anything else gives Error, and every outcome finishes.
                    if (url.contains("APPROVED")) {
                        fragment.paymentStatus = ResultStatus.Success
                        CheckoutHostPaymentRedirectFragment.addRedirectParams(fragment, url)
                    } else if (url.contains("PENDING")) {
                        fragment.paymentStatus = ResultStatus.Pending
                        CheckoutHostPaymentRedirectFragment.addRedirectParams(fragment, url)
                    } else {
                        fragment.paymentStatus = ResultStatus.Error
                    }

                    fragment.finishWithStatus()
                } else if (CheckoutHostPaymentRedirectFragment.isFalabellaPayOrderUrl(fragment, url)
                    && fragment.isPendingAllowed
                ) {
                    fragment.paymentStatus = ResultStatus.Pending
                    fragment.finishWithStatus()
                } else if (url.contains("error")) {
                    fragment.paymentStatus = ResultStatus.Error
                    fragment.finishWithStatus()
                } else if (url.contains("cancel")) {
                    fragment.paymentStatus = ResultStatus.Canceled
                    fragment.finishWithStatus()
                }
            }

            7 -> try {
                val dialog = this.whyCallConstructor as WebViewDialog
                // Hiding the web view and showing a progress dialog only for the URL equal to
                // title pairs with onPageFinished, which runs the markup script for that same URL.
                // Any exception, such as from a null url or a failed activity cast, is caught and
                // dropped.
                if (url!! == dialog.title) {
                    dialog.webView.visibility = View.INVISIBLE
                    if (dialog.activity != null) {
                        (dialog.activity as BaseActivity?)!!.showProgressDialog(null)
                    }
                }
            } catch (e: Exception) {
                e.localizedMessage
            }

            8 -> try {
                val dialog = this.whyCallConstructor as ClaimsBookDialog
                // Same as branch 7, without a null check on the activity; failures are caught
                // below.
                if (url!! == dialog.title) {
                    dialog.webView.visibility = View.INVISIBLE
                    dialog.activity.showProgressDialog(null)
                }
            } catch (e: java.lang.Exception) {
                e.localizedMessage
            }

            9 -> try {
                val fragment = this.whyCallConstructor as ThirdWebFragment
                // Same pattern, compared against pageUrl and using the fragment's baseActivity.
                if (url!! == fragment.pageUrl) {
                    fragment.webView.visibility = View.INVISIBLE
                    fragment.baseActivity.showProgressDialog(null)
                }
            } catch (e: java.lang.Exception) {
                e.localizedMessage
            }

            11 -> {
                val page = this.whyCallConstructor as app.ui.StaticPageFragment
                // A deep link is followed only after a page has finished (shouldReload cleared in
                // onPageFinished) and only when contentListener is set; the screen behind
                // contactUsListener is then dismissed, which needs that listener to be a
                // FaqsFragment or the cast throws.
                if (!page.shouldReload && url!!.contains("/galnevik")) {
                    val path = url.substring(url.indexOf("/galnevik") + 7)
                    val deepLinkHandler = page.contentListener
                    if (deepLinkHandler != null) {
                        AppUtils.handleDeepLink(deepLinkHandler, path, false, false)
                        val contactUsListener = page.contactUsListener
                        if (contactUsListener != null) {
                            (contactUsListener as FaqsFragment).dismissFaqs()
                        }
                    }
                }
            }

            else -> super.onPageStarted(view, url, favicon)
        }
    }


    /**
     * This String overload serves branches 0 and 1. On API 24 and later the WebView calls the
     * WebResourceRequest overload, whose default implementation, reached through its else branch,
     * delegates here.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        when (this.what) {
            0 -> {
                val uri = Uri.parse(url)
                // Matches /dialog/ followed by anything, optionally after one version segment:
                // /dialog/oauth and /v1.0/dialog/oauth match, while /v1/dialog/oauth does not
                // because the version needs a dot.
                val isDialogPath = uri.path != null && Pattern.matches("^/(v\\d+\\.\\d+/)??dialog/.*", uri.path)
                val webDialog = this.whyCallConstructor as WebLoginDialog
                // Reaching the redirect URL ends the dialog: the response parameters are read and
                // the dialog completes, cancels or reports an error, and returning true keeps the
                // WebView from loading that URL.
                if (url!!.startsWith(webDialog.redirectUrl)) {
                    val values = webDialog.parseResponseUrl(url)
                    // Each value falls back to other key names: error, then error_type; error_msg,
                    // then error_message, then error_description.
                    var error = values.getString("error")
                    if (error == null) {
                        error = values.getString("error_type")
                    }
                    var errorMessage: String? = values.getString("error_msg")
                    if (errorMessage == null) {
                        errorMessage = values.getString("error_message")
                    }
                    if (errorMessage == null) {
                        errorMessage = values.getString("error_description")
                    }
                    val errorCode = values.getString("error_code")

                    // A missing, empty or non-numeric error_code becomes -1, so error_code=abc
                    // counts as no code at all.
                    val errorCodeInt = if (errorCode != null && !Utility.isNullOrEmpty(errorCode)) {
                        try {
                            errorCode.toInt()
                        } catch (e: NumberFormatException) {
                            -1
                        }
                    } else {
                        -1
                    }
                    // Completion needs all three signals absent. listenerCalled keeps the listener
                    // from being called twice if the redirect is seen again; with no
                    // completeListener the dialog is neither completed nor dismissed here.
                    if (Utility.isNullOrEmpty(error) && Utility.isNullOrEmpty(errorMessage) && errorCodeInt == -1) {
                        val dialogListener = webDialog.completeListener
                        if (dialogListener != null && !webDialog.listenerCalled) {
                            webDialog.listenerCalled = true
                            dialogListener.onComplete(values, null)
                            webDialog.dismiss()
                        }
                    } else if (error != null &&
                        (error == "access_denied" || error == "OAuthAccessDeniedException")
                    ) {
                        webDialog.cancel()
                    } else if (errorCodeInt == 4201) {
                        webDialog.cancel()
                    } else {
                        val requestError = FacebookRequestError(errorCodeInt, error, errorMessage)
                        webDialog.sendError(FacebookServiceException(requestError, errorMessage))
                    }
                } else if (url.startsWith("fbconnect://cancel")) {
                    webDialog.cancel()
                } else {
                    // Dialog paths and any URL containing touch stay in the WebView (false). Other
                    // URLs go to an external activity and the WebView load is cancelled; if no
                    // activity can handle the URL, false lets the WebView load it itself.
                    if (isDialogPath || url.contains("touch")) {
                        return false
                    }
                    try {
                        webDialog.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                        return false
                    }
                }
                return true
            }

            1 -> {
                val adOverlayView = this.whyCallConstructor as AdOverlayView
                var currentUrl = url
                var cancelBooleanMap = false
                if (!currentUrl!!.startsWith(adOverlayView.adUrlPrefix())) {
                    if (currentUrl.startsWith("gmsg://noAdLoaded")) {
                        // adListener is read again before each call rather than once, and each
                        // remote call has its own catch, so a RemoteException from the first call
                        // still lets the second one run.
                        val adListener = adOverlayView.adListener
                        if (adListener != null) {
                            try {
                                // No-ad and script-failure messages both report failure through
                                // two listener calls, with different arguments, and then set the
                                // ad height to 0.
                                adListener.onAdFailed(m00.v(3, null, null))
                            } catch (remoteException: RemoteException) {
                                AdLog.logError("#007 Could not call remote method.", remoteException)
                            }
                        }
                        val adListener2 = adOverlayView.adListener
                        if (adListener2 != null) {
                            try {
                                adListener2.onAdFailedWithCode(3)
                            } catch (remoteException: RemoteException) {
                                AdLog.logError("#007 Could not call remote method.", remoteException)
                            }
                        }
                        adOverlayView.setAdHeight(0)
                    } else if (currentUrl.startsWith("gmsg://scriptLoadFailed")) {
                        val adListenerAgain = adOverlayView.adListener
                        if (adListenerAgain != null) {
                            try {
                                adListenerAgain.onAdFailed(m00.v(1, null, null))
                            } catch (remoteException2: RemoteException) {
                                AdLog.logError("#007 Could not call remote method.", remoteException2)
                            }
                        }
                        val adListenerAgain2 = adOverlayView.adListener
                        if (adListenerAgain2 != null) {
                            try {
                                adListenerAgain2.onAdFailedWithCode(0)
                            } catch (remoteException2: RemoteException) {
                                AdLog.logError("#007 Could not call remote method.", remoteException2)
                            }
                        }
                        adOverlayView.setAdHeight(0)
                    } else {
                        val context = adOverlayView.appContext
                        if (currentUrl.startsWith("gmsg://adResized")) {
                            val adListener2 = adOverlayView.adListener
                            if (adListener2 != null) {
                                try {
                                    adListener2.onAdResized()
                                } catch (remoteException3: RemoteException) {
                                    AdLog.logError("#007 Could not call remote method.", remoteException3)
                                }
                            }
                            val height = Uri.parse(currentUrl).getQueryParameter("height")
                            var intHeight = 0
                            if (!TextUtils.isEmpty(height)) {
                                try {
                                    intHeight = rt_2.j(height!!.toInt(), context)
                                } catch (e: java.lang.NumberFormatException) {
                                    // an unreadable height leaves it at 0
                                }
                            }
                            adOverlayView.setAdHeight(intHeight)
                        } else if (!currentUrl.startsWith("gmsg://")) {
                            val adListener3 = adOverlayView.adListener
                            if (adListener3 != null) {
                                try {
                                    adListener3.onAdClicked()
                                    adOverlayView.adListener!!.onAdLeftApplication()
                                } catch (remoteException5: RemoteException) {
                                    AdLog.logError("#007 Could not call remote method.", remoteException5)
                                }
                            }
                            if (adOverlayView.clickProcessor != null) {
                                var builder = Uri.parse(currentUrl)
                                try {
                                    builder = adOverlayView.clickProcessor.a(builder, context, null, null)
                                } catch (e: zzaph) {
                                    // the unprocessed uri is opened
                                }
                                currentUrl = builder.toString()
                            }
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.setData(Uri.parse(currentUrl))
                            context.startActivity(intent)
                        }
                    }
                    cancelBooleanMap = true
                }
                return cancelBooleanMap
            }

            else -> return super.shouldOverrideUrlLoading(view, url)
        }
    }

    /**
     * Only branches 5 and 6 handle this overload; the rest go to the default, which delegates to
     * the String overload above. On devices below API 24 the WebView never calls this overload, so
     * these two branches do not run there.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        when (this.what) {
            5 -> {
                // Both matched branches still return false after close(), so the WebView goes on
                // loading the URL. The first confirms the billing agreement with the stored card
                // model; the second shows an error message through cardsCallback, which must be a
                // CreditCardsListFragment or the cast throws.
                if (request.url.toString().contains("account/external-tokenization/Falabellapay_Debit_Payment")) {
                    val billingAgreementView = this.whyCallConstructor as BillingAgreementView
                    billingAgreementView.showProgress()
                    billingAgreementView.presenter.confirmFPayBillingAgreement(billingAgreementView.mCreditCardModel)
                    billingAgreementView.close()
                } else if (request.url.toString().contains("checkout/payment")) {
                    val billingAgreementView = this.whyCallConstructor as BillingAgreementView
                    val cardsCallback = billingAgreementView.cardsCallback
                    val message = billingAgreementView.getString(R.string.label_errorInPetition)
                    (cardsCallback as CreditCardsListFragment).showMessage(message, false)
                    billingAgreementView.close()
                }
                return false
            }

            6 -> {
                val url = AppUtils.stringOrEmpty(request.url)
                val fragment = this.whyCallConstructor as CheckoutHostPaymentRedirectFragment
                if (fragment.paymentMethod == "KueskiPay_Payment"
                    && url.contains("/checkout/success")
                ) {
                    fragment.paymentStatus = ResultStatus.Success
                    fragment.finishWithStatus()
                }
                // A navigation that starts while isFirstLaunch is already false, meaning a page
                // started or a navigation passed here since the last finished page, marks the flow
                // as returning, and onPageFinished then skips its URL checks once. Example: after
                // a finish (isFirstLaunch true) one tapped link is not returning, but a second
                // redirect before the next finish is.
                if (!fragment.isFirstLaunch) {
                    fragment.isReturning = true
                }
                fragment.isFirstLaunch = false
                if (fragment.paymentMethod == "Falabellapay_Qr_Payment"
                    && url.contains("fpayapp.com://")
                ) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setData(Uri.parse(url))
                    try {
                        fragment.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.localizedMessage
                    }
                    return true
                } else if (url.contains("galnevik://checkout-transaction")) {
                    if (url.contains("http")) {
                        val i = url.indexOf("http")
                        CheckoutHostPaymentRedirectFragment.pendingUrl = url.substring(i)
                    }
                    return true
                } else if (CheckoutHostPaymentRedirectFragment.isFalabellaPayOrderUrl(fragment, url)
                    && fragment.isPendingAllowed
                ) {
                    fragment.paymentStatus = ResultStatus.Pending
                    fragment.finishWithStatus()
                    return true
                }
                return false
            }

            else -> return super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * Each branch calls super, whose default cancels the load; branch 0 also cancels explicitly
     * and reports a FacebookDialogException carrying -11 to the login dialog.
     */
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        when (this.what) {
            0 -> {
                super.onReceivedSslError(view, handler, error)
                handler.cancel()
                (this.whyCallConstructor as WebLoginDialog).sendError(FacebookDialogException(null, -11, null))
            }

            5 -> super.onReceivedSslError(view, handler, error)
            6 -> {
                super.onReceivedSslError(view, handler, error)
                error.primaryError
                handler.cancel()
            }

            else -> super.onReceivedSslError(view, handler, error)
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest, error: WebResourceError) {
        when (this.what) {
            // This overload runs for failures of any resource, not just the main frame. Only a
            // main frame failure reports the ad as failed.
            1 -> {
                if (!request.isForMainFrame) return
                val adOverlayView = this.whyCallConstructor as AdOverlayView
                val listener = adOverlayView.adListener
                if (listener != null) {
                    try {
                        listener.onAdFailed(m00.v(1, null, null))
                    } catch (e: RemoteException) {
                        AdLog.logError("#007 Could not call remote method.", e)
                    }
                }
                val listener2 = adOverlayView.adListener
                if (listener2 != null) {
                    try {
                        listener2.onAdFailedWithCode(0)
                    } catch (e: RemoteException) {
                        AdLog.logError("#007 Could not call remote method.", e)
                    }
                }
            }

            5 -> super.onReceivedError(view, request, error)
            6 -> {
                // Only the progress is hidden; no status is set and finishWithStatus is not
                // called. isForMainFrame is not checked, so this also runs for sub-resource
                // failures.
                super.onReceivedError(view, request, error)
                (this.whyCallConstructor as CheckoutHostPaymentRedirectFragment).hideProgress()
                error.errorCode
            }

            else -> super.onReceivedError(view, request, error)
        }
    }

    /**
     * Branch 0 is reached through this older overload: on API 23 and later the default
     * request-based overload calls it for main-frame errors, and that overload has no branch 0 of
     * its own.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        when (this.what) {
            0 -> {
                super.onReceivedError(view, errorCode, description, failingUrl)
                (this.whyCallConstructor as WebLoginDialog).sendError(FacebookDialogException(description, errorCode, failingUrl))
            }

            else -> super.onReceivedError(view, errorCode, description, failingUrl)
        }
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse) {
        when (this.what) {
            5 -> super.onReceivedHttpError(view, request, errorResponse)
            6 -> {
                // As in onReceivedError, only the progress is hidden and no status is set; this
                // callback also fires for sub-resource responses.
                super.onReceivedHttpError(view, request, errorResponse)
                (this.whyCallConstructor as CheckoutHostPaymentRedirectFragment).hideProgress()
                errorResponse.reasonPhrase
            }

            7 -> {
                super.onReceivedHttpError(view, request, errorResponse)
                // Only a 401 response cancels loadJob; other HTTP error codes are left alone.
                // Because this also fires for sub-resources, a 401 on any resource of the page
                // cancels the job.
                if (errorResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    (this.whyCallConstructor as WebViewDialog).loadJob.cancel()
                }
            }

            8 -> {
                super.onReceivedHttpError(view, request, errorResponse)
                if (errorResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    (this.whyCallConstructor as ClaimsBookDialog).loadJob.cancel()
                }
            }

            9 -> {
                super.onReceivedHttpError(view, request, errorResponse)
                if (errorResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    // Unlike branches 7 and 8, this branch also clears isRequestActive on the
                    // fragment, before cancelling its loadJob.
                    val fragment = this.whyCallConstructor as ThirdWebFragment
                    fragment.isRequestActive = false
                    fragment.loadJob.cancel()
                }
            }

            else -> super.onReceivedHttpError(view, request, errorResponse)
        }
    }
}
