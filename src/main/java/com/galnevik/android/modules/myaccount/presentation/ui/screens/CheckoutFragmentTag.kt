package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.compose.BottomSheetHelper
import app.compose.LoaderDialogController
import app.di.FragmentComponentImpl
import app.editaddress.EditAddressHost
import app.input.LocationSelector
import labels.AddressMappings
import mappers.AddressLevelMapper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the address bottom sheets: a bottom sheet dialog fragment, whose dialog is a
 * BottomSheetDialog, injected as Hilt does (Hilt_EditAddressFragment, which stays out of the build):
 * the fragment component of its activity, the @Inject fields of EditAddressFragment on attach, and
 * Hilt's view-model factory. The message presenter needs the sheet's view, so it is set once the
 * view is made.
 */
abstract class CheckoutFragmentTag : BottomSheetDialogFragment(), GeneratedComponentManager<Any> {
    private var componentManager: FragmentComponentManager? = null
    private var componentContext: ContextWrapper? = null
    private var injected = false

    final override fun generatedComponent(): Any {
        if (componentManager == null) componentManager = FragmentComponentManager(this)
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        if (super.getContext() == null) return null
        if (componentContext == null) componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
        return componentContext
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            val component = generatedComponent() as FragmentComponentImpl
            val fragment = this as EditAddressFragment
            fragment.loaderDialog = component.appStateProvider.get() as LoaderDialogController
            fragment.tracker = component.newTrackingHelper()
            fragment.fullBottomSheetBehavior = BottomSheetHelper(this)
            fragment.coordinator = EditAddressHost(this, component.getResources(), component.getChildFragmentManager())
            // The form's helpers that the sheet's listeners read from the host, as Hilt injects them.
            fragment.coordinator.mappings = AddressMappings()
            fragment.coordinator.addressProvider = LocationSelector(component.getResources(), this, AddressLevelMapper,
                parentFragmentManager, component.getChildFragmentManager())
            fragment.coordinator.store = component.appComponent.getSettingsStore()
            fragment.coordinator.loaderDialog = fragment.loaderDialog
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (this as EditAddressFragment).overlayManager = (generatedComponent() as FragmentComponentImpl).newCatalogHelper()
        coordinator.overlayManager = overlayManager
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
