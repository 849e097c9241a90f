/*
 * Turns each address form state into work on the edit-address screen. A loading state shows the
 * loader. An editing state switches between the form and map layouts and wires their listeners.
 * The added, saved and deleted events hand the address to the parent fragment as a fragment result
 * and close the screen. The form is built once and stored on the coordinator, and the map phase
 * reads its summary lines from that stored form, so those lines stay blank until a form exists.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.textfield.TextInputLayout
import com.galnevik.android.R
import app.editaddress.AddressClickListener
import coordinators.AddressFieldWatcher
import app.editaddress.LocationClickListener
import app.editaddress.LocationSelectedLambda
import app.editaddress.MapReadyCallback
import app.editaddress.MappingOptionSelectedLambda
import app.editaddress.MultiClickListener
import app.di.FormViewBuilder
import kotlin.jvm.internal.Ref
import androidx.fragment.app.setFragmentResult
import app.address.actions.AddressAddedEvent
import app.address.actions.AddressDeletedEvent
import app.address.actions.AddressFormLoadingState
import app.address.actions.AddressFormState
import app.address.actions.AddressSavedEvent
import app.address.actions.EditingAddress
import app.address.actions.ViewMode

/**
 * Renders each AddressFormState emitted for an EditAddressFragment, acting on the fragment's
 * members through with(owner).
 */
internal class AddressFormStateCollector(
    private val owner: EditAddressFragment
) {

    /**
     * Runs once per emitted state; inside with(owner), loaderDialog, binding, coordinator and
     * dismiss all resolve to the fragment's members.
     */
    fun collect(addressState: AddressFormState) = with(owner) {
        // The loader is dismissed before every branch, so it stays up only while the loading state
        // is the latest one; the loading branch shows it again.
        loaderDialog.dismissLoader()
        when (addressState) {
            AddressFormLoadingState.INSTANCE -> loaderDialog.showLoader()
            is EditingAddress -> {
                // An editing state needs the view binding to be present.
                val viewBinding = binding!!
                // The form layout is visible only in SHOWING_FORM and the map layout only in
                // SHOWING_MAP.
                viewBinding.layoutForm.visibility = if (addressState.phase == ViewMode.SHOWING_FORM) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                viewBinding.layoutMap.visibility = if (addressState.phase == ViewMode.SHOWING_MAP) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // This one child fragment manager is handed to the form builder and is also where
                // the map fragment is looked up.
                val childFragmentManager = coordinator.childFragmentManager

                when (addressState.phase) {
                    ViewMode.SHOWING_FORM -> {
                        // Setup toolbar
                        viewBinding.toolbar.setNavigationOnClickListener(
                            LocationClickListener(
                                coordinator,
                                1
                            )
                        )

                        val formBinding = viewBinding
                        val fragment = coordinator.fragment

                        // The form is built only while the container is empty, so later
                        // SHOWING_FORM states keep the existing field views and typed values
                        // instead of refilling them from initialValues.
                        if (formBinding.formContainer.childCount <= 0) {
                            // Build form
                            val form = FormViewBuilder(
                                addressState.form,
                                fragment.requireView()
                            ).apply {
                                this.fragmentManager = childFragmentManager
                                buildForm(fragment.activity, viewBinding.formContainer, 2)
                                // initialValues is copied into a new HashMap before it is filled
                                // into the form.
                                fillValues(HashMap(addressState.initialValues))
                            }
                            coordinator.form = form

                            // The postcode watcher is attached only when the postcode field view
                            // is a LinearLayout; otherwise inputField is set to null and no
                            // watcher is added.
                            val fieldView = form.getFieldView("postcode")
                            coordinator.inputField = if (fieldView is LinearLayout) {
                                fieldView.findViewById<TextInputLayout>(R.id.tilGeneral).editText
                            } else {
                                null
                            }

                            coordinator.inputField?.addTextChangedListener(AddressFieldWatcher(coordinator))
                        }

                        // Handle location selection
                        val optionsForm = coordinator.addressProvider!!
                        // Locations are offered only when the coordinator holds a form, and the
                        // state's country location is passed both as the starting value and to the
                        // selection callback.
                        coordinator.form?.let { addressForm ->
                            val initialCountryLocation = addressState.countryLocation
                            optionsForm.showLocations(
                                addressForm,
                                initialCountryLocation,
                                MappingOptionSelectedLambda(
                                    coordinator,
                                    initialCountryLocation
                                )
                            )
                        }

                        // Show delete button if it is an edit operation
                        if (addressState.address != null) {
                            // This method only ever makes the delete button visible and never
                            // hides it, and it does so only when the state carries an address.
                            with(formBinding.btnDelete) {
                                visibility = View.VISIBLE
                                setOnClickListener(
                                    AddressClickListener(
                                        coordinator,
                                        addressState,
                                        0
                                    )
                                )
                            }
                        }
                        // The save listener is set again on every form state, so it always holds
                        // the latest addressState.
                        formBinding.btnSave.setOnClickListener(
                            AddressClickListener(
                                coordinator,
                                addressState,
                                1
                            )
                        )

                        // Show reverse normalization link only if it is enabled
                        formBinding.txtUseCurrentLocation.visibility =
                            if (coordinator.store?.addressNormalizationEnabled == true) View.VISIBLE else View.GONE
                        // Handle reverse normalization click if it is enabled
                        if (coordinator.store?.addressNormalizationEnabled == true) {
                            // The use-current-location prompt is styled and made clickable only
                            // when the store enables address normalization, which matches the
                            // visibility rule above.
                            with(formBinding.txtUseCurrentLocation) {
                                val pattern =
                                    coordinator.resources.getString(R.string.label_reverseNormalizationPrompt)
                                val actionText =
                                    coordinator.resources.getString(R.string.label_reverseNormalizationAction)
                                val actionColor =
                                    coordinator.fragment.requireContext().getColor(R.color.prim_orange)

                                val modifiedpattern = SpannableString(pattern)
                                // The prompt text must contain the action text; otherwise indexOf
                                // returns -1, which setSpan does not accept as a start. For
                                // example, an action 8 characters long that starts at index 10
                                // gets a colored span over indices 10 to 18, with the end
                                // excluded.
                                val startIndex = pattern.indexOf(actionText)
                                val endIndex = startIndex + actionText.length
                                val colorSpan = ForegroundColorSpan(actionColor)
                                modifiedpattern.setSpan(
                                    colorSpan,
                                    startIndex,
                                    endIndex,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                text = modifiedpattern

                                setOnClickListener(
                                    LocationClickListener(
                                        coordinator,
                                        0
                                    )
                                )
                            }
                        }
                        Unit
                    }

                    ViewMode.SHOWING_MAP -> {
                        viewBinding.toolbar.setNavigationOnClickListener(
                            LocationClickListener(
                                coordinator,
                                2
                            )
                        )

                        with(viewBinding) {
                            // These holders are mutable and shared. The same geoHash holder goes
                            // to MultiClickListener and to MapReadyCallback, and components goes
                            // to MultiClickListener, so whatever is stored in them is seen by each
                            // holder of that reference.
                            val geoHash = Ref.ObjectRef<String?>()
                            val components = Ref.ObjectRef<Map<String, Any?>>()
                            // An empty map is used when there is no form or no form values, which
                            // leaves the summary lines blank.
                            components.element =
                                coordinator.form?.formValues?.asDictionary()
                                    ?: emptyMap()
                            // The formatter has to be set up before the address summary is shown
                            coordinator.mappings
                            addressText.text = with(components.element) {
                                listOfNotNull(
                                    get("line1")?.toString(),
                                    get("streetNumber")?.let { "#$it" },
                                    get("line 2")?.let { ",$it" }
                                )
                            }.joinToString(" ").trim()
                            // Postcode, municipality and region are skipped when blank, but
                            // neighborhood is checked only for null. For example, neighborhood
                            // "N", postcode "", municipality "M" and region "R" give "N, M, R".
                            detailsText.text = with(components.element) {
                                listOfNotNull(
                                    get("neighborhood")?.toString(),
                                    get("postcode")?.toString()?.takeUnless { it.isBlank() },
                                    get("municipality")?.toString()?.takeUnless { it.isBlank() },
                                    get("region")?.toString()?.takeUnless { it.isBlank() }
                                )
                            }.joinToString(", ").trim()
                            // For example, firstName "A", lastName "B" and mobilePhone 555 give "A
                            // B Tel: 555".
                            this.nameText.text =
                                with(components.element) {
                                    listOfNotNull(
                                        get("firstName")?.toString(),
                                        get("lastName")?.toString(),
                                        get("mobilePhone")?.let { "Tel: $it" }
                                    )
                                }.joinToString(" ").trim()

                            // The change-address listener gets the shared holders together with
                            // the current state.
                            this.btnChangeAddress.setOnClickListener(
                                MultiClickListener(
                                    coordinator,
                                    geoHash,
                                    components,
                                    addressState,
                                    0
                                )
                            )
                            this.ivEdit.setOnClickListener(
                                LocationSelectedLambda(
                                    coordinator,
                                    1
                                )
                            )
                            // If the map fragment is missing or is not a SupportMapFragment, both
                            // nested scrolling and the map callback are skipped.
                            val mapFragment =
                                childFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment
                            mapFragment?.view?.isNestedScrollingEnabled = true
                            // The map callback receives the state and the shared geoHash holder
                            // once the map is ready.
                            mapFragment?.getMapAsync(MapReadyCallback(addressState, geoHash))
                        }
                        Unit
                    }
                }
                Unit
            }

            is AddressAddedEvent -> {
                // The result goes to the parent fragment under the add key; with no parent
                // fragment nothing is posted, but the screen still closes.
                owner.parentFragment?.let { parentFragment ->
                    parentFragment.setFragmentResult(
                        "add_address_listener",
                        bundleOf("address" to addressState.address)
                    )
                }
                owner.dismiss()
            }

            is AddressSavedEvent -> {
                // Same flow as the added event, using the update key.
                owner.parentFragment?.let { parentFragment ->
                    parentFragment.setFragmentResult(
                        "update_address_listener",
                        bundleOf("address" to addressState.address)
                    )
                }
                owner.dismiss()
            }

            is AddressDeletedEvent -> {
                // Same flow again, using the delete key.
                owner.parentFragment?.let { parentFragment ->
                    parentFragment.setFragmentResult(
                        "delete_address_listener",
                        bundleOf("address" to addressState.address)
                    )
                }
                owner.dismiss()
            }

            else -> {}
        }
    }
}
