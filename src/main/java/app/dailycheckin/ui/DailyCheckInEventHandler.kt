/*
 * Turns one-shot check-in events into animated dialogs shown on the fragment's child fragment
 * manager under the tag "SuccessOk". A progress event reports the event end date and its
 * daysToFinish count, and a completion event reports the formatted coupon and its remaining time.
 * Fragment members such as getString, navigator and childFragmentManager are reached through
 * with(fragment).
 */
package app.dailycheckin.ui

import com.galnevik.android.R
import com.galnevik.android.modules.dailycheckin.presentation.ui.DailyCheckInFragment
import dailycheckin.flow.DailyCheckInEvent
import dailycheckin.flow.CountdownFormatter
import dailycheckin.flow.ShowModalCheckInCompleted
import dailycheckin.flow.ShowModalCheckInEvent
import dialogs.AnimDialogFactory
import java.time.format.DateTimeFormatter

class DailyCheckInEventHandler(private val fragment: DailyCheckInFragment) {
    fun handle(event: DailyCheckInEvent) {
        with(fragment) {
            // Any other event type does nothing.
            when (event) {
                is ShowModalCheckInEvent -> {
                    val daily = event.event
                    // Formats the end date as day and month name in the default locale, so the 5th
                    // becomes "05 de " followed by the month.
                    val dateFinish = daily.dateFinishEvent
                        .let { DateTimeFormatter.ofPattern("dd 'de' MMMM").format(it.date) }

                    AnimDialogFactory.newInstance(
                        getString(R.string.label_dailyCheckIn_dialogDailyTitle),
                        getString(
                            R.string.label_dailyCheckIn_dialogDailyDesc,
                            dateFinish,
                            daily.daysToFinish.toString()
                        ),
                        "animations/day_to_day_ok.json"
                    ).show(childFragmentManager, "SuccessOk")
                }
                is ShowModalCheckInCompleted -> {
                    val daily = event.event
                    // run makes CountdownFormatter the receiver, so its formatRemainingDays
                    // extension on the coupon resolves.
                    val finishDate = CountdownFormatter.run {
                        daily.coupon.formatRemainingDays()
                    }
                    val couponValue = navigator.format(daily.coupon)

                    // The completion path passed here is the same string AnimDialogFragment
                    // compares against to apply its larger dimensions.
                    AnimDialogFactory.newInstance(
                        getString(R.string.label_dailyCheckIn_dialogCompletedTitle),
                        getString(
                            R.string.label_dailyCheckIn_dialogCompletedDesc,
                            couponValue, finishDate
                        ),
                        "animations/daily_completed.json"
                    ).show(childFragmentManager, "SuccessOk")
                }
            }
        }
    }
}
