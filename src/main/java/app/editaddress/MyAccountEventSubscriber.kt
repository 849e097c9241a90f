/*
 * Handles sticky EventBus events on the main thread for a fragment: login results, text messages,
 * saved credentials, and requests to show the points-registration sheet or OTP account validation.
 * Each handler acts through the fragment's view model, its activity or a snackbar helper, then
 * removes its sticky event so it is not delivered again. Every handler except onLogin first checks
 * that the fragment is added and visible. When it is not, the handler returns early and leaves the
 * event sticky, so it is delivered again the next time a subscriber registers.
 */
package app.editaddress

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.address.actions.MyAccountEvent
import app.di.AppUtils
import app.events.ClearEvent
import app.events.CredentialEvent
import app.events.ResetEvent
import app.events.TextSourceEvent
import app.events.ToggleEvent
import app.extensions.lazySnackbarHelper
import logging.ErrorLogger
import app.ui.enums.SnackbarType
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.MyAccountViewModel
import com.galnevik.android.modules.myaccount.presentation.ui.screens.RegisterCmrPointsSheet
import com.galnevik.android.views.BaseActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.snackbar.SnackbarHelper

class MyAccountEventSubscriber(
    private val context: Context,
    private val fragment: Fragment,
    private val deepLinkManager: DeepLinkNavigator,
) {

    private val viewModel by fragment.viewModels<MyAccountViewModel>()

    private val messagePresenter: Lazy<SnackbarHelper> = lazySnackbarHelper(fragment)

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onLogin(loginEvent: ToggleEvent) {
        // The event is removed before the flag is checked, so a false login event is consumed too
        // and no deep link is handled.
        EventBus.getDefault().removeStickyEvent(loginEvent)
        if (loginEvent.flag) {
            viewModel.handleIntent(MyAccountEvent.LoadUserInfo)
            // A deep link is handled only after the user-info load has been requested, and only
            // when the fragment has arguments.
            fragment.arguments?.let { deepLinkManager.handleDeepLink(it) }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageReceived(simpleMessageEvent: TextSourceEvent?) {
        runCatching {
            // runCatching is inline, so this return leaves the whole function and skips the
            // removal below, keeping the event sticky.
            if (!isReadyToHandle()) {
                return
            }
            simpleMessageEvent?.apply {
                when (source) {
                    SnackbarType.SNACKBAR_SUCCESS -> {
                        messagePresenter.value.showSuccess(text)
                    }

                    SnackbarType.SNACKBAR_ERROR -> {
                        messagePresenter.value.showError(text)
                    }

                    else -> messagePresenter.value.view.apply {
                        AppUtils.showSnackbarSimple(
                            context,
                            SnackbarType.SNACKBAR_WARNING,
                            this,
                            text,
                            5000,
                        )
                    }
                }
            }
            // The event is removed only when the snackbar call did not throw; a failure is logged
            // and the event stays sticky.
            EventBus.getDefault().removeStickyEvent(simpleMessageEvent)
        }
            .onFailure { cause ->
                ErrorLogger.logException(cause)
            }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSaveCredentials(event: CredentialEvent?) {
        runCatching {
            if (!isReadyToHandle()) {
                return
            }
            (fragment.activity as? BaseActivity)?.saveCredential(event?.credential)
            // If the activity is not a BaseActivity, the credential is not saved, yet the event is
            // still consumed.
            EventBus.getDefault().removeStickyEvent(event)
        }
            .onFailure { cause ->
                ErrorLogger.logException(cause)
            }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSetFlagToShowCmrRegisterForm(event: ClearEvent) {
        if (!isReadyToHandle()) {
            return
        }
        if (AppUtils.isUserLoggedIn(context)) {
            val bottomSheet = RegisterCmrPointsSheet()
            bottomSheet.show(fragment.childFragmentManager, "Register CMR points")
        }
        // The event is removed even when no user is logged in and no sheet was shown; unlike the
        // handlers above, this handler catches no exceptions.
        EventBus.getDefault().removeStickyEvent(event)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onShowOtpValidateAccount(event: ResetEvent) {
        if (!isReadyToHandle()) {
            return
        }
        viewModel.handleIntent(MyAccountEvent.ShowOtpValidateAccount)
        EventBus.getDefault().removeStickyEvent(event)
    }

    private fun isReadyToHandle(): Boolean = fragment.isVisible && fragment.isAdded
}
