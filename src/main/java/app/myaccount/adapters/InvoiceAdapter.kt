/*
 * Shows invoice records as RecyclerView rows and reports delete taps through onDeleteClick. The
 * row text depends on the country code, which is read again on every bind, so a change takes
 * effect as rows rebind.
 */
package app.myaccount.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.di.AppUtils2
import com.galnevik.android.modules.myaccount.domain.entities.InvoiceData
import formatting.CardBrandDetector
import bindings.ItemInvoiceDataBinding

internal class InvoiceAdapter(private val formatter: CardBrandDetector) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only binding and the item count read this list, and assigning it does not notify the
     * adapter.
     */
    internal var invoices: List<InvoiceData> = emptyList()

    internal var onDeleteClick: (InvoiceData) -> Unit = {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as InvoiceViewHolder
        val invoice = invoices[position]

        with(viewHolder.binding) {
            tvName.text = invoice.name
            // "mx" gives "RFC: taxId", then "street number, municipality", then city, then post
            // code, each on its own line. "pe" gives "RUC: taxId" and the single address field.
            // Any other code leaves the text empty.
            tvAddress.text =
                when (AppUtils2.getCountryCode2()) {
                    "mx" -> StringBuilder("RFC: ").append(invoice.taxId).append("\n")
                        .append(invoice.streetAddress)
                        .append(" ")
                        .append(invoice.streetNumber)
                        .append(", ")
                        .append(invoice.municipality)
                        .append("\n").append(invoice.city)
                        .append("\n").append(invoice.postCode).toString()
                    "pe" -> StringBuilder("RUC: ").append(invoice.taxId).append("\n").append(invoice.address).toString()
                    else -> ""
                }
            // The listener captures this row's invoice, and each rebind of a recycled holder
            // replaces it with the current one.
            ivDelete.setOnClickListener {
                onDeleteClick(invoice)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        InvoiceViewHolder(
            ItemInvoiceDataBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun getItemCount() = invoices.size
}
