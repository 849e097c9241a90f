package app.favorites.collection

import android.app.PendingIntent
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import androidx.appcompat.widget.m3_2
import androidx.appcompat.widget.s3_2
import androidx.fragment.app.b1_2
import collections.util.k0_2
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.internal.measurement.j3_2
import com.google.firebase.messaging.RemoteMessage
import com.galnevik.android.R.id as ViewId
import com.galnevik.android.model.customer.CustomerProfileModel
import com.galnevik.android.modules.favorites.presentation.ui.screens.FavoritesMainFragment
import com.galnevik.android.modules.home.presentation.ui.HomeFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.RegisterCmrPointsSheet
import com.galnevik.android.modules.myaccount.presentation.ui.screens.EditAddressFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.AddInvoiceDataFragment
import com.galnevik.android.modules.orders.presentation.ui.MyOrdersFragment
import com.galnevik.android.modules.reviews.presentation.business.viewmodels.ProductReviewSummaryViewModel
import com.galnevik.android.modules.reviews.presentation.ui.screens.ProductReviewSummaryFragment
import com.galnevik.android.views.BaseActivity
import com.salesforce.marketingcloud.InitializationStatus
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleReadyListener
import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.functions.Function1
import m1.a1_2
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util
import ta.Task
import w8.g2_2

/**
 * Each instance serves one callback, chosen by kind; target is cast to the type that kind expects,
 * so a mismatched pair fails with ClassCastException when the callback fires.
 */
class CheckoutFragmentHolder(val kind: Int, val target: Any?) :
    m3_2,
    b1_2,
    ta.g_2,
    xp.t_2,
    tp.s_2,
    ta.e_2,
    MarketingCloudSdk.InitializationListener,
    SFMCSdkReadyListener,
    EventListener.Factory,
    MarketingCloudSdk.WhenReadyListener,
    bd.f_2
{
    // Kind 0 builds the Crashlytics component; every other kind treats target as bd.r_2. It
    // returns null when the app's own package info cannot be read.
    override fun a(componentContainer: s3_2): Any? {
        return when (kind) {
            // Builds the Crashlytics component
            0 -> {
                val firebaseApp = componentContainer.b(mc.g_2::class.java) as mc.g_2

                val analyticsDeferred = componentContainer.i(ed.a_2::class.java)
                val analyticsProvider = componentContainer.i(qc.b_2::class.java)
                val remoteConfigProvider = componentContainer.b(ae.e_2::class.java) as ae.e_2

                firebaseApp.a()
                val applicationContext = firebaseApp.a
                val packageName = applicationContext.packageName

                val appData = ld.b_2(applicationContext)
                val dataCollection = g2_2(firebaseApp)

                val dependencyUtils: hd.s_2 = hd.s_2(
                    applicationContext,
                    packageName,
                    remoteConfigProvider,
                    dataCollection
                )

                val analytics: ed.b_2 = ed.b_2(analyticsDeferred)

                val analyticsCore: dd.b_2 = dd.b_2(analyticsProvider)

                val backgroundExecutor: ExecutorService = y5.a_2.g("Crashlytics Exception Handler")

                val assetManager: hd.m_2 = hd.m_2(
                    firebaseApp,
                    dependencyUtils,
                    analytics,
                    dataCollection,
                    dd.a_2(analyticsCore),
                    dd.a_2(analyticsCore),
                    appData,
                    backgroundExecutor,
                )

                firebaseApp.a()
                val defaultSettingsSpiUrl = firebaseApp.c.b
                val googleAppId = hd.e_2.o(applicationContext)
                val appInstallationUuid = j3_2(applicationContext)

                val installerPackageName: String
                val firebaseInstallationId: String?
                val buildId: String
                val displayVersion: String

                // The installer package name is the app's own package name. If its package info is
                // missing, nothing further is built.
                try {
                    installerPackageName = applicationContext.packageName
                    firebaseInstallationId = dependencyUtils.d()
                    val packageInfo = applicationContext.packageManager.getPackageInfo(installerPackageName, 0)
                    buildId = Integer.toString(packageInfo.versionCode)
                    val versionName = packageInfo.versionName
                    // A null versionName falls back to "0.0".
                    displayVersion = versionName ?: "0.0"
                } catch (e: PackageManager.NameNotFoundException) {
                    return null
                }

                val buildMetadata = s3_2(
                    defaultSettingsSpiUrl,
                    googleAppId,
                    firebaseInstallationId,
                    installerPackageName,
                    buildId,
                    displayVersion,
                    appInstallationUuid,
                    11,
                )

                val backoffPolicyExecutor: ExecutorService =
                    y5.a_2.g("com.google.firebase.crashlytics.startup")

                val settingsRequest = w4.q_2(11)

                val appBuildId = buildMetadata.i as String?
                val versionName = buildMetadata.j as String?
                val installationId = dependencyUtils.d()
                val schedulerExecutor = com.google.crypto.tink.shaded.protobuf.i_2(10)
                val schedulerId = nd.c_2(schedulerExecutor)
                val credentialProvider = nd.c_2(appData)
                val uuidGenerator = Locale.US
                // The fixed Locale.US keeps formatting independent of the device locale.
                val settingsUrl = String.format(
                    uuidGenerator,
                    "https://firebase-settings.crashlytics.com/spi/v2/platforms/android/gmp/%s/settings",
                    defaultSettingsSpiUrl
                )
                val settingsClient = oa.g_2(settingsUrl, settingsRequest)

                // The same pattern is stripped from manufacturer, model, incremental and release,
                // so the model string reads as "<manufacturer>/<model>" with those characters
                // removed.
                val normalizedRegex = hd.s_2.h.toRegex()
                val deviceModel = String.format(
                    uuidGenerator,
                    "%s/%s",
                    Build.MANUFACTURER.replace(normalizedRegex, ""),
                    Build.MODEL.replace(normalizedRegex, ""),
                )
                val deviceBuildId = Build.VERSION.INCREMENTAL.replace(normalizedRegex, "")
                val deviceName = Build.VERSION.RELEASE.replace(normalizedRegex, "")
                // SHA-1 over the sorted, normalized identifiers; empty input gives null
                val deviceIdentificationParameters = listOf<String?>(
                    hd.e_2.o(applicationContext),
                    defaultSettingsSpiUrl,
                    versionName,
                    appBuildId,
                )
                    .filterNotNull()
                    .map { it.replace("-", "").lowercase(Locale.US) }
                    .sorted()
                    .joinToString(separator = "")
                    .let { joined ->
                        if (joined.isNotEmpty()) {
                            // Inputs lose dashes and are lowercased before sorting, so "A-B" and
                            // "c" join as "abc" in either order. A missing SHA-1 provider yields
                            // "" rather than null.
                            try {
                                val digest = MessageDigest.getInstance("SHA-1")
                                digest.update(joined.toByteArray())
                                hd.e_2.s(digest.digest())
                            } catch (e: NoSuchAlgorithmException) {
                                ""
                            }
                        } else {
                            null
                        }
                    }

                val deviceResourceProductionStatus = hd.p_2.determineFrom(installationId).id

                val settingsDeviceProperties = nd.e_2(
                    defaultSettingsSpiUrl,
                    deviceModel,
                    deviceBuildId,
                    deviceName,
                    dependencyUtils,
                    deviceIdentificationParameters,
                    versionName,
                    appBuildId,
                    deviceResourceProductionStatus,
                )

                val settingsJsonAccessTokenProvider = a1_2(
                    applicationContext,
                    settingsDeviceProperties,
                    schedulerExecutor,
                    schedulerId,
                    credentialProvider,
                    settingsClient,
                    dataCollection
                )

                val activationResult: Task<*>

                // Cached settings are used directly only when the stored instance identifier matches
                val devMode = nd.b_2.USE_CACHE
                // Compares the stored "existing_instance_identifier" with field g of the device
                // properties built above.
                val sameInstance = (settingsJsonAccessTokenProvider.e as Context).getSharedPreferences(
                    "com.google.firebase.crashlytics",
                    0
                ).getString("existing_instance_identifier", "")
                    .equals((settingsJsonAccessTokenProvider.f as nd.e_2).g as String?)
                val useCache = if (sameInstance) settingsJsonAccessTokenProvider.j(devMode) else null
                // A usable result is published to both holders, the AtomicReference l and the task
                // source in m, before activation is set.
                if (useCache != null) {
                    (settingsJsonAccessTokenProvider.l as AtomicReference<Any?>).set(useCache)
                    ((settingsJsonAccessTokenProvider.m as AtomicReference<*>).get() as ta.j_2<Any?>).d(useCache)
                    activationResult = l6.d_2.u(null)
                } else {
                    // A second read with IGNORE_CACHE_EXPIRATION; any settings it returns are
                    // published now, before the task path below completes.
                    val cachedSettings = settingsJsonAccessTokenProvider.j(nd.b_2.IGNORE_CACHE_EXPIRATION)
                    if (cachedSettings != null) {
                        (settingsJsonAccessTokenProvider.l as AtomicReference<Any?>).set(cachedSettings)
                        ((settingsJsonAccessTokenProvider.m as AtomicReference<*>).get() as ta.j_2<Any?>)
                            .d(cachedSettings)
                    }

                    val dataCollectionArbiter = settingsJsonAccessTokenProvider.k as g2_2
                    val settingsTask = (dataCollectionArbiter.h as ta.j_2<*>).a
                    // Field f is read under lock a, while h is read without it.
                    val devModeTask = synchronized(dataCollectionArbiter.a) {
                        (dataCollectionArbiter.f as ta.j_2<*>).a
                    }

                    // Completes once either of the two tasks succeeds
                    val taskSource = ta.j_2<Any?>()
                    val completionListener = hd.w_2(0, taskSource)
                    // One listener is registered on both tasks, and both callbacks run on
                    // backoffPolicyExecutor.
                    settingsTask.g(backoffPolicyExecutor, completionListener)
                    devModeTask.g(backoffPolicyExecutor, completionListener)
                    activationResult = taskSource.a.q(
                        backoffPolicyExecutor,
                        nd.c_2(settingsJsonAccessTokenProvider),
                    )
                }

                activationResult.g(
                    backoffPolicyExecutor,
                    com.google.crypto.tink.shaded.protobuf.i_2(9),
                )

                val workerQueue = assetManager.m
                val fileStore = assetManager.i
                val _context = assetManager.a
                // The bool resource is tried first, then a string resource read with parseBoolean
                // ("TRUE" gives true, "yes" gives false). Missing context, resources or resource
                // all count as required.
                val crashlyticsRequiresBuild: Boolean = if (_context != null) {
                    val res = _context.resources
                    if (res != null) {
                        val resId =
                            hd.e_2.p(_context, "com.crashlytics.RequireBuildId", "bool")
                        if (resId > 0) {
                            res.getBoolean(resId)
                        } else {
                            val resId2 =
                                hd.e_2.p(_context, "com.crashlytics.RequireBuildId", "string")
                            if (resId2 > 0) java.lang.Boolean.parseBoolean(_context.getString(resId2)) else true
                        }
                    } else true
                } else true

                // Throws IllegalStateException out of a when a build ID is required but
                // buildMetadata.f is null or empty.
                check(!crashlyticsRequiresBuild || !TextUtils.isEmpty(buildMetadata.f as String?)) {
                    "The Crashlytics build ID is missing. This occurs when Crashlytics tooling is absent from your app's build configuration. Please review Crashlytics onboarding instructions and ensure you have a valid Crashlytics account."
                }

                hd.c_2(assetManager.h)
                val taskExecutor = hd.c_2.b

                // Any exception in this block clears assetManager.g and makes the launch result
                // false.
                val launchResult: Boolean = try {
                    assetManager.f = j3_2(
                        "crash_marker",
                        fileStore,
                        15,
                    )
                    assetManager.e = j3_2(
                        "initialization_marker",
                        fileStore,
                        15,
                    )

                    val _appData = ld.b_2(taskExecutor, fileStore, workerQueue)
                    val _dependencyUtils = id.c_2(fileStore)

                    val _logStorage = hd.v_2.b(
                        assetManager.a,
                        assetManager.h,
                        assetManager.i,
                        buildMetadata,
                        _dependencyUtils,
                        _appData,
                        h0.b_2(arrayOf<od.a_2>(l6.l_2(10, 18))),
                        settingsJsonAccessTokenProvider,
                        assetManager.c,
                    )

                    assetManager.g = hd.j_2(
                        assetManager.a,
                        assetManager.m,
                        assetManager.h,
                        assetManager.b,
                        assetManager.i,
                        assetManager.f,
                        buildMetadata,
                        _appData,
                        _dependencyUtils,
                        _logStorage,
                        assetManager.n,
                        assetManager.k,
                    )

                    val initializationMarker = assetManager.e
                    val markerName = initializationMarker.f as String
                    val markerStore = initializationMarker.e as ld.b_2
                    // Existence is read before the task queued next is submitted, so it reflects
                    // the files as this launch found them.
                    val didCrashOnPreviousExecution = File(markerStore.f as File, markerName).exists()

                    val didCrashTask = workerQueue.m(hd.l_2(assetManager, 1))
                    // Both the task's result and any failure while waiting on it are discarded.
                    try {
                        hd.x_2.a(didCrashTask) as Boolean?
                    } catch (e: Exception) {
                    }

                    val logger = assetManager.g
                    // The previous handler must be read before the replacement is installed;
                    // reading it afterwards would return the new handler itself.
                    val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
                    logger.e.m(
                        w3.e_2(
                            logger,
                            taskExecutor,
                            10,
                        ),
                    )

                    val job = te.c_2(26, logger)
                    val handler = hd.o_2(job, settingsJsonAccessTokenProvider, previousHandler, logger.j)
                    logger.m = handler
                    Thread.setDefaultUncaughtExceptionHandler(handler)

                    // No marker gives true. With a marker but no connection, the result is also
                    // true. Only the path that submits work below gives false.
                    if (!didCrashOnPreviousExecution) {
                        true
                    } else {
                        // 0 is PERMISSION_GRANTED. Without ACCESS_NETWORK_STATE the device is
                        // assumed connected.
                        val connected =
                            if (_context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0) {
                                val activeNetworkInfo: NetworkInfo? =
                                    (_context.getSystemService("connectivity") as ConnectivityManager)
                                        .activeNetworkInfo
                                activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
                            } else {
                                true
                            }

                        if (!connected) {
                            true
                        } else {
                            val utl = com.google.android.material.textfield.j_2(
                                11,
                                assetManager,
                                settingsJsonAccessTokenProvider,
                            )

                            val futureFromRunnable =
                                assetManager.l.submit(utl)

                            // Waits at most four seconds for the submitted work
                            try {
                                futureFromRunnable.get(4, TimeUnit.SECONDS)
                            } catch (e: InterruptedException) {
                            } catch (e: ExecutionException) {
                            } catch (e: TimeoutException) {
                            }

                            // False whether the wait finished, timed out, was interrupted or
                            // failed.
                            false
                        }
                    }
                } catch (e: Exception) {
                    assetManager.g = null
                    false
                }

                // The launch result travels with assetManager and the settings provider to work
                // run on backoffPolicyExecutor.
                l6.d_2.g(
                    backoffPolicyExecutor,
                    m9.k_2(launchResult, assetManager, settingsJsonAccessTokenProvider, 1)
                )

                dd.c_2(assetManager)
            }

            else -> with(target as bd.r_2) {
                val context = componentContainer.b(Context::class.java) as Context
                val mcsdkConfig = (componentContainer.b(mc.g_2::class.java) as mc.g_2).d()
                val marketingListeners = componentContainer.n(xd.d_2::class.java)
                val sdkModules = componentContainer.d(te.b_2::class.java)
                val workerQueue = componentContainer.h(this) as Executor
                xd.c_2(context, mcsdkConfig, marketingListeners, sdkModules, workerQueue)
            }
        }
    }

    // Kind 1 records an event on the home view model and navigates to the daily check-in. Other
    // kinds handle the review summary result.
    override fun b(bundle: Bundle, requestKey: String) {
        when (kind) {
            1 -> with(target as HomeFragment) {
                viewModel.b(al.c_2.b)
                androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(
                    ViewId.action_homeTabs_to_dailyCheckIn,
                    null,
                    null,
                )
            }

            else -> with(target as ProductReviewSummaryFragment) {
                val viewModel: ProductReviewSummaryViewModel = this.viewModel
                // Any failure reading the state, including a value that is not to.o_2, counts as
                // no state.
                val viewState = runCatching {
                    k0_2.K(viewModel.stateHolder.b()) as to.o_2?
                }.getOrNull()
                // The coroutine is launched and the loader dismissed only for to.n_2. Any other
                // state leaves the loader shown.
                val canAckRestoredState = if (viewState is to.n_2) {
                    u6.m_2.d0(c7.j_2.b0(viewModel), null, null, xo.b_2(viewModel, viewState, null), 3)
                    true
                } else {
                    false
                }
                if (canAckRestoredState) loaderDialog.b()
            }
        }
    }

    // A successful task does nothing here. A failure without a ResolvableApiException reports
    // false at once.
    override fun onComplete(task: Task<*>) {
        val _tmp = (target as BaseActivity)

        if (!task.p()) {
            (task.k() as? ResolvableApiException)?.let {
                val exception = it
                try {
                    val resolution: PendingIntent? = (exception as ApiException).d.g
                    if (resolution != null) {
                        com.google.android.play.core.appupdate.b_2.a0(resolution)
                        // The outcome returns to the activity's onActivityResult with request code
                        // 1001.
                        _tmp.startIntentSenderForResult(resolution.intentSender, 1001, null, 0, 0, 0)
                    }
                } catch (e: IntentSender.SendIntentException) {
                    // Credentials Save Not Possible
                    oy.d_2.b().g(
                        sq.b0_2(
                            ug.e_2.SNACKBAR_WARNING,
                            "No fue posible guardar la credencial",
                        ),
                    )
                    // A resolution that cannot be started shows a warning snackbar and reports
                    // false.
                    _tmp.onCredentialSaveResult(false)
                }
            } ?: _tmp.onCredentialSaveResult(false)
        }
    }

    // Always returns true, so unhandled item ids are still consumed.
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (kind) {
            0 -> with(target as FavoritesMainFragment) {
                when (item.itemId) {
                    ViewId.cart -> androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(
                        ViewId.global_cartActivity,
                        null,
                        null,
                    )

                    ViewId.search -> androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(
                        ViewId.search,
                        null,
                        null,
                    )

                    // Opens the create-collection sheet in childFragmentManager under the tag
                    // "EditCollection".
                    ViewId.addCollection -> sb.j_2.B(
                        "",
                        rj.y_2.CREATE,
                    ).b1(
                        childFragmentManager,
                        "EditCollection",
                    )
                }

                true
            }

            else -> with(target as MyOrdersFragment) {
                when (item.itemId) {
                    ViewId.cart -> androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(
                        ViewId.global_cartActivity,
                        null,
                        null,
                    )
                }
                true
            }
        }
    }

    // target must be a Function1; the result is passed through unchanged.
    override fun onSuccess(result: Any?) {
        (target as Function1<Any?, Any?>).invoke(result)
    }

    override fun ready(sfmcSdk: SFMCSdk) {
        SFMCSdk.Companion.a(target as Array<Event>, sfmcSdk)
    }

    // Kinds 3 and 4 throw NullPointerException on a null value, because o!! is used.
    override fun x0(o: Any?) {
        when (kind) {
            3 -> with(target as AddInvoiceDataFragment) {
                federalTaxPayerCodeTextView?.text = o!!.toString()
            }

            4 -> with(target as EditAddressFragment) {
                coordinator.m?.text = o!!.toString()
            }

            else -> with(target as RegisterCmrPointsSheet) {
                // The parent is notified with an empty bundle only when one exists. T0 runs either
                // way.
                parentFragment?.let {
                    val parentFragment = it
                    dy.a_2.V(Bundle.EMPTY, parentFragment, "register_cmr_points_listener")
                }
                T0()
            }
        }
    }

    // Kind picks the target type: 0 is a push message, 1 a token, 2 a profile, 3 a module
    // listener, and any other kind an event.
    override fun ready(sdk: MarketingCloudSdk) {
        when (kind) {
            0 -> with(target as RemoteMessage) {
                sdk.pushMessageManager.handleMessage(this)
            }

            1 -> with(target as String) {
                try {
                    // A NullPointerException while setting the token is swallowed, and the token
                    // stays unset.
                    sdk.pushMessageManager.setPushToken(this)
                } catch (e: NullPointerException) {
                    e.localizedMessage
                }
            }

            2 -> with(target as CustomerProfileModel) {
                // The profile's uuid becomes the contact key. Edits take effect only on commit.
                val registrationEditor = sdk.registrationManager.edit()
                registrationEditor.setContactKey(uuid)
                registrationEditor.commit()
            }

            3 -> with(target as ModuleReadyListener) {
                MarketingCloudConfig.a(this, sdk)
            }

            else -> with(target as com.salesforce.marketingcloud.events.Event) {
                com.salesforce.marketingcloud.events.i_2.c(this, sdk)
            }
        }
    }

    override fun complete(status: InitializationStatus) {
        MarketingCloudConfig.b(
            target as ModuleReadyListener,
            status,
        )
    }

    // Each call gets a listener produced from the one shared target listener.
    override fun create(call: Call): EventListener = Util.b(target as EventListener, call)
}
