/*
 * Renders each DailyCheckInState onto the fragment's view binding. Loading only turns the loading
 * indicator on, and every other branch turns it off first. The two showing branches fill the
 * texts, coupon card, day grid and related products, while Error hides the content and shows a
 * retry view. Those branches read binding!!, so handle must only run while the fragment's view
 * exists. Each showing state builds a fresh day adapter and layout manager and pushes products
 * into the fragment's shared related-product adapter.
 */
package app.dailycheckin.ui

import app.adapter.DailyCheckInAdapter
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.galnevik.android.R
import com.galnevik.android.modules.dailycheckin.presentation.ui.DailyCheckInFragment
import dailycheckin.flow.CountdownFormatter
import dailycheckin.flow.DailyCheckInState
import dailycheckin.flow.ShowingCheckInCompleted
import dailycheckin.flow.ShowingCheckInInfo
import java.time.format.DateTimeFormatter
import kotlinx.datetime.toJavaLocalDate

class DailyCheckInStateHandler(private val fragment: DailyCheckInFragment) {
    fun handle(state: DailyCheckInState) {
        with(fragment) {
            when (state) {
                DailyCheckInState.Loading ->
                    DailyCheckInFragment.setLoadingState(fragment, true)

                is ShowingCheckInInfo -> with(binding!!) {
                    DailyCheckInFragment.setLoadingState(fragment, false)
                    val daily = state.dailyCheckIn
                    val event = state.event

                    // Total days as a string, so 7 days give "7".
                    val daysCount = daily.days.count().toString()
                    val couponValue = navigator.format(event.coupon)
                    // Counts unchecked days, so 7 days with 3 checked give 4.
                    val daysToFinish = daily.days.sumBy { if (!it.checked) 1 else 0 }
                    // Day and month name in the default locale, with no year, unlike the completed
                    // branch.
                    val finishDate = DateTimeFormatter.ofPattern("dd 'de' MMMM")
                        .format(event.dateFinishEvent.date)

                    // The title shows the total day count, while the days-left line below shows
                    // the unchecked count.
                    tvTitle.text = getString(R.string.label_dailyCheckIn_titleMessage, daysCount)
                    tvDescription.text = HtmlCompat.fromHtml(
                        getString(
                            R.string.label_dailyCheckIn_viewDescription,
                            daysCount,
                            finishDate,
                            couponValue
                        ),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )

                    // Rendered as HTML, like the description, with the unchecked count and the
                    // formatted coupon.
                    tvDaysLeft.text = HtmlCompat.fromHtml(
                        getString(
                            R.string.label_dailyCheckIn_daysLeft,
                            daysToFinish.toString(),
                            couponValue
                        ),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )

                    tvCouponCode.text = event.coupon.code
                    tvCouponDiscount.text = getString(R.string.label_couponDiscount, couponValue)
                    // Hidden in this state, and the completed branch fills and shows it.
                    tvCouponValidity.visibility = View.GONE

                    // A new adapter replaces the old one on each state, so the grid mirrors this
                    // state's day list.
                    val adapter = DailyCheckInAdapter(state.dailyCheckIn.days)
                    rvDays.adapter = adapter
                    // Days run in rows that wrap onto new lines, with each row centered and items
                    // centered across it.
                    rvDays.layoutManager = FlexboxLayoutManager(
                        context,
                        FlexDirection.ROW,
                        FlexWrap.WRAP
                    ).apply {
                        alignItems = AlignItems.CENTER
                        justifyContent = JustifyContent.CENTER
                    }

                    state.relatedProducts.let {
                        // A null or empty list hides both the header and the list. Otherwise the
                        // shared adapter gets the list and redraws every row.
                        if (it.isNullOrEmpty()) {
                            layoutProductHeader.visibility = View.GONE
                            rvRelatedProducts.visibility = View.GONE
                        } else {
                            layoutProductHeader.visibility = View.VISIBLE
                            rvRelatedProducts.visibility = View.VISIBLE
                            relatedProductAdapter.products = it
                            relatedProductAdapter.notifyDataSetChanged()
                        }
                    }
                }
                is ShowingCheckInCompleted -> with(binding!!) {
                    DailyCheckInFragment.setLoadingState(fragment, false)
                    // All coupon texts in this branch come from the coupon carried by the state's
                    // event.
                    val coupon = state.event.coupon
                    val couponValue = navigator.format(coupon)
                    // This countdown text goes into the description, while finishDate below feeds
                    // the validity line.
                    val validHours = CountdownFormatter.run { coupon.formatRemainingDays() }
                    // Falls back to an empty string when validUntil or its date is null. Otherwise
                    // the 9th gives "09 de " plus the month, then "del" and the four-digit year.
                    val finishDate =
                        coupon.validUntil?.date?.let {
                            DateTimeFormatter.ofPattern("dd 'de' MMMM 'del' yyyy").format(it.toJavaLocalDate())
                        } ?: ""

                    tvTitle.text = getString(R.string.label_dailyCheckIn_completedTitle)
                    tvDescription.text = HtmlCompat.fromHtml(
                        getString(
                            R.string.label_dailyCheckIn_completedDesc,
                            couponValue,
                            validHours
                        ),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    // The days-left line is hidden once the check-in is complete.
                    tvDaysLeft.visibility = View.GONE
                    tvCouponCode.text = coupon.code
                    tvCouponDiscount.text = getString(R.string.label_couponDiscount, couponValue.toString())
                    tvCouponValidity.text = getString(R.string.label_dailyCheckIn_couponValidity, finishDate)
                    tvCouponValidity.visibility = View.VISIBLE
                    // The coupon card gets a white rounded background and a fully opaque icon
                    // tinted with the accent color.
                    containerCoupon.setBackgroundResource(R.drawable.borders_rounded_white)
                    ivCoupon.apply {
                        alpha = 1.0f
                        setColorFilter(
                            ContextCompat.getColor(requireContext(), R.color.accent)
                        )
                    }
                    btnViewCoupon.visibility = View.VISIBLE
                    viewCouponDivider.visibility = View.VISIBLE
                    tvViewCoupon.visibility = View.VISIBLE
                    // The listener captures this state's coupon, so a later completed state
                    // replaces it with its own.
                    btnViewCoupon.setOnClickListener { openCoupon(coupon) }

                    // Same day-grid setup as the info branch.
                    val adapter = DailyCheckInAdapter(state.dailyCheckIn.days)
                    rvDays.adapter = adapter
                    rvDays.layoutManager = FlexboxLayoutManager(
                        context,
                        FlexDirection.ROW,
                        FlexWrap.WRAP
                    ).apply {
                        alignItems = AlignItems.CENTER
                        justifyContent = JustifyContent.CENTER
                    }

                    state.relatedProducts.let {
                        if (it.isNullOrEmpty()) {
                            layoutProductHeader.visibility = View.GONE
                            rvRelatedProducts.visibility = View.GONE
                        } else {
                            layoutProductHeader.visibility = View.VISIBLE
                            rvRelatedProducts.visibility = View.VISIBLE
                            relatedProductAdapter.products = it
                            relatedProductAdapter.notifyDataSetChanged()
                        }
                    }
                }
                DailyCheckInState.Error ->
                    with(binding!!) {
                        DailyCheckInFragment.setLoadingState(fragment, false)
                        // Hides the whole content area and shows the included error view in its
                        // place.
                        scrollViewContainer.visibility = View.GONE
                        incErrorView.root.visibility = View.VISIBLE
                        // Retry calls the fragment's handleUnlinkFragment with true.
                        incErrorView.llRetry.setOnClickListener {
                            handleUnlinkFragment(true)
                        }
                    }
            }
        }
    }
}
