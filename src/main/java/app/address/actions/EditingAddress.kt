/*
 * An AddressFormState snapshot of an address form being edited. It holds the phase, form model,
 * country location, initial values keyed by string, and an optional address and geocoded point.
 */
package app.address.actions

import account.model.CountryLocation
import account.model.GeoPoint
import com.galnevik.android.model.store.form.FormModel
import com.galnevik.android.modules.myaccount.domain.entities.Address

data class EditingAddress(val phase:ViewMode,val form: FormModel,
                          val countryLocation: CountryLocation,
                          val initialValues: Map<String, Any>,
                          val address: Address?,
                          val geocodedLocation: GeoPoint?
) : AddressFormState()
