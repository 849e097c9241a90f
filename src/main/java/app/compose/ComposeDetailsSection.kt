package app.compose

import account.model.CmrPoints
import account.model.UserProfile
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.address.actions.LoadedMyAccountState
import app.address.actions.MenuOptionUi
import app.address.actions.MyAccountAction
import app.address.actions.MyAccountEvent
import app.address.actions.MyAccountUiState
import app.address.actions.NoOpState
import app.address.actions.OpenCmrPoints
import app.address.actions.ShowError
import app.address.actions.ShowOtpDialogCreateAccount
import app.ui.compose.FeedbackType
import app.ui.compose.SnackBarHost
import app.ui.compose.SnackBarHostState
import states.GuestMyAccountState
import com.galnevik.android.R
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.MyAccountViewModel

/**
 * The my-account screen in Compose: the collector of the view model's one-off events and the
 * screen itself.
 */
object ComposeDetailsSection {

    /**
     * Collects the view model's events while this is in the composition: an error shows in the
     * snack bar, the CMR points go to [onNavigate] with the user's profile, and the account's OTP
     * check (asked for, or a new account not yet validated) goes to [onRetry]. A sign-out runs
     * [onSuccess] (the host's sign-out hooks) and shows the screen again.
     */
    @Composable
    fun observeEvents(
        viewModel: MyAccountViewModel,
        snackBarHostState: SnackBarHostState,
        onSuccess: () -> Any?,
        onNavigate: (CmrPoints?, UserProfile) -> Any?,
        onRetry: () -> Any?,
    ) {
        LaunchedEffect(viewModel) {
            viewModel.eventFlow.collect { event ->
                when (event) {
                    is ShowError -> snackBarHostState.showSnackBar(FeedbackType.Error, event.message)
                    is OpenCmrPoints -> onNavigate(event.cmrPoints, event.userInfo)
                    MyAccountEvent.ShowOtpValidateAccount -> onRetry()
                    is ShowOtpDialogCreateAccount -> if (!event.isAccountValidated) onRetry()
                    MyAccountEvent.RefreshRequested -> {
                        onSuccess()
                        viewModel.handleIntent(MyAccountEvent.RefreshRequested)
                    }
                }
            }
        }
    }

    /**
     * The screen: a bar with the title and the cart's count, then the guest's sign-in prompt or the
     * signed-in customer's account and menu, and the snack bar at the bottom. Menu options reach [onMenuClick] and screen events [onEvent].
     */
    @Composable
    fun render(
        state: MyAccountUiState,
        snackBarHostState: SnackBarHostState,
        cartItemsCount: Int,
        onCartClick: () -> Any?,
        onEvent: (MyAccountAction) -> Any?,
        onMenuClick: (MenuOptionUi) -> Any?,
        onCreateAccount: () -> Any?,
        onLogin: () -> Any?,
    ) {
        Box(Modifier.fillMaxSize()) {
            Column(Modifier.fillMaxSize()) {
                Row(
                    Modifier.fillMaxWidth().padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        stringResource(R.string.label_tabMyAccount),
                        Modifier.weight(1f),
                        style = MaterialTheme.typography.h6,
                    )
                    Text(
                        stringResource(R.string.label_cart) + " " + cartItemsCount,
                        Modifier.clickable { onCartClick() }.padding(8.dp),
                    )
                }
                // A state that carries no account data is the guest's: sign in or create one, then
                // the guest's menu.
                if (state is NoOpState || state is GuestMyAccountState) {
                    Column(
                        Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        Text(stringResource(R.string.label_loginNeeded))
                        Button(onClick = { onLogin() }, modifier = Modifier.fillMaxWidth()) {
                            Text(stringResource(R.string.label_myAccountSignIn))
                        }
                        OutlinedButton(onClick = { onCreateAccount() }, modifier = Modifier.fillMaxWidth()) {
                            Text(stringResource(R.string.label_myAccountCreateAccount))
                        }
                        if (state is GuestMyAccountState) options(state.options, onMenuClick)
                    }
                }
                // A signed-in customer's account: the name and e-mail, then the menu's options.
                if (state is LoadedMyAccountState) {
                    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
                        Text(state.customer.firstName + " " + state.customer.lastName, style = MaterialTheme.typography.h6)
                        Text(state.customer.email)
                        options(state.options, onMenuClick)
                    }
                }
            }
            Box(Modifier.align(Alignment.BottomCenter)) {
                SnackBarHost(snackBarHostState)
            }
        }
    }

    /** The menu's options; headers (not selectable) are plain titles. */
    @Composable
    private fun options(options: List<MenuOptionUi>, onMenuClick: (MenuOptionUi) -> Any?) {
        for (option in options) {
            if (option.label.isEmpty()) continue
            if (option.isSelectable) {
                Text(option.label, Modifier.fillMaxWidth().clickable { onMenuClick(option) }.padding(vertical = 12.dp))
            } else {
                Text(option.label, Modifier.padding(top = 16.dp), style = MaterialTheme.typography.subtitle1)
            }
        }
    }
}
