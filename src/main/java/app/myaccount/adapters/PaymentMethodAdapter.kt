/*
 * Shows saved payment methods in a RecyclerView built from a list of Tagged entries.
 * getItemViewType returns each entry's tag. viewType 0 inflates the title layout into a
 * PaymentTitleViewHolder, and every other value inflates the payment card into a CardViewHolder.
 * onBindViewHolder picks a branch by entry kind and casts the holder, so an entry's tag must match
 * the holder its branch expects or the cast throws. Because a recycled holder keeps views set by a
 * previous entry, each card branch sets visibility, icons and clickability itself. Taps go to
 * onItemClick.
 */
package app.myaccount.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import bindings.PaymentMethodItemBinding
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.input.MultiLambda
import card.CardBrandDetector
import androidx.viewbinding.ViewBindings
import com.galnevik.android.R
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.datetime.LocalDate
import kotlinx.datetime.toJavaLocalDate
import mappings.MappingsHolder
import ui.binding.EmptyStateBinding

class PaymentMethodAdapter(
    val mappings: CardBrandDetector,
    val formatter: MappingsHolder
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<Tagged> = emptyList()
    /**
     * Tap callback for every row kind; defaults to MultiLambda.PAYMENT_NOTIFIER cast to the Tagged
     * callback type.
     */
    var onItemClick: (Tagged) -> Unit = MultiLambda.PAYMENT_NOTIFIER as (Tagged) -> Unit

    override fun getItemViewType(position: Int): Int {
        return items[position].tag
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Branches are tried in order. TagOne.instance is matched by equality rather than by type,
        // and an entry that matches no branch leaves the holder as it was.
        when (val item = items[position]) {
            is TitleItem -> with(holder as PaymentTitleViewHolder) {
                binding.label.setText(item.title)
            }
            is CreditCardItem -> with(holder as CardViewHolder) {
                (binding.card as CardView).isClickable = false
                (binding.ivAction as ImageView).setImageResource(R.drawable.nd_ic_trash_30)
                (binding.tvCardSubtitle as TextView).visibility = View.VISIBLE
                (binding.ivCardIcon as ImageView).setImageResource(mappings.iconFor(mappings.detectType(item.card.firstDigits)))
                (binding.tvCardSubtitle as TextView).text =
                    LocalDate.parse(item.card.expirationDate).toJavaLocalDate().format(DateTimeFormatter.ofPattern("MM/yy", Locale.ROOT))
                (binding.tvCardTitle as TextView).text = "**** ${item.card.lastDigits}"
                // The card itself was made unclickable above, so only the trash icon reports the
                // tap. The MM/yy subtitle comes from LocalDate.parse, which needs an ISO
                // year-month-day string and throws otherwise, uncaught here. Expired cards clear
                // that subtitle and show tvExpired. The else hides tvExpired again because a
                // reused holder may still show it.
                if (item.card.isExpired) {
                    (binding.tvExpired as TextView).isVisible = true
                    (binding.tvCardSubtitle as TextView).text = ""
                } else {
                    (binding.tvExpired as TextView).isVisible = false
                }
                (binding.ivAction as ImageView).setOnClickListener { onItemClick(item) }
            }
            // The add-card entry: the action icon loses its clickability and background so taps
            // land on the whole card, and the subtitle and expired label are hidden.
            TagOne.instance -> {
                with(holder as CardViewHolder) {
                    (binding.ivCardIcon as ImageView).setImageResource(R.drawable.ic_payments_32)
                    (binding.ivAction as ImageView).setImageResource(R.drawable.ic_add)
                    (binding.ivAction as ImageView).isClickable = false
                    (binding.ivAction as ImageView).background = null
                    (binding.tvCardTitle as TextView).setText(R.string.label_paymentMethod_addCard)
                    (binding.tvCardSubtitle as TextView).isVisible = false
                    (binding.tvExpired as TextView).isVisible = false
                    (binding.card as CardView).setOnClickListener { onItemClick(item) }
                }
            }
            is PaypalItem -> {
                with(holder as CardViewHolder) {
                    (binding.ivCardIcon as ImageView).setImageResource(R.drawable.ic_icon_paypal)
                    (binding.tvExpired as TextView).isVisible = false
                    // A registered account shows the email, and the name with each space-separated
                    // word passed through MultiLambda.CAPITALIZE_ITEM, with a trash icon whose tap
                    // uses type 0. Otherwise an add prompt fills the card, and a tap on the whole
                    // card uses type 1. Both types reach onItemClick the same way.
                    if (item.isRegistered) {
                        (binding.ivAction as ImageView).setImageResource(R.drawable.nd_ic_trash_30)
                        (binding.card as CardView).isClickable = false
                        (binding.tvCardTitle as TextView).text = item.email
                        (binding.tvCardSubtitle as TextView).isVisible = true
                        (binding.tvCardSubtitle as TextView).text = item.name?.split(" ")?.joinToString(" ", transform = MultiLambda.CAPITALIZE_ITEM as (String) -> CharSequence)
                        (binding.ivAction as ImageView).setOnClickListener(ItemClickListener(this@PaymentMethodAdapter, item, 0))
                    } else {
                        (binding.ivAction as ImageView).setImageResource(R.drawable.ic_add)
                        (binding.ivAction as ImageView).isClickable = false
                        (binding.ivAction as ImageView).background = null
                        (binding.tvCardTitle as TextView).setText(R.string.label_paypalNotHasBillingAgreement)
                        (binding.tvCardSubtitle as TextView).isVisible = false
                        (binding.card as CardView).setOnClickListener(ItemClickListener(this@PaymentMethodAdapter, item, 1))
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType 0 is the title layout; any other value builds a payment card.
        return when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.mod_payment_method_title, parent, false)
                // tvTitle is the title layout's only required child; without it the exception
                // carries its resource name.
                val title: TextView? = ViewBindings.findChildViewById(view, R.id.tvTitle)
                if (title == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvTitle))
                }
                // The title layout's root must be a FrameLayout, or this cast throws.
                val itemBinding = EmptyStateBinding(view as FrameLayout, title, 1)
                PaymentTitleViewHolder(itemBinding)
            }
            else -> {
                val view = inflater.inflate(R.layout.mod_payment_method_item, parent, false)
                // The item layout's root must be a CardView; it is passed as both of the first two
                // binding arguments.
                val card = view as CardView
                // missingId is set before each lookup so the thrown message names the first child
                // not found; for example, a layout lacking tvExpired fails with tvExpired's
                // resource name.
                var missingId = R.id.ivAction
                val ivAction: ImageView? = ViewBindings.findChildViewById(view, R.id.ivAction)
                if (ivAction != null) {
                    missingId = R.id.ivCardIcon
                    val ivCardIcon: ImageView? = ViewBindings.findChildViewById(view, R.id.ivCardIcon)
                    if (ivCardIcon != null) {
                        missingId = R.id.tvCardSubtitle
                        val tvCardSubtitle: TextView? = ViewBindings.findChildViewById(view, R.id.tvCardSubtitle)
                        if (tvCardSubtitle != null) {
                            missingId = R.id.tvCardTitle
                            val tvCardTitle: TextView? = ViewBindings.findChildViewById(view, R.id.tvCardTitle)
                            if (tvCardTitle != null) {
                                missingId = R.id.tvExpired
                                val tvExpired: TextView? = ViewBindings.findChildViewById(view, R.id.tvExpired)
                                if (tvExpired != null) {
                                    // the last argument selects this layout within the shared binding class
                                    val itemBinding = PaymentMethodItemBinding(card, card, ivAction, ivCardIcon, tvCardSubtitle, tvCardTitle, tvExpired, 22)
                                    return CardViewHolder(itemBinding)
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
