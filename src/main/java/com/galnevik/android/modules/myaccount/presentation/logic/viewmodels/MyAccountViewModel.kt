package com.galnevik.android.modules.myaccount.presentation.logic.viewmodels

import account.AddressMapper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.menu.MenuItemMapper
import account.model.FlagProvider
import app.address.actions.LoadedMyAccountState
import app.address.actions.MyAccountAction
import app.address.actions.MyAccountEvent
import app.address.actions.MyAccountUiState
import app.address.actions.NoOpState
import app.address.actions.ShowError
import app.address.actions.ShowLoaderDialog
import states.GuestMyAccountState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.notification.usecase.GetEmailSubscriptionUseCase
import app.usecase.SyncUseCase
import app.location.BenefitsGatedUseCase
import accountdomain.StoreConfigUseCase
import accountdomain.MenuUseCase
import app.location.UserRequiredUseCase
import app.location.UserUseCase
import app.myaccount.coroutines.SyncMarketingConsentAction

class MyAccountViewModel(
    val makeLogout: UserUseCase,
    private val getMenu: MenuUseCase,
    val getCmrPoints: BenefitsGatedUseCase,
    val getUserProfile: UserRequiredUseCase,
    val isOtpRequired: SyncUseCase,
    val isValidateAccountOtpEnabled: StoreConfigUseCase,
    private val getUnReadNotificationCount: GetEmailSubscriptionUseCase,
    private val builder: MenuItemMapper,
    private val reducer: AddressMapper,
) : ViewModel() {

    // The loader is shown inside the guarded block, so a failure there is reported as well.
    suspend fun withLoading(action: suspend () -> Unit) {
        runCatching {
            eventChannel.emit(ShowLoaderDialog(true))
            action()
        }
            .onFailure {
                eventChannel.emit(ShowError(it.localizedMessage.orEmpty()))
            }
        // Runs after success and failure alike, so the loader is always hidden once the action
        // ends, whether or not an error was shown first.
        eventChannel.emit(ShowLoaderDialog(false))
    }

    /**
     * MutableSharedFlow with no replay or buffer: emit suspends until every collector takes the
     * intent, and an intent sent while nothing collects is dropped.
     */
    val intentChannel = MutableSharedFlow<MyAccountAction>()
    val eventChannel = MutableSharedFlow<Any>()
    val eventFlow = eventChannel.asSharedFlow()
    /**
     * Each intent is folded into the last state by reducer.reduce, starting from NoOpState;
     * Eagerly starts collecting in viewModelScope at construction, so intents are taken before the
     * screen subscribes.
     */
    val state = flow {
        intentChannel
            .onSubscription { }
            .collect { emit(it) }
    }.scan<MyAccountAction, MyAccountUiState>(NoOpState.FIRST) { state, intent ->
        when (intent) {
            MyAccountEvent.LoadUserInfo -> loadUserInfo(state)
            // A new account: the store's validate-account check, whose event opens the OTP sheet.
            MyAccountEvent.ShowOtpValidateAccount -> state.also { withLoading { SyncMarketingConsentAction(this)() } }
            // A guest (or signed out): the guest's screen with the guest's menu.
            MyAccountEvent.RefreshRequested -> loadGuestMenu()
            else -> reducer.reduce(state, intent)
        }
    }
        .stateIn(viewModelScope, SharingStarted.Eagerly, NoOpState.FIRST)

    /**
     * LoadUserInfo: the signed-in customer's profile, and the account menu read for the customer's
     * name and mapped to its options; a failure shows its error and keeps the state.
     */
    private suspend fun loadUserInfo(state: MyAccountUiState): MyAccountUiState {
        var loaded = state
        withLoading {
            val customer = getUserProfile.execute()
            loaded = LoadedMyAccountState(customer, builder.toMenuItems(getMenu.execute(customer.firstName).filterIsInstance<FlagProvider>()))
        }
        return loaded
    }

    /** RefreshRequested: the account menu as it is given a guest; a failure shows its error. */
    private suspend fun loadGuestMenu(): MyAccountUiState {
        var loaded: MyAccountUiState = NoOpState.FIRST
        withLoading {
            loaded = GuestMyAccountState(builder.toMenuItems(getMenu.execute(null).filterIsInstance<FlagProvider>()))
        }
        return loaded
    }

    fun handleIntent(intent: MyAccountAction) {
        // emit may suspend while collectors are busy, so it runs in a coroutine and callers never
        // block; the order of intents launched at once is not guaranteed.
        viewModelScope.launch {
            intentChannel.emit(intent)
        }
    }

    fun emitIntent(intent: MyAccountAction) = handleIntent(intent)

    /** The screen sends its events here; each is handled as an intent. */
    fun onEvent(event: MyAccountAction) = handleIntent(event)

    /** The screen's name for state. */
    val uiState get() = state
}
