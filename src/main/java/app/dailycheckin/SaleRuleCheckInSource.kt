/*
 * Builds daily check-in data from the first sale-rule campaign in the injected list. Each method
 * builds a service call from this source and that campaign, runs it through apiCall inside a
 * coroutineScope, and maps the reply. Progress becomes numbered days plus a state, and status
 * becomes an event. An empty list returns the DEFAULT value with no call.
 */
package app.dailycheckin

import app.checkin.model.CheckInAction
import app.checkin.model.CheckInDay
import app.checkin.model.CheckInEvent
import app.checkin.model.DailyCheckIn
import app.checkin.model.CheckInState
import app.network.apiCall
import app.pricing.Coupon
import checkin.CheckInProvider
import com.galnevik.android.modules.dailycheckin.data.models.SaleRuleCampaignModel
import com.galnevik.android.modules.dailycheckin.data.source.SalesRuleCampaignApiService
import kotlinx.coroutines.coroutineScope
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toLocalDateTime
import dates.ExpirationDate
import converters.RatingConverter

class SaleRuleCheckInSource(
    private val mappings: RatingConverter,
    internal val service: SalesRuleCampaignApiService,
    private val saleRuleCampaignList: List<SaleRuleCampaignModel>
) : CheckInProvider {

    override suspend fun getCheckInProgress(): DailyCheckIn {
        // runCatching turns first() on an empty list into null.
        val campaign = saleRuleCampaignList.runCatching { first() }.getOrNull()

        return campaign?.run {
            val info = coroutineScope { apiCall(fetchCampaignInfoCall(this@SaleRuleCheckInSource, this@run)) }
            val calendarDays = info.requiredEvents ?: 0
            val currentCount = info.completedEvents ?: 0

            // Days are numbered from 1, and index i is checked when completed > i; with 5 required
            // and 2 completed, days 1 and 2 are checked.
            val days = List(calendarDays) {
                CheckInDay(
                    number = it + 1,
                    checked = currentCount > it
                )
            }

            // The comparison uses the raw nullable completedEvents, so a null count stays ACTIVE
            // even when zero days are required.
            val state = if (calendarDays == info.completedEvents)
                CheckInState.FINALIZED else CheckInState.ACTIVE

            DailyCheckIn(days, state)
        } ?: DailyCheckIn.DEFAULT
    }

    override suspend fun getCheckInStatus(): CheckInEvent {
        val campaign = saleRuleCampaignList.runCatching { first() }.getOrNull()

        return campaign?.run {
            val eventStatus = coroutineScope { apiCall(makeCampaignEventCall(this@SaleRuleCheckInSource, this@run)) }
            // The required count comes from the campaign rules, not the reply; with 7 required and
            // 3 completed, daysToFinish is 4.
            val spendLimit = rules?.eventsRequired ?: 0
            val totalEarnedEvents = eventStatus.completedEvents ?: 0
            val isEventValid = eventStatus.eventValid ?: false

            // COMPLETED needs a valid event and a non-null count equal to the required one; the
            // coupon prefers the reply's voucher over promisedVoucher and falls back to
            // Coupon.EMPTY.
            CheckInEvent(
                // Without a deadline from the server the current UTC date is used
                dateFinishEvent = ExpirationDate((eventStatus.deadline?.let { Instant.parse(it) } ?: Clock.System.now())
                    .toLocalDateTime(TimeZone.UTC).date.toJavaLocalDate()),
                daysToFinish = spendLimit - totalEarnedEvents,
                action =
                if (isEventValid && eventStatus.completedEvents != null
                    && spendLimit == eventStatus.completedEvents
                ) CheckInAction.COMPLETED
                else if (isEventValid) CheckInAction.CHECK_IN else CheckInAction.NO_EVENT,
                coupon = (eventStatus.voucher ?: promisedVoucher)?.let(mappings::toCoupon) ?: Coupon.EMPTY,
            )
        } ?: CheckInEvent.DEFAULT
    }
}
