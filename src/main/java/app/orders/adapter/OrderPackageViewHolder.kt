package app.orders.adapter

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.di.AppUtils
import app.di.AppUtils2
import com.galnevik.android.R
import com.galnevik.android.databinding.ModListOrderPackageMainBinding
import com.galnevik.android.modules.orders.domain.entities.Order
import orders.CopyOrderNumber
import orders.NavToDetail
import orders.OrdersAction

/**
 * binding.root must be a CardView, or the cast fails before the view holder is built.
 */
class OrderPackageViewHolder(
    val binding: ModListOrderPackageMainBinding
): RecyclerView.ViewHolder(binding.root as CardView) {

    /** Shows the order; a tap on the row opens its detail, a tap on copy copies its number. */
    fun bind(order: Order, onAction: (OrdersAction) -> Unit) {
        binding.tvOrderNumber.text = itemView.context.getString(R.string.label_orderNumberFormat, order.orderNumber)
        binding.tvOrderDate.text = itemView.context.getString(R.string.label_orderDate, AppUtils.formatDateString(AppUtils2.formatDate("yyyy/MM/dd", order.createdAt)))
        binding.tvOrderProducts.text = if (order.quantity == 1) itemView.context.getString(R.string.label_summaryTotalProductsOne)
            else itemView.context.getString(R.string.label_summaryTotalProductsFormat, order.quantity)
        binding.tvOrderTotal.text = AppUtils2.formatPrice(order.total)
        val onItemClick: (String, Boolean) -> Unit = { orderNumber, openDetail ->
            onAction(if (openDetail) NavToDetail(orderNumber) else CopyOrderNumber(orderNumber))
        }
        binding.root.setOnClickListener(OrderClickListener(onItemClick, order, 0))
        binding.tvCopyOrderNumber.setOnClickListener(OrderClickListener(onItemClick, order, 1))
    }
}
