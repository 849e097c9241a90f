/*
 * Shows loyalty benefits as cards in a RecyclerView. onCreateViewHolder inflates the benefit
 * layout and checks each required child before building the binding, and onBindViewHolder fills
 * the card from the Benefit at that position. Availability drives the row: available benefits show
 * the active group and a description, while unavailable ones show the activate prompt and are the
 * only rows that become clickable, reporting the tap through onItemClick. The logo comes from the
 * benefit kind and, for loyalty programs, from the program type.
 */
package app.myaccount.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.input.MultiLambda
import app.labels.LoyaltyProgramLabels
import bindings.BenefitItemBinding
import androidx.viewbinding.ViewBindings
import com.galnevik.android.R
import com.galnevik.android.modules.myaccount.domain.entities.Benefit
import account.model.GalnevikPlus
import account.model.LoyaltyProgram
import java.text.SimpleDateFormat

class BenefitAdapter(val mappings: LoyaltyProgramLabels) : RecyclerView.Adapter<AddressCardViewHolder>() {
    var items: List<Benefit> = emptyList()
    /**
     * Replaceable tap callback; until a caller assigns one it holds MultiLambda.ORDER_NOTIFIER
     * cast to the benefit callback type.
     */
    var onItemClick: (Benefit) -> Unit = MultiLambda.ORDER_NOTIFIER as (Benefit) -> Unit

    override fun onBindViewHolder(holder: AddressCardViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            (root as CardView).isClickable = item.isAvailable().not()
            (groupActive as Group).isVisible = item.isAvailable()
            (tvActivate as TextView).isVisible = item.isAvailable().not()
            // Despite its name this holds the item view's Resources, used only to build the
            // description strings.
            val context = holder.itemView.resources
            val drawable = when (item) {
                is GalnevikPlus -> R.drawable.galnevik_plus
                is Benefit.Loyalty -> when (item.type) {
                    LoyaltyProgram.CLUB_PREMIER -> R.drawable.club_premier
                    LoyaltyProgram.LIFE_MILES -> R.drawable.life_miles_color_120
                    LoyaltyProgram.LATAM_PASS -> R.drawable.latam_pass_color_120
                }
                else -> 0
            }
            (ivLogo as ImageView).setImageResource(drawable)
            if (item.isAvailable()) {
                (tvDescription as TextView).text = when (item) {
                    is GalnevikPlus -> runCatching {
                        // Any exception while parsing, such as text that does not match this
                        // pattern, is caught by runCatching and the description becomes empty.
                        // Both formatters use the device's default time zone, so the printed day
                        // follows that zone, not the offset in the string.
                        val inputFormatter = SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ssZ")
                        val outputFormatter = SimpleDateFormat("dd/MM/yyyy")
                        val localDate = inputFormatter.parse(item.description)
                        context.getString(R.string.label_benefits_plusValidity, outputFormatter.format(localDate))
                    }.getOrNull() ?: ""
                    is Benefit.Loyalty -> context.getString(R.string.label_benefits_clubPremier, item.description)
                    else -> ""
                }
            }
            // A listener is attached only to unavailable benefits, which matches the clickability
            // set at the top of this method.
            if (item.isAvailable().not()) (root as CardView).setOnClickListener { onItemClick(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressCardViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.mod_benefit_item, parent, false)
        val card = view as CardView
        // missingId is advanced before each lookup, so the exception names the first child not
        // found; for example, a layout without ivLogo throws with ivLogo's resource name.
        var missingId = R.id.groupActive
        val group: Group? = ViewBindings.findChildViewById(view, R.id.groupActive)
        if (group != null) {
            missingId = R.id.guideline
            val guideline: Guideline? = ViewBindings.findChildViewById(view, R.id.guideline)
            if (guideline != null) {
                missingId = R.id.ivLogo
                val ivLogo: ImageView? = ViewBindings.findChildViewById(view, R.id.ivLogo)
                if (ivLogo != null) {
                    missingId = R.id.tvActivate
                    val tvActivate: TextView? = ViewBindings.findChildViewById(view, R.id.tvActivate)
                    if (tvActivate != null) {
                        missingId = R.id.tvActive
                        val tvActive: TextView? = ViewBindings.findChildViewById(view, R.id.tvActive)
                        if (tvActive != null) {
                            missingId = R.id.tvDescription
                            val tvDescription: TextView? = ViewBindings.findChildViewById(view, R.id.tvDescription)
                            if (tvDescription != null) {
                                // the last argument selects this layout within the shared binding class
                                val itemBinding = BenefitItemBinding(card, card, group, guideline, ivLogo, tvActivate, tvActive, tvDescription, 14)
                                return AddressCardViewHolder(itemBinding)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored id into its
        // readable resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
