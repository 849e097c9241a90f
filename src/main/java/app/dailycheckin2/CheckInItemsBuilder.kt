package app.dailycheckin2

import app.checkin.model.CheckInAction
import app.dailycheckin.SaleRuleCheckInSource
import app.myaccount.repository.UserAccountRepository
import app.store.StoreConfig
import country.settings.Country
import homedata.HomeRepository
import popupmodel.DailyCheckInPopUp
import popupmodel.PopUp
import popupmodel.RateAppPopUp

/**
 * Works out which pop-ups the home screen launches once it has loaded.
 */
class CheckInItemsBuilder(
    val storeConfig: StoreConfig,
    val country: Country,
    val repository: HomeRepository,
    val userRepository: UserAccountRepository,
    val campaignRepository: SaleRuleCheckInSource
) {
    suspend fun collectCheckInItems(): Set<PopUp> {
        val popUps = linkedSetOf<PopUp>()
        // Opening home counts as a session for the rate-app reminder.
        if (repository.updateReminderCounters()) {
            popUps.add(RateAppPopUp)
        }
        // A check-in that cannot be read shows no invitation; the rate-app pop-up still shows.
        val checkIn = runCatching { campaignRepository.getCheckInStatus() }.getOrNull()
        if (checkIn?.action == CheckInAction.CHECK_IN) {
            popUps.add(DailyCheckInPopUp(userRepository.isConnected()))
        }
        return popUps
    }
}
