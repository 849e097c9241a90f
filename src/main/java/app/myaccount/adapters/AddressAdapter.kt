/*
 * Shows a list of addresses as RecyclerView rows, filling each row from one Address when it is
 * bound. The owner sets addresses, showWarning and the two click callbacks. The adapter reads them
 * only while binding and passes row taps back through those callbacks.
 */
package app.myaccount.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bindings.ItemAddressBinding
import com.galnevik.android.modules.myaccount.domain.entities.AddressFormatter
import com.galnevik.android.R
import com.galnevik.android.modules.myaccount.domain.entities.Address

/**
 * formatter supplies the text placed in tvAddress for each row.
 */
internal class AddressAdapter(private val formatter: AddressFormatter) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is a plain property, so assigning a new list does not notify the adapter; the caller
     * must trigger the refresh.
     */
    internal var addresses: List<Address> = emptyList()

    /**
     * When true, rows whose address has an empty geohash show the normalization warning. The flag
     * is read only at bind time.
     */
    internal var showWarning = false

    internal var onAddressClick: (Address) -> Unit = {}
    internal var onSetDefaultClick: (Address) -> Unit = {}

    /**
     * The cast holds because onCreateViewHolder only creates AddressViewHolder. The name joins
     * first and last name with one space, so "Ana" and "Ruiz" give "Ana Ruiz".
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as AddressViewHolder
        val address = addresses[position]

        val addressName = StringBuilder().append(address.firstName).append(" ").append(address.lastName).toString()
        with(viewHolder.binding) {
            tvName.text = addressName
            tvAddress.text = formatter.format(address, true)

            // The default-for-shipping flag sets the icon, the label text and the checked state
            // together, so a recycled row never keeps another address's state.
            address.defaultForShipping.let { isDefault ->
                ivAddress.setImageResource(if (isDefault) R.drawable.nd_ic_house_color_48 else R.drawable.nd_ic_house_48)
                rbIsDefault.text = viewHolder.itemView
                    .context
                    .getString(if (isDefault) R.string.label_addresses_defaultAddress else R.string.label_addresses_useDefaultAddress)
                rbIsDefault.isChecked = isDefault
            }

            // For example, showWarning true with geohash "" shows the warning, while a non-empty
            // geohash or showWarning false hides it.
            tvNormalizationAddressWarning.visibility = if (showWarning && address.geohash.isEmpty()) View.VISIBLE else View.GONE
            tvNormalizationAddressWarning.setOnClickListener { onAddressClick(address) }
            ivEdit.setOnClickListener { onAddressClick(address) }
            // Tapping an address that is already the default does nothing, so onSetDefaultClick
            // fires only for a change.
            rbIsDefault.setOnClickListener {
                if (!address.defaultForShipping) {
                    onSetDefaultClick(address)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AddressViewHolder(
            ItemAddressBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun getItemCount() = addresses.size
}
