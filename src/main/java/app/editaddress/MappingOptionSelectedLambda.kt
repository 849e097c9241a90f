/*
 * Turns an option picked for an address field into a SelectAddressLocation action, mapping the
 * field name to an address level through host.mappings, which must be set by then.
 */
package app.editaddress

import app.address.actions.SelectAddressLocation
import com.galnevik.android.common.ui.component.SelectOptionFragment
import account.model.CountryLocation

internal class MappingOptionSelectedLambda(
    private val host: EditAddressHost,
    private val mapping: CountryLocation
) : Function2<String, SelectOptionFragment.Option, Unit> {

    override fun invoke(field: String, option: SelectOptionFragment.Option) {
        val level = host.mappings.toAddressLevel(field)
        host.viewModel.dispatch(SelectAddressLocation(level, option.value, mapping))
    }

}
