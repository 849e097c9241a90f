/*
 * Holds the state that the edit-address listeners and callbacks share: the fragment, its resources
 * and child fragment manager, the form, the view model and the UI helpers. The lateinit fields
 * must be assigned before any listener reads them, or the read throws. Nullable fields are read
 * with safe calls. The view model is obtained from the fragment on first access, so the fragment
 * must be attached by then.
 */
package app.editaddress

import android.content.res.Resources
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import binding.AddressFormBinding
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.EditAddressViewModel
import labels.AddressMappings
import app.compose.LoaderDialogController
import app.input.LocationSelector
import app.mapping.NavigationEntryHelper
import app.store.StoreConfig
import app.di.FormViewBuilder

class EditAddressHost(
    val fragment: Fragment,
    val resources: Resources,
    val childFragmentManager: FragmentManager
) {

    // Labels
    lateinit var mappings: AddressMappings

    // Location Selector
    var addressProvider: LocationSelector? = null

    // Store
    var store: StoreConfig? = null

    // Field Collection
    var fieldState: NavigationEntryHelper? = null

    // Loader
    lateinit var loaderDialog: LoaderDialogController

    // Error
    lateinit var overlayManager: MessagePresenter

    // Form Delegate
    var formDelegate: AddressFormBinding? = null

    // Form
    var form: FormViewBuilder? = null

    // Current Field That's Editing
    var inputField: EditText? = null

    // View Model
    val viewModel: EditAddressViewModel by fragment.viewModels()

}
