package couponlist

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.coupons2.CouponValueFormatter
import app.pricing.Coupon
import com.galnevik.android.R

/**
 * The customer's coupons on the add-coupon screen: one row each with its title and discount, the
 * selected one checked; a tap on a row hands its coupon to [listener].
 */
class CouponsAdapter(
    private val formatter: CouponValueFormatter,
    private val resources: Resources,
) : RecyclerView.Adapter<CouponsAdapter.CouponRowHolder>() {

    var items: List<Coupon> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var selected: Coupon = Coupon.EMPTY
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var listener: ((Coupon) -> Unit)? = null

    class CouponRowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val selectedMark: RadioButton = view.findViewById(R.id.rbCouponSelected)
        val name: TextView = view.findViewById(R.id.tvCouponName)
        val value: TextView = view.findViewById(R.id.tvCouponValue)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CouponRowHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_coupon_option, parent, false)
    )

    override fun onBindViewHolder(holder: CouponRowHolder, position: Int) {
        val coupon = items[position]
        holder.name.text = coupon.title
        holder.value.text = with(formatter) { coupon.formatValue() }
        holder.selectedMark.isChecked = coupon == selected
        holder.itemView.setOnClickListener { listener?.invoke(coupon) }
        holder.selectedMark.setOnClickListener { listener?.invoke(coupon) }
    }

    override fun getItemCount() = items.size
}
