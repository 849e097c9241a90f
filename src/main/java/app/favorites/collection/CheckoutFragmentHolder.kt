/*
 * One class adapts callbacks from Firebase components, Play services tasks, fragment results,
 * LiveData, OkHttp and the Marketing Cloud SDK. Each callback picks its behaviour from the
 * constructor's kind and casts target to the type that branch needs, so a kind and target that
 * don't match throw ClassCastException at the cast. Those two immutable values are the only state.
 * Marketing Cloud setup runs through it twice: complete builds a second holder with kind 3 and
 * requests the SDK, and that holder's ready callback forwards the SDK to the module listener. A
 * credential save ends either in the system resolution dialog or in sticky sign-in events.
 */
package app.favorites.collection

import android.app.PendingIntent
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import app.collections.ItemAction
import app.events.LoadingStartedEvent
import app.events.LoginEvent
import app.events.TextSourceEvent
import app.events.ToggleEvent
import app.reviews.mvi.LoadReviewSummary
import app.ui.enums.SnackbarType
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController
import com.google.firebase.heartbeatinfo.HeartBeatConsumer
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.platforminfo.UserAgentPublisher
import com.galnevik.android.R.id as ViewId
import com.galnevik.android.model.customer.CustomerProfileModel
import com.galnevik.android.modules.favorites.presentation.ui.screens.FavoritesMainFragment
import com.galnevik.android.modules.home.presentation.ui.HomeFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.RegisterCmrPointsSheet
import com.galnevik.android.modules.myaccount.presentation.ui.screens.EditAddressFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.AddInvoiceDataFragment
import com.galnevik.android.modules.orders.presentation.ui.MyOrdersFragment
import com.galnevik.android.modules.reviews.presentation.ui.screens.ProductReviewSummaryFragment
import com.galnevik.android.views.BaseActivity
import com.salesforce.marketingcloud.InitializationStatus
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleReadyListener
import java.util.concurrent.Executor
import kotlin.jvm.functions.Function1
import okhttp3.Call
import okhttp3.EventListener
import org.greenrobot.eventbus.EventBus
import home.presentation.HomeLoadStart

/**
 * The same kind number means different things in different callbacks: kind 0 is Crashlytics in
 * create, the favorites menu in onMenuItemClick and a push message in ready(MarketingCloudSdk).
 */
class CheckoutFragmentHolder(val kind: Int, val target: Any?) :
    Toolbar.OnMenuItemClickListener,
    FragmentResultListener,
    OnCompleteListener<Void>,
    Observer<Any?>,
    OnSuccessListener<Any?>,
    MarketingCloudSdk.InitializationListener,
    SFMCSdkReadyListener,
    EventListener.Factory,
    MarketingCloudSdk.WhenReadyListener,
    ComponentFactory<Any?>
{
    // Kind 0 builds the Crashlytics component; every other kind treats target as the qualified
    // executor of the heart-beat component. It returns null when the app's own package info cannot
    // be read.
    override fun create(componentContainer: ComponentContainer): Any? {
        return when (kind) {
            // Builds the Crashlytics component
            0 -> {
                val firebaseApp = componentContainer.get(FirebaseApp::class.java)
                val applicationContext = firebaseApp.applicationContext

                // These are declared without values so the try can assign them; the catch returns,
                // so after the try all three are known to be set.
                val installerPackageName: String
                val buildId: String
                val displayVersion: String

                try {
                    installerPackageName = applicationContext.packageName
                    // Only basic package info is fetched (flags 0), which is enough for the
                    // version code and name.
                    val packageInfo = applicationContext.packageManager.getPackageInfo(installerPackageName, 0)
                    // versionCode is turned into decimal text, so code 57 becomes "57".
                    buildId = Integer.toString(packageInfo.versionCode)
                    val versionName = packageInfo.versionName
                    // A package without a version name is reported as "0.0".
                    displayVersion = versionName ?: "0.0"
                } catch (e: PackageManager.NameNotFoundException) {
                    return null
                }

                // Crashlytics is not served: its stand-in keeps the build and version and records
                // uncaught crashes before the handler installed before it runs.
                FirebaseCrashlytics.init(buildId, displayVersion)
            }

            else -> with(target as Qualified<*>) {
                val context = componentContainer.get(Context::class.java)
                val persistenceKey = componentContainer.get(FirebaseApp::class.java).persistenceKey
                // setOf gathers every registered heart-beat consumer, while the user-agent
                // publisher comes as a provider rather than an instance.
                val heartBeatConsumers = componentContainer.setOf(HeartBeatConsumer::class.java)
                val userAgentPublisher = componentContainer.getProvider(UserAgentPublisher::class.java)
                // Inside with, this is the Qualified target, so the executor is looked up by that
                // qualifier; the cast fails if the bound object is not an Executor.
                val workerQueue = componentContainer.get(this) as Executor
                DefaultHeartBeatController(context, persistenceKey, heartBeatConsumers, userAgentPublisher, workerQueue)
            }
        }
    }

    /**
     * Neither branch reads requestKey or bundle, so any result that arrives triggers the action.
     */
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (kind) {
            1 -> with(target as HomeFragment) {
                // The home load is dispatched before the navigation to the daily check-in action,
                // which passes no arguments, options or extras.
                viewModel.dispatch(HomeLoadStart)
                androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(
                    ViewId.action_homeTabs_to_dailyCheckIn,
                    null,
                    null,
                )
            }

            else -> with(target as ProductReviewSummaryFragment) {
                // The summary is asked for again, as the fragment's own login-result listener does.
                viewModel.dispatchIntent(LoadReviewSummary)
            }
        }
    }

    /**
     * A successful save does nothing here. On failure, a resolvable error with a resolution opens
     * the system dialog under request code 1001, and a resolvable error without one does nothing
     * further. Any other failure, including one with no exception, reports the save as not done.
     */
    override fun onComplete(task: Task<Void>) {
        val _tmp = (target as BaseActivity)

        if (!task.isSuccessful) {
            (task.exception as? ResolvableApiException)?.let {
                val exception = it
                try {
                    // ResolvableApiException is an ApiException, so this cast holds; its status
                    // may still carry no resolution.
                    val resolution: PendingIntent? = (exception as ApiException).status.resolution
                    if (resolution != null) {
                        // No fill-in intent is passed, and the flag mask, flag values and extra
                        // flags are all zero.
                        _tmp.startIntentSenderForResult(resolution.intentSender, 1001, null, 0, 0, 0)
                    }
                } catch (e: IntentSender.SendIntentException) {
                    // Credentials Save Not Possible
                    EventBus.getDefault().post(
                        TextSourceEvent(
                            SnackbarType.SNACKBAR_WARNING,
                            "No fue posible guardar la credencial",
                        ),
                    )
                    // After the warning snackbar, sign-in still goes on with saved set to false.
                    _tmp.onCredentialSaveResult(false)
                }
            } ?: _tmp.onCredentialSaveResult(false)
        }
    }

    /**
     * Every branch returns true, so the toolbar treats each click as handled, even for ids that no
     * branch matches.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (kind) {
            0 -> with(target as FavoritesMainFragment) {
                when (item.itemId) {
                    ViewId.cart -> androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(
                        ViewId.global_cartActivity,
                        null,
                        null,
                    )

                    // The search item navigates to the destination that shares its id.
                    ViewId.search -> androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(
                        ViewId.search,
                        null,
                        null,
                    )

                    // The editor gets an empty title and the CREATE action, and is shown in this
                    // fragment's child manager under the tag "EditCollection".
                    ViewId.addCollection -> EditCollectionFragment().apply {
                        arguments = bundleOf("COLLECTION_TITLE" to "", "IS_EDIT_COLLECTION" to ItemAction.CREATE)
                    }.show(
                        childFragmentManager,
                        "EditCollection",
                    )
                }

                true
            }

            else -> with(target as MyOrdersFragment) {
                // The orders menu reacts only to the cart item.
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

    /**
     * target must be a one-argument function. The result is passed through unchanged and the
     * function's return value is dropped.
     */
    override fun onSuccess(result: Any?) {
        (target as Function1<Any?, Any?>).invoke(result)
    }

    override fun ready(sfmcSdk: SFMCSdk) {
        // target must be an array of Event; it is handed on together with the ready SDK.
        SFMCSdk.Companion.a(target as Array<Event>, sfmcSdk)
    }

    /**
     * Kinds 3 and 4 use !!, so a null value throws NullPointerException. A missing view leaves
     * nothing set because of the safe calls.
     */
    override fun onChanged(o: Any?) {
        when (kind) {
            3 -> with(target as AddInvoiceDataFragment) {
                federalTaxPayerCodeTextView?.text = o!!.toString()
            }

            4 -> with(target as EditAddressFragment) {
                coordinator.inputField?.setText(o!!.toString())
            }

            else -> with(target as RegisterCmrPointsSheet) {
                // The parent is notified with an empty bundle only when one exists. The sheet closes
                // either way.
                parentFragment?.let {
                    val parentFragment = it
                    // The parent listens under the key "register_cmr_points_listener"; the empty
                    // bundle carries no data.
                    parentFragment.setFragmentResult("register_cmr_points_listener", Bundle.EMPTY)
                }
                dismiss()
            }
        }
    }

    override fun ready(sdk: MarketingCloudSdk) {
        // The kind picks what the ready SDK acts on: a push message, a push token, a contact key,
        // a module listener or an event.
        when (kind) {
            0 -> with(target as RemoteMessage) {
                sdk.pushMessageManager.handleMessage(this)
            }

            1 -> with(target as String) {
                try {
                    sdk.pushMessageManager.setPushToken(this)
                } catch (e: NullPointerException) {
                    e.localizedMessage
                }
            }

            2 -> with(target as CustomerProfileModel) {
                val registrationEditor = sdk.registrationManager.edit()
                // The customer's uuid becomes the contact key, and commit applies the edit.
                registrationEditor.setContactKey(uuid)
                registrationEditor.commit()
            }

            3 -> with(target as ModuleReadyListener) {
                // Kind 3 is the holder built in complete, so the module listener gets the SDK only
                // after a usable initialization.
                ready(sdk)
            }

            else -> with(target as com.salesforce.marketingcloud.events.Event) {
                // Any other kind tracks target as a Marketing Cloud event.
                sdk.eventManager.track(this)
            }
        }
    }

    // A usable SDK is handed to the module listener once it is ready (kind 3 above).
    override fun complete(status: InitializationStatus) {
        if (status.isUsable) {
            // With an unusable status, nothing is requested and the module listener is not called
            // from here.
            MarketingCloudSdk.requestSdk(CheckoutFragmentHolder(3, target as ModuleReadyListener))
        }
    }

    // The save ended without the system dialog: the sign-in goes on as onActivityResult does for
    // request code 1001, with the saved flag false.
    private fun BaseActivity.onCredentialSaveResult(saved: Boolean) {
        // Sticky posts stay on the bus, so subscribers that register afterwards still get the
        // toggle, the loading start and the login event, which are posted in that order.
        EventBus.getDefault().postSticky(ToggleEvent(saved))
        EventBus.getDefault().postSticky(LoadingStartedEvent())
        EventBus.getDefault().postSticky(LoginEvent())
    }

    // Each call gets the one shared target listener.
    override fun create(call: Call): EventListener = target as EventListener
}
