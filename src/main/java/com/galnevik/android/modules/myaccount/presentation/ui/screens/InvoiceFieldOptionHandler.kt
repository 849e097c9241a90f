/*
 * Turns an option picked for an address field into a SelectLocation dispatch, always for the
 * CountryLocation given at construction.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import com.galnevik.android.common.ui.component.SelectOptionFragment
import app.address.actions.SelectLocation
import account.model.CountryLocation
import mappers.AddressLevelMapper

internal class InvoiceFieldOptionHandler(
    private val fragment: AddInvoiceDataFragment,
    private val mapping: CountryLocation
) : (String, SelectOptionFragment.Option) -> Unit {
    override fun invoke(field: String, option: SelectOptionFragment.Option) {
        // Fails fast when the location mappings have not been loaded yet.
        fragment.mappings
        // AddressLevelMapper turns the field name into an address level. Items is sent as an empty
        // list, so only the selected value travels with the action.
        fragment.viewModel.dispatch(
            SelectLocation(
                countryLocation = mapping,
                locationType = AddressLevelMapper.toAddressLevel(field),
                selectedValue = option.value,
                items = emptyList(),
            ),
        )
    }

}
