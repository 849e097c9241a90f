/*
 * Forwards a tap to the adapter's onItemClick with the stored PayPal item, whatever type holds.
 */
package app.myaccount.adapters

import android.view.View

class ItemClickListener(val adapter: PaymentMethodAdapter, val item: PaypalItem, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) = when (type) {
        0 -> adapter.onItemClick(item)
        else -> adapter.onItemClick(item)
    }
}
