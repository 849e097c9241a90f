/*
 * Runs a bottom sheet for logging in with Facebook, Google, Apple or email, or opening
 * registration. onCreate builds the SocialLoginManager and registers the Facebook callback.
 * onViewCreated wires the buttons, shows or hides the provider rows, and either handles a deep
 * link or asks for saved credentials. Each provider path (facebookCallback,
 * handleGoogleSignInResult, loginWithCredential) ends in authModel.executeSocialLogin. An
 * authorized onLoginResult asks the activity to initCart(this); onCartChanged then runs
 * onLoginSuccess, whose ToggleEvent(true) reaches onLogin, which closes the sheet and publishes
 * the result. EventBus events arrive only between onStart and onStop.
 */
package com.galnevik.android.fragments.login

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.auth.modal.AppleLoginSheet
import app.auth.modal.LoginFragment
import app.auth.modal.LoginResult
import app.auth.modal.RegisterFragment
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.GraphRequest
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult as FacebookLoginResult
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsOptions
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.galnevik.android.R
import com.galnevik.android.model.auth.SocialLoginManager
import com.galnevik.android.model.auth.SocialLoginRequest
import com.galnevik.android.model.customer.ProfileCompletionHelper
import com.galnevik.android.model.store.StoreModel
import com.galnevik.android.views.BaseActivity
import app.action.AnalyticsTracker
import app.action.LoginProvider
import ui.ActivityController
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener
import app.cache.SharedScopes
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.di.AppUtils
import app.di.AppUtils2
import app.di.StoreSessionCache
import app.events.AddressUpdatedEvent
import app.events.CredentialEvent
import app.events.CredentialSaveEvent
import app.events.DismissModalEvent
import app.events.LoadingStartedEvent
import app.events.LoginEvent
import app.events.TextSourceEvent
import app.events.ToggleEvent
import modals.ModalFactory
import app.ui.enums.SnackbarType
import listeners.CaptchaListener
import listeners.CartInterface
import listeners.SessionCallback
import ui.SocialLoginView
import app.modal.BaseBottomSheet
import bundles.BundleFactory
import java.util.Arrays
import java.util.Collections
import java.util.UUID

/**
 * Bottom sheet that acts as the login view for SocialLoginManager and as the callback for the
 * cart, captcha, session and Google connection interfaces. The host activity must be a
 * BaseActivity, because several methods cast to it with as.
 */
class SocialLoginFragment() : BaseBottomSheet(), View.OnClickListener, SocialLoginView, up.SocialLoginView,
    OnConnectionFailedListener, CaptchaListener, CartInterface, SessionCallback {
    /**
     * Value of the "Source" argument, read in onCreate; it selects the deep-link branch in
     * onViewCreated and the extra wishlist event in onLogin.
     */
    var source = ""
    /**
     * Created once in onCreate with this fragment as its view, then used by every provider path to
     * set the picture URL and run the backend login.
     */
    var authModel: SocialLoginManager? = null
    var callbackManager: CallbackManager? = null
    /**
     * Set after the first onViewCreated with a non-empty source, so a recreated view on the same
     * instance does not open the deep-linked screen again.
     */
    var deepLinkHandled = false
    var snackContainer: CoordinatorLayout? = null
    var storeModel: StoreModel? = null
    /**
     * Computed in onCreate, before onViewCreated reads it to hide the Google row and onClick reads
     * it to choose between sign-in and the unavailable notice.
     */
    var googleSignInEnabled = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // A missing "Source" key yields the empty string, which turns off the deep-link
            // branch.
            source = arguments!!.getString("Source", "")
        }
        if (authModel == null) {
            authModel = SocialLoginManager(this, context)
        }
        // Publishes this instance on the activity; onDestroy removes it only if it is still this
        // instance.
        activity?.let {
            (it as BaseActivity).socialLoginFragment = this
        }
        googleSignInEnabled = AppUtils2.isPlayServicesAvailable(requireContext())
        callbackManager = CallbackManager.Factory.create()
        // Registers the Facebook login result callback for the login request code
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This clears the activity's reference to this fragment, so the activity does not keep
        // pointing at the destroyed instance.
        activity?.let {
            // The identity check keeps a newer sheet that replaced this one on the activity from
            // being cleared.
            if ((it as BaseActivity).socialLoginFragment === this) it.socialLoginFragment = null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(loginEvent: ToggleEvent?) {
        if (loginEvent != null && loginEvent.flag == true) {
            if (source == "saveForLaterWishlistKey") {
                // Only for the wishlist source; the event is sticky, so a subscriber that
                // registers later still receives it.
                EventBus.getDefault().postSticky(AddressUpdatedEvent(null, null, 3))
            }
            closeSheet()
            SharedScopes.publishLoginResult(LoginResult())

            parentFragmentManager.setFragmentResult("LoginResultKey", Bundle())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageReceived(event: TextSourceEvent?) {
        try {
            if (isFragmentActive && event != null) {
                val image = event.text
                AppUtils.showSnackbarSimple(
                    context,
                    event.source,
                    snackContainer,
                    image,
                    5000
                )
            }
        } catch (e: Exception) {
            e.localizedMessage
        }
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws when one subscriber registers twice, so the check lets onStart run again
        // after a restart.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        AnalyticsTracker.getInstance().trackScreen("Social Login")
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.mod_modal_social_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.ivClose).setOnClickListener(this)
        view.findViewById<View>(R.id.btnFacebook).setOnClickListener(this)
        view.findViewById<View>(R.id.btnGoogle).setOnClickListener(this)
        view.findViewById<View>(R.id.btnApple).setOnClickListener(this)
        view.findViewById<View>(R.id.btnLoginEmail).setOnClickListener(this)
        // The row is first made visible and then hidden when Play services are unavailable, so its
        // final state follows googleSignInEnabled alone.
        view.findViewById<View>(R.id.rlGoogle).visibility = View.VISIBLE
        if (!googleSignInEnabled)
            view.findViewById<View>(R.id.rlGoogle).visibility = View.GONE
        // The sign-in link gets its listener and the register row is shown only when the store
        // flag is set; otherwise the row keeps its layout visibility.
        if (StoreSessionCache.getInstance().appStoreAvailable) {
            view.findViewById<View>(R.id.tvSignIn).setOnClickListener(this)
            view.findViewById<View>(R.id.llRegister).visibility = View.VISIBLE
        }
        snackContainer = view.findViewById(R.id.clSnackContainer)
        storeModel = StoreSessionCache.getInstance().storeSettings.storeModel
        // The Apple row is shown only when the store's OAuth Apple settings exist, are enabled and
        // carry a non-empty authorization URI. The btnApple branch of onClick reads that URI
        // without null checks.
        if (storeModel != null &&
            storeModel!!.oauth != null &&
            storeModel!!.oauth!!.apple != null &&
            storeModel!!.oauth!!.apple!!.enabled == true &&
            storeModel!!.oauth!!.apple!!.authorizationUri!!.isNotEmpty()
        ) {
            view.findViewById<View>(R.id.rlAppleSignIn).visibility = View.VISIBLE
        } else {
            view.findViewById<View>(R.id.rlAppleSignIn).visibility = View.GONE
        }
        // The branches are exclusive. A deep link wins; otherwise a set tracker flag is consumed
        // (reset to false) and suppresses the credential request once; otherwise saved credentials
        // are requested.
        if (source.isNotEmpty() && !deepLinkHandled) {
            // Only the forgot-password source opens a screen. Any other non-empty source is still
            // marked as handled.
            if ("deepLinkForgotPassword" == source) {
                val loginFragment = LoginFragment()
                loginFragment.arguments = arguments
                loginFragment.show(childFragmentManager, "Login")
            }
            deepLinkHandled = true
        } else if (AppUtils.booleanOrFalse(StoreSessionCache.getInstance().adjustTrackerFlag)) {
            StoreSessionCache.getInstance().adjustTrackerFlag = false
        } else if (activity != null) {
            // Requests saved credentials for Google and Facebook accounts
            val baseActivity = activity as BaseActivity
            val credentialsOptions = CredentialsOptions.Builder().forceEnableSaveDialog().build()
            val credentialsClient = Credentials.getClient(baseActivity, credentialsOptions)
            val request = CredentialRequest.Builder().setPasswordLoginSupported(true)
                .setAccountTypes("https://accounts.google.com", "https://www.facebook.com").build()
            // A failed or cancelled request is ignored; only a successful one passes its
            // credential to the activity.
            credentialsClient.request(request).addOnCompleteListener { task ->
                if (task.isSuccessful) baseActivity.handleCredential(task.result.credential)
            }
        }
    }

    /**
     * Runs once the cart is ready after login. It lazily creates the activity's ActivityController
     * and ProfileCompletionHelper, reuses them when present, and loads the customer profile. It
     * then posts the login events in order. Sticky events stay available for subscribers that
     * register later, and ToggleEvent(true) comes back to onLogin, which closes this sheet.
     */
    override fun onLoginSuccess() {
        if (activity != null) {
            val baseActivity = activity as BaseActivity
            if (baseActivity.eventTracker == null) {
                baseActivity.eventTracker = ActivityController(
                    baseActivity,
                    baseActivity.supportFragmentManager,
                    baseActivity.baseContext,
                    null
                )
            }
            val eventTracker = baseActivity.eventTracker
            if (eventTracker.profilePresenter == null) {
                eventTracker.profilePresenter = ProfileCompletionHelper(eventTracker, eventTracker.context as Context)
            }
            (eventTracker.profilePresenter as ProfileCompletionHelper).getCustomerProfile()
            (activity as BaseActivity?)!!.dismissProgressDialog()
        }
        EventBus.getDefault().postSticky(CredentialSaveEvent())
        EventBus.getDefault().post(ToggleEvent(true))
        EventBus.getDefault().post(LoadingStartedEvent())
        EventBus.getDefault().post(LoginEvent())
        EventBus.getDefault().postSticky(CredentialEvent(null))
    }

    /**
     * Ends a backend login attempt. On success it asks the activity to set up the cart, with this
     * as the callback, and posts DismissModalEvent. On failure it shows the error and removes the
     * progress dialog. With no activity, nothing happens.
     */
    override fun onLoginResult(error: String, authorized: Boolean) {
        if (activity == null) {
            return
        }
        if (authorized) {
            (activity as BaseActivity?)!!.initCart(this)
            EventBus.getDefault().post(DismissModalEvent())
        } else {
            showErrorMessage(error)
            (activity as BaseActivity?)!!.dismissProgressDialog()
        }
    }

    override fun onConnectionFailed(result: ConnectionResult) {
        // A missing message gives an empty snackbar text rather than a null.
        showErrorMessage(result.errorMessage ?: "")
    }

    /**
     * Variant of onLoginResult: on failure it also clears the activity's session and shows the
     * error on this fragment's view. On success it posts no DismissModalEvent.
     */
    fun showLoginError(error: String, authorized: Boolean) {
        if (activity == null) return
        if (authorized) {
            (activity as BaseActivity?)!!.initCart(this)
        } else {
            StoreSessionCache.getInstance()
            try {
                (activity as BaseActivity?)!!.clearSession()
                showSnackbarError(view, error)
                (activity as BaseActivity?)!!.dismissProgressDialog()
            } catch (e: Exception) {
                e.localizedMessage
            }
        }
    }

    /**
     * Logs in with a saved credential, always sending the provider name "facebook". Any exception
     * while building or sending the request ends the loading state.
     */
    fun loginWithCredential(credential: Credential) {
        showLoading()
        try {
            // The name is split on spaces; with fewer than two parts, both firstName and lastName
            // keep the full name. For "Ana Maria Diaz" the first name is "Ana" and the last name
            // is "Diaz".
            val fullNamePairs =
                (credential.name ?: "").split(" ").dropLastWhile { it.isEmpty() }.toTypedArray()
            val id = credential.id
            var firstName = credential.name ?: ""
            var lastName = credential.name ?: ""
            val image =
                credential.profilePictureUri?.toString().orEmpty().replace("https://graph.facebook.com/", "").replace("/picture?type=large", "")
            if (fullNamePairs.size >= 2) {
                firstName = fullNamePairs[0]
                lastName = fullNamePairs[fullNamePairs.size - 1]
            }
            StoreSessionCache.getInstance()
            // The stripped value is formatted into the Facebook image URL label, in the same way
            // facebookCallback uses the Graph id.
            authModel!!.setSocialImageURL(String.format(
                getString(R.string.label_facebookImageUrl),
                image
            ))
            // The stripped picture value goes in the first position, where the other paths pass
            // the account id, and the credential id goes in the second, where they pass the email.
            authModel!!.executeSocialLogin(
                SocialLoginRequest(
                    image,
                    id,
                    "facebook",
                    firstName,
                    lastName
                )
            )
        } catch (e: Exception) {
            e.localizedMessage
            stopLoading(false)
        }
    }

    /**
     * Turns a Google sign-in result into a "gplus" backend login that uses the account's id,
     * email, given name and family name, with the photo URL (or the empty string) as the social
     * image. A failed status, or an exception, shows the cannot-retrieve message and ends loading.
     */
    fun handleGoogleSignInResult(result: GoogleSignInResult) {
        try {
            if (result.status.isSuccess) {
                showLoading()
                val acct = result.signInAccount
                if (acct != null) {
                    val photoUri = acct.photoUrl
                    StoreSessionCache.getInstance()
                    // Builds a credential for the signed-in Google account
                    val credentialBuilder = Credential.Builder(acct.email.orEmpty())
                        .setAccountType("https://accounts.google.com").setName(acct.displayName.orEmpty())
                    photoUri?.let { credentialBuilder.setProfilePictureUri(it) }
                    credentialBuilder.build()
                    val socialLoginRequest =
                        SocialLoginRequest(acct.id, acct.email, "gplus", acct.givenName, acct.familyName)
                    authModel!!.setSocialImageURL(
                        photoUri?.toString().orEmpty())
                    authModel!!.executeSocialLogin(socialLoginRequest)
                }
            } else {
                showErrorMessage(getString(R.string.label_cantRetrieveInformation))
                stopLoading(false)
            }
        } catch (e: Exception) {
            // getString needs an attached fragment, so the error path stops early once the
            // fragment is no longer added or is detached.
            if (!isAdded || isDetached) return
            showErrorMessage(getString(R.string.label_cantRetrieveInformation))
            stopLoading(false)
        }
    }

    fun showErrorMessage(error: String) {
        try {
            // The error appears for 5000 ms in the snackbar container, and only while the fragment
            // is active; otherwise nothing is shown.
            if (isFragmentActive) AppUtils.showSnackbarSimple(
                context, SnackbarType.SNACKBAR_ERROR,
                snackContainer, error, 5000
            )
        } catch (e: Exception) {
            e.localizedMessage
        }
    }

    override fun onClick(v: View) {
        // Only the close button works without an activity, so the sheet can still be dismissed
        // after it is detached.
        if (activity == null && v.id != R.id.ivClose) {
            return
        }
        when (v.id) {
            R.id.ivClose -> closeSheet()
            R.id.btnFacebook -> {
                AnalyticsTracker.getInstance()
                    .trackEvent(
                        "Social Login",
                        LoginProvider.FACEBOOK.getName(),
                        getString(R.string.label_facebookLogin)
                    )
                // Starts the Facebook login with read permissions
                // Starts the Facebook login with read permissions
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"))
            }
            R.id.btnGoogle -> {
                AnalyticsTracker.getInstance()
                    .trackEvent(
                        "Social Login",
                        LoginProvider.GOOGLE.getName(),
                        getString(R.string.label_googleLogin)
                    )
                if (activity != null) {
                    if (googleSignInEnabled) {

                        // The local val shadows the fragment's activity property for the rest of
                        // this branch.
                        val activity = (activity as BaseActivity?)!!
                        // The Google client is created once and stored on the activity. Later taps
                        // reuse it after clearSession, and the sign-in intent is started from the
                        // activity with request code 1003.
                        if (activity.sessionHandler == null) {
                            // Builds the default sign-in options with the extra scopes
                            val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .requestId().requestEmail().requestProfile().build()
                            activity.sessionHandler = GoogleSignIn.getClient(activity, signInOptions)
                        } else {
                            activity.clearSession()
                        }
                        activity.startActivityForResult(activity.sessionHandler.signInIntent, 1003)
                    } else {
                        val fragmentManager = getFragmentManager()
                        val context = context
                        if (context != null) {
                            try {
                                // lateinit lets the Accept lambda refer to the modal that is being
                                // built in the same statement.
                                lateinit var staticPageModal: app.modal.ModalTwoButtonsFragment
                                staticPageModal =
                                    ModalFactory.newTwoButtonsModal(
                                        context.getString(R.string.label_important),
                                        context.getString(
                                            R.string.label_googlePlayServicesUnavailable
                                        ),
                                        context.getString(R.string.label_accept),
                                        "",
                                        R.drawable.modal_warning,
                                        false,
                                        // Accept closes the notice (the modal calls its listener unchecked).
                                        { staticPageModal.dismiss() }
                                    )
                                staticPageModal.isCancelable = false
                                // The warning modal cannot be cancelled (only Accept or its close
                                // button end it), and it is shown by committing it through a
                                // transaction.
                                val staticTransition = fragmentManager!!.beginTransaction()
                                staticTransition.add(staticPageModal, "Static Page")
                                staticTransition.commitAllowingStateLoss()
                            } catch (e: Exception) {
                                e.localizedMessage
                            }
                        }
                    }
                }
            }

            R.id.btnApple -> {
                AnalyticsTracker.getInstance()
                    .trackEvent(
                        "Social Login", LoginProvider.APPLE.getName(),
                        getString(R.string.label_appleLogin)
                    )
                // The authorization URI reaches the Apple sheet both as its url field and in its
                // arguments. The sheet reports back through this fragment as its callback.
                val args = BundleFactory.create(
                    "url",
                    storeModel!!.oauth!!.apple!!.authorizationUri
                )
                val baseActivity = activity as BaseActivity
                val appleLoginSheet = AppleLoginSheet()
                appleLoginSheet.url = args.getString("url")
                appleLoginSheet.baseActivity = baseActivity
                appleLoginSheet.arguments = args
                appleLoginSheet.callback = this
                appleLoginSheet.show(activity!!.supportFragmentManager, "d")
            }
            R.id.tvSignIn -> {
                // The register screen is added by a transaction that allows state loss, so a tap
                // just after state saving does not throw.
                if (activity != null && activity!!.supportFragmentManager != null) {
                    val textView = v as TextView
                    AnalyticsTracker.getInstance()
                        .trackEvent(
                            "sign up form",
                            "sign up",
                            textView.text.toString()
                        )
                    // Uses the activity's fragment manager, so the register fragment is not a
                    // child of this sheet.
                    val supportFragmentManager =
                        activity!!.supportFragmentManager
                    val loginFragmentTransition = supportFragmentManager.beginTransaction()
                    loginFragmentTransition.add(RegisterFragment(), "CreateAccount")
                    loginFragmentTransition.commitAllowingStateLoss()
                }
            }
            R.id.btnLoginEmail -> {
                AnalyticsTracker.getInstance()
                    .trackEvent(
                        "Login Form", LoginProvider.EMAIL.getName(),
                        getString(R.string.label_enterWithEmail)
                    )

                if (activity != null && activity!!.supportFragmentManager != null) {

                    val supportFragmentManager =
                        activity!!.supportFragmentManager
                    val loginFragmentTransition = supportFragmentManager.beginTransaction()
                    val loginFragment = LoginFragment()
                    // The email login screen receives this sheet's own arguments, including
                    // "Source".
                    loginFragment.arguments = arguments
                    loginFragmentTransition.add(loginFragment, "Login")
                    loginFragmentTransition.commitAllowingStateLoss()
                }
            }
        }
    }

    /** Facebook login result: reads the profile and sends it to the backend as a "facebook" login. */
    val facebookCallback = object : FacebookCallback<FacebookLoginResult> {
        override fun onSuccess(result: FacebookLoginResult) {
            // Shows loading, then requests the user's id, email and names from the Graph "me"
            // endpoint. The callback runs once the async request finishes. A null profile only
            // ends loading; otherwise the Graph id sets the image URL and is sent as the account
            // id.
            showLoading()
            val request = GraphRequest.newMeRequest(result.accessToken) { me, _ ->
                if (me == null) {
                    stopLoading(false)
                    return@newMeRequest
                }
                val id = me.optString("id")
                authModel!!.setSocialImageURL(String.format(getString(R.string.label_facebookImageUrl), id))
                authModel!!.executeSocialLogin(
                    SocialLoginRequest(id, me.optString("email"), "facebook",
                        me.optString("first_name"), me.optString("last_name"))
                )
            }
            val parameters = Bundle()
            // Lists the only fields the callback reads.
            parameters.putString("fields", "id,email,first_name,last_name")
            request.parameters = parameters
            request.executeAsync()
        }

        override fun onCancel() {
            // A cancelled login ends loading without any message.
            stopLoading(false)
        }

        override fun onError(error: FacebookException) {
            // Shows the Facebook error text, or an empty message when there is none.
            showErrorMessage(error.localizedMessage ?: "")
            stopLoading(false)
        }
    }

    /**
     * Both helpers go through setActivityLoading, so stopLoading(true) would turn loading on
     * rather than off.
     */
    fun showLoading() = setActivityLoading(true)

    fun stopLoading(loading: Boolean) = setActivityLoading(loading)

    /**
     * The cart callback that follows initCart(this) in onLoginResult and showLoginError, so the
     * cart is set up before onLoginSuccess runs.
     */
    override fun onCartChanged() = onLoginSuccess()

    companion object {
        const val DEFAULT_INT = 0

        @JvmStatic
        fun newInstance(args: Bundle?): SocialLoginFragment {
            val loginModalSheet = SocialLoginFragment()
            loginModalSheet.arguments = args
            return loginModalSheet
        }
    }
}
