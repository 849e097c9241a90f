/*
 * Holds the ItemInvoiceDataBinding of one invoice row for InvoiceAdapter to fill.
 */
package app.myaccount.adapters

import androidx.recyclerview.widget.RecyclerView
import bindings.ItemInvoiceDataBinding

class InvoiceViewHolder(val binding: ItemInvoiceDataBinding) : RecyclerView.ViewHolder(binding.root)
