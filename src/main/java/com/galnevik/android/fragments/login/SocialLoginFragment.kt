package com.galnevik.android.fragments.login

import android.app.Activity
import android.content.ActivityNotFoundException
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
import app.auth.modal.SetPaymentMethodCallback
import com.facebook.FacebookActivity
import com.facebook.FacebookException
import com.facebook.login.LoginClient
import com.facebook.login.a0_2
import com.facebook.login.r_2
import com.facebook.login.s_2
import com.facebook.login.y_2
import com.facebook.login.z_2
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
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
import k7.i_2
import k9.j_2
import ld.ActivityController
import client.OnConnectionFailedListener
import app.cache.SharedScopes
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.di.AppUtils
import app.di.PlayServicesAccountHelper
import app.di.StoreSessionCache
import app.events.AddressUpdatedEvent
import app.events.CredentialEvent
import app.events.CredentialSaveEvent
import app.events.DismissModalEvent
import app.events.LoadingStartedEvent
import app.events.LoginEvent
import app.events.TextSourceEvent
import app.events.ToggleEvent
import t6.o_2
import u6.ModalFactory
import app.ui.enums.SnackbarType
import up.AuthCallback
import up.LoginCallback
import up.SessionCallback
import up.SocialLoginView
import app.modal.BaseBottomSheet
import bundles.BundleFactory
import java.util.Arrays
import java.util.Collections
import java.util.UUID

class SocialLoginFragment() : BaseBottomSheet(), View.OnClickListener, SocialLoginView,
    OnConnectionFailedListener, AuthCallback, LoginCallback, SetPaymentMethodCallback, SessionCallback {
    var source = ""
    var authModel: SocialLoginManager? = null
    var callbackManager: i_2? = null
    var deepLinkHandled = false
    var snackContainer: CoordinatorLayout? = null
    var storeModel: StoreModel? = null
    var googleSignInEnabled = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            source = arguments!!.getString("Source", "")
        }
        if (authModel == null) {
            authModel = SocialLoginManager(this, context)
        }
        activity?.let {
            (it as BaseActivity).socialLoginFragment = this
        }
        googleSignInEnabled = PlayServicesAccountHelper.isPlayServicesAvailable(context)
        callbackManager = i_2()
        // Registers the Facebook login result callback for the login request code
        val loginManager = a0_2.a()
        val manager = callbackManager
        val facebookCallback = androidx.appcompat.app.t_2(this)
        // The login callback is stored in this manager's map, so the manager has to be the i_2
        // type that was created just above.
        if (manager !is i_2) {
            throw FacebookException("Unexpected CallbackManager, please use the provided Factory.")
        }
        val requestCode = k7.h_2.Login.toRequestCode()
        // The callback is keyed by the Login request code, so a result arriving with that code is
        // routed to this fragment's callback.
        manager.a.put(requestCode, com.facebook.login.w_2(loginManager, facebookCallback))
    }

    override fun onDestroy() {
        super.onDestroy()
        // This sets the activity's reference to this fragment again rather than clearing it, so
        // the activity keeps pointing at the destroyed instance.
        activity?.let {
            (it as BaseActivity).socialLoginFragment = this
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(loginEvent: ToggleEvent?) {
        if (loginEvent != null && loginEvent.isLoggedIn) {
            // A login started from save-for-later also publishes an address update with code 3
            // before the sheet closes.
            if (source == "saveForLaterWishlistKey") {
                EventBus.getDefault().g(AddressUpdatedEvent(null, null, 3))
            }
            closeSheet()
            notifyClosed()
            SharedScopes.publishLoginResult(LoginResult())

            // The empty bundle only signals completion through the fragment result API under
            // "LoginResultKey".
            parentFragmentManager.a0(Bundle(), "LoginResultKey")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageReceived(event: TextSourceEvent?) {
        try {
            if (canShowMessage() && event != null) {
                val image = event.image
                AppUtils.showSnackbarSimple(
                    context,
                    event.messageType,
                    snackContainer,
                    image,
                    5000
                )
            }
        } catch (e: Exception) {
            // Failures while showing the snackbar are swallowed so the event delivery does not
            // crash.
            e.localizedMessage
        }
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check avoids a duplicate registration, which EventBus would reject when
        // onStart runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        AnalyticsTracker.getInstance().trackScreen("Social Login")
    }

    override fun onStop() {
        super.onStop()
        // Unregistering in onStop means login and message events posted while the sheet is stopped
        // are not received.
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
        // The Google row is made visible first, then hidden when Play Services are unavailable.
        view.findViewById<View>(R.id.rlGoogle).visibility = View.VISIBLE
        if (!googleSignInEnabled)
            view.findViewById<View>(R.id.rlGoogle).visibility = View.GONE
        if (StoreSessionCache.getInstance().appStoreAvailable) {
            view.findViewById<View>(R.id.tvSignIn).setOnClickListener(this)
            view.findViewById<View>(R.id.llRegister).visibility = View.VISIBLE
        }
        snackContainer = view.findViewById(R.id.clSnackContainer)
        storeModel = StoreSessionCache.getInstance().storeSettings.storeModel
        // Apple sign-in shows only when it is enabled and has a non-empty authorization URI; a
        // null URI while enabled is true throws.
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
        // A deep link is handled once per instance; a forgot-password source opens the login sheet
        // with the same arguments.
        if (source.isNotEmpty() && !deepLinkHandled) {
            if ("deepLinkForgotPassword" == source) {
                val loginFragment = LoginFragment()
                loginFragment.arguments = arguments
                loginFragment.showSheet(childFragmentManager, "Login")
            }
            deepLinkHandled = true
        } else if (AppUtils.booleanOrFalse(StoreSessionCache.getInstance().adjustTrackerFlag)) {
            StoreSessionCache.getInstance().adjustTrackerFlag = false
        } else if (activity != null) {
            // Requests saved credentials for Google and Facebook accounts
            val baseActivity = activity as BaseActivity
            val optionsBuilder = i9.c_2()
            optionsBuilder.e = true
            val credentialsOptions = i9.d_2(optionsBuilder)
            val credentialsClient = i9.b_2(baseActivity.baseContext, credentialsOptions)
            // Only saved credentials for Google and Facebook accounts are requested.
            val accountTypes = arrayOf("https://accounts.google.com", "https://www.facebook.com")
            val request = CredentialRequest(4, true, accountTypes, null, null, false, null, null, false)
            val apiClient = credentialsClient.h
            com.google.android.play.core.appupdate.b_2.b0(apiClient, "client must not be null")
            val pendingResult = ba.g_2(apiClient, request, 0)
            apiClient.n(pendingResult)
            val resultConverter = g5.f_2(10, i9.a_2())
            val completionSource = ta.j_2()
            pendingResult.addStatusListener(p9.s_2(pendingResult, completionSource, resultConverter))
            val completeListener = androidx.appcompat.app.j0_2(27, baseActivity)
            // The credential result is delivered to the activity through the completion listener,
            // not to this fragment.
            completionSource.a.c(completeListener)
        }
    }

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
            if (eventTracker.profileHelper == null) {
                eventTracker.profileHelper = ProfileCompletionHelper(eventTracker, eventTracker.context)
            }
            (eventTracker.profileHelper as ProfileCompletionHelper).getCustomerProfile()
            (activity as BaseActivity?)!!.dismissProgressDialog()
        }
        // Credential saving is posted before the login state events and is followed by a
        // CredentialEvent with a null credential.
        EventBus.getDefault().g(CredentialSaveEvent())
        EventBus.getDefault().j(ToggleEvent(true))
        EventBus.getDefault().j(LoadingStartedEvent())
        EventBus.getDefault().j(LoginEvent())
        EventBus.getDefault().g(CredentialEvent(null))
    }

    override fun onLoginResult(error: String, authorized: Boolean) {
        if (activity == null) {
            return
        }
        // On success the cart is loaded and the modal is dismissed; on failure the progress dialog
        // is hidden and the error is shown.
        if (authorized) {
            (activity as BaseActivity?)!!.initCart(this)
            EventBus.getDefault().j(DismissModalEvent())
        } else {
            showErrorMessage(error)
            (activity as BaseActivity?)!!.dismissProgressDialog()
        }
    }

    override fun onConnectionFailed(result: ConnectionResult) {
        // A missing error message is shown as an empty string instead of null.
        showErrorMessage(result.g ?: "")
    }

    fun showLoginError(error: String, authorized: Boolean) {
        if (activity == null) return
        if (authorized) {
            (activity as BaseActivity?)!!.initCart(this)
        } else {
            StoreSessionCache.getInstance()
            try {
                (activity as BaseActivity?)!!.clearSession()
                (activity as BaseActivity?)!!.showErrorSnackBar(view, error)
                (activity as BaseActivity?)!!.dismissProgressDialog()
            } catch (e: Exception) {
                e.localizedMessage
            }
        }
    }

    fun loginWithCredential(credential: Credential) {
        showLoading()
        try {
            // The name is split on spaces; with fewer than two parts, both firstName and lastName
            // keep the full name. For "Ana Maria Diaz" the first name is "Ana" and the last name
            // is "Maria".
            val fullNamePairs =
                (credential.e ?: "").split(" ").dropLastWhile { it.isEmpty() }.toTypedArray()
            val id = credential.d
            var firstName = credential.e ?: ""
            var lastName = credential.e ?: ""
            val image =
                AppUtils.stringOrEmpty(credential.f).replace("https://graph.facebook.com/", "").replace("/picture?type=large", "")
            if (fullNamePairs.size >= 2) {
                firstName = fullNamePairs[0]
                lastName = fullNamePairs[1]
            }
            StoreSessionCache.getInstance()
            authModel!!.socialImageURL = String.format(
                getString(R.string.label_facebookImageUrl),
                image
            )
            // Saved credentials are always sent to the backend with the "facebook" provider,
            // whichever account type they came from.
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

    fun handleGoogleSignInResult(result: j9.c_2) {
        try {
            // An unsuccessful status shows the error message; a successful status with a null
            // account leaves loading running.
            if (result.d.b()) {
                showLoading()
                val acct = result.e
                if (acct != null) {
                    val photoUri = acct.i
                    StoreSessionCache.getInstance()
                    // Builds a credential for the signed-in Google account
                    val credentialBuilder = w8.n_2(acct.g)
                    credentialBuilder.g = "https://accounts.google.com"
                    credentialBuilder.c = acct.h
                    credentialBuilder.d = photoUri
                    credentialBuilder.a()
                    val socialLoginRequest =
                        SocialLoginRequest(acct.e, acct.g, "gplus", acct.n, acct.o)
                    authModel!!.socialImageURL =
                        AppUtils.stringOrEmpty(photoUri)
                    authModel!!.executeSocialLogin(socialLoginRequest)
                }
            } else {
                showErrorMessage(getString(R.string.label_cantRetrieveInformation))
                stopLoading(false)
            }
        } catch (e: Exception) {
            // Once the fragment is detached, the error is not shown because getString would need a
            // context.
            if (!isAdded || isDetached) return
            showErrorMessage(getString(R.string.label_cantRetrieveInformation))
            stopLoading(false)
        }
    }

    fun showErrorMessage(error: String) {
        try {
            if (canShowMessage()) AppUtils.showSnackbarSimple(
                context, SnackbarType.SNACKBAR_ERROR,
                snackContainer, error, 5000
            )
        } catch (e: Exception) {
            e.localizedMessage
        }
    }

    override fun onClick(v: View) {
        // The close button still works when there is no activity; every other button needs one.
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
                val loginManager = a0_2.a()
                val fragmentActivity = activity
                val permissions = Arrays.asList("public_profile", "email")
                // Only read permissions are accepted here; if a0_2.b flags a permission, the
                // request fails before any UI is shown.
                for (permission in permissions) {
                    if (a0_2.b(permission)) {
                        throw FacebookException(
                            String.format(
                                "Cannot pass a publish or manage permission (%s) to a request for read authorization",
                                permission
                            )
                        )
                    }
                }
                val configuration = s_2(permissions)
                val loginBehavior = loginManager.a
                val request = LoginClient.Request(
                    loginBehavior,
                    Collections.unmodifiableSet(
                        if (configuration.a != null) HashSet<String>(configuration.a) else HashSet<String>()
                    ),
                    loginManager.b,
                    loginManager.d,
                    o_2.c(),
                    UUID.randomUUID().toString(),
                    loginManager.e,
                    configuration.b
                )
                request.i = v9.a_2.A()
                request.m = null
                request.n = false
                request.p = false
                request.q = false
                val activityDelegate = androidx.appcompat.app.j0_2(fragmentActivity)
                val loginLogger = z_2.A(activityDelegate.e as Activity)
                if (loginLogger != null) {
                    val eventName = if (request.p) "foa_mobile_login_start" else "fb_mobile_login_start"
                    // The start event is sent only when the logger is not flagged by p7.a_2; any
                    // throwable raised while building it goes back to that same handler instead of
                    // aborting login.
                    if (!p7.a_2.b(loginLogger)) {
                        try {
                            val bundle = com.facebook.login.v_2.b(request.h)
                            try {
                                val extras = JSONObject()
                                extras.put("login_behavior", loginBehavior.toString())
                                extras.put("request_code", k7.h_2.Login.toRequestCode())
                                extras.put("permissions", TextUtils.join(",", request.e))
                                extras.put("default_audience", request.f.toString())
                                extras.put("isReauthorize", request.i)
                                val facebookVersion = loginLogger.c
                                if (facebookVersion != null) {
                                    extras.put("facebookVersion", facebookVersion)
                                }
                                val targetApp = request.o
                                if (targetApp != null) {
                                    extras.put("target_app", targetApp.toString())
                                }
                                // If building the extras JSON throws, the event still goes out,
                                // just without the extras entry.
                                bundle.putString("6_extras", extras.toString())
                            } catch (e: JSONException) {
                            }
                            val appEventsLogger = loginLogger.a
                            if (t6.j0_2.c()) {
                                appEventsLogger.a.f(eventName, bundle)
                            }
                        } catch (e: Throwable) {
                            p7.a_2.a(loginLogger, e)
                        }
                    }
                }
                val loginRequestCode = k7.h_2.Login
                val requestCode = loginRequestCode.toRequestCode()
                val resultCallback = y_2(loginManager)
                // The result callback is registered under a lock on the callback manager class, so
                // concurrent registrations for the same request code do not interleave.
                synchronized(i_2::class.java) {
                    i_2.c.q(requestCode, resultCallback)
                }
                val intent = Intent()
                intent.setClass(o_2.b(), FacebookActivity::class.java)
                intent.action = request.d.toString()
                val requestBundle = Bundle()
                requestBundle.putParcelable("request", request)
                intent.putExtra("com.facebook.LoginFragment:Request", requestBundle)
                var started = false
                if (o_2.b().packageManager.resolveActivity(intent, 0) != null) {
                    try {
                        (activityDelegate.e as Activity).startActivityForResult(
                            intent,
                            loginRequestCode.toRequestCode()
                        )
                        started = true
                    } catch (e: ActivityNotFoundException) {
                    }
                }
                // If FacebookActivity cannot be resolved or started, the failure is logged as an
                // ERROR result and then rethrown out of onClick.
                if (!started) {
                    val exception =
                        FacebookException("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.")
                    a0_2.c(activityDelegate.e as Activity, r_2.ERROR, null, exception, false, request)
                    throw exception
                }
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

                        val activity = (activity as BaseActivity?)!!
                        // The sign-in client is built once per activity and reused later; when it
                        // already exists, the previous session is cleared first so the chooser
                        // runs again.
                        if (activity.sessionHandler == null) {
                            // Builds the default sign-in options with the extra scopes
                            val options = GoogleSignInOptions.n
                            com.google.android.play.core.appupdate.b_2.a0(options)
                            val set = HashSet(options.e)
                            val serverAuthCodeRequested = options.h
                            val forceCodeForRefreshToken = options.i
                            val idTokenRequested = options.g
                            val serverClientId = options.j
                            val account = options.f
                            val hostedDomain = options.k
                            val extensionHashMap = GoogleSignInOptions.j0(options.l)
                            val logSessionId = options.m
                            set.add(GoogleSignInOptions.q)
                            set.add(GoogleSignInOptions.o)
                            set.add(GoogleSignInOptions.p)
                            // The scope in r is removed only when the scope in s is also present,
                            // so the two never appear together in the final set.
                            if (set.contains(GoogleSignInOptions.s)) {
                                val excludedScope = GoogleSignInOptions.r
                                if (set.contains(excludedScope)) {
                                    set.remove(excludedScope)
                                }
                            }
                            // When an ID token is requested, the scope in q is kept, unless there
                            // is an account and the scope set is empty.
                            if (idTokenRequested && (account == null || !set.isEmpty())) {
                                set.add(GoogleSignInOptions.q)
                            }
                            val signInOptions = GoogleSignInOptions(
                                3,
                                ArrayList(set),
                                account,
                                idTokenRequested,
                                serverAuthCodeRequested,
                                forceCodeForRefreshToken,
                                serverClientId,
                                hostedDomain,
                                extensionHashMap,
                                logSessionId
                            )

                            activity.sessionHandler = j9.a_2(activity, signInOptions)

                        } else {
                            activity.clearSession()

                        }

                        val googleSignInClient =
                            activity.sessionHandler
                        val signInAction = googleSignInClient.f()
                        val signInIndex = signInAction - 1
                        // A zero here would make signInIndex negative, so the branch stops with an
                        // exception before building any intent.
                        if (signInAction == 0) {
                            throw NullPointerException()
                        }
                        val apiOptions = googleSignInClient.d
                        val clientContext = googleSignInClient.a
                        val intent: Intent
                        // signInIndex is signInAction minus one, so a value of 4 takes the plain
                        // sign-in intent, 3 the fallback, and anything else the no-implementation
                        // intent.
                        if (signInIndex != 2) {
                            if (signInIndex != 3) {
                                val signInOption = apiOptions as GoogleSignInOptions
                                j_2.a.e("getNoImplementationSignInIntent()")
                                intent = j_2.a(clientContext, signInOption)
                                intent.action =
                                    "com.google.android.gms.auth.NO_IMPL"
                            } else {
                                intent = j_2.a(clientContext, apiOptions as GoogleSignInOptions)
                            }
                        } else {
                            val signInOption = apiOptions as GoogleSignInOptions
                            j_2.a.e("getFallbackSignInIntent()")
                            intent = j_2.a(clientContext, signInOption)
                            intent.action =
                                "com.google.android.gms.auth.APPAUTH_SIGN_IN"
                        }

                        // The result comes back to the activity under request code 1003, not to
                        // this fragment, so the activity has to forward it to
                        // handleGoogleSignInResult.
                        activity.startActivityForResult(intent, 1003)
                    } else {
                        val fragmentManager = getFragmentManager()
                        val context = context
                        if (context != null) {
                            try {
                                val staticPageModal =
                                    ModalFactory.createButtonDialog(
                                        context.getString(R.string.label_important),
                                        context.getString(
                                            R.string.label_googlePlayServicesUnavailable
                                        ),
                                        context.getString(R.string.label_accept),
                                        R.drawable.modal_warning
                                    )
                                staticPageModal.closable = false
                                // The warning modal cannot be closed, and it is committed through
                                // a transaction and also shown as a sheet.
                                val staticTransition = androidx.fragment.app.a_2(fragmentManager!!)
                                staticTransition.f(0, staticPageModal, "Static Page", 1)
                                staticTransition.e(true)
                                staticPageModal.showSheet(fragmentManager, "y")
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
                appleLoginSheet.showSheet(activity!!.supportFragmentManager, "d")
            }
            R.id.tvSignIn -> {
                if (activity != null && activity!!.supportFragmentManager != null) {
                    val textView = v as TextView
                    AnalyticsTracker.getInstance()
                        .trackEvent(
                            "sign up form",
                            "sign up",
                            textView.text.toString()
                        )
                    val supportFragmentManager =
                        activity!!.supportFragmentManager
                    val loginFragmentTransition = androidx.fragment.app.a_2(supportFragmentManager)
                    loginFragmentTransition.f(
                        0,
                        RegisterFragment(),
                        "CreateAccount",
                        1
                    )
                    loginFragmentTransition.e(true)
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
                    val loginFragmentTransition = androidx.fragment.app.a_2(supportFragmentManager)
                    val loginFragment = LoginFragment()
                    // The email login sheet receives this sheet's arguments, including the source.
                    loginFragment.arguments = arguments
                    loginFragmentTransition.f(
                        0,
                        loginFragment,
                        "Login",
                        1
                    )
                    loginFragmentTransition.e(true)
                }
            }
        }
    }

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
