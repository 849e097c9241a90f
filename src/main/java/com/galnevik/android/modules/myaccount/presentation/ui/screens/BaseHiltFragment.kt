/*
 * Wires dependency injection for AddInvoiceDataFragment through Hilt. On attach it builds one
 * context wrapper around the host context, then fills the fragment's fields once from the fragment
 * component. The component comes from a FragmentComponentManager that is created lazily under a
 * lock. getContext, the layout inflater and the view model factory are all routed through Hilt, so
 * views and view models resolve against the component. The wrapper must exist before injection
 * runs, which is why both onAttach overloads call ensureComponentManager first.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import dagger.internal.Preconditions
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import app.di.FragmentComponentImpl
import app.compose.LoaderDialogController
import dagger.hilt.internal.GeneratedComponentManager
import mappers.AddressLevelMapper
import app.labels.LoyaltyProgramLabels
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.input.LocationSelector
import app.bottomsheet.BaseBottomSheetFragment
import app.coroutines.CoroutineUtils

/**
 * Hilt base of [AddInvoiceDataFragment]: wraps the fragment context in a component context
 * and injects the fragment's dependencies when it is attached.
 */
abstract class BaseHiltFragment :
    BaseBottomSheetFragment(),
    GeneratedComponentManager<Any> {

    /**
     * Once set, this wrapper is never replaced, so later host contexts are only compared against
     * it, never swapped in.
     */
    var componentManager: ContextWrapper? = null
    /**
     * Read once when the wrapper is built. When true, getContext keeps returning the wrapper even
     * after the host context is gone.
     */
    var hasHiltContext = false

    /**
     * Together with componentLock this gives double-checked creation in generatedComponent, so
     * concurrent callers share a single manager.
     */
    @Volatile
    var generatedComponentManager: FragmentComponentManager? = null

    val componentLock = Any()
    /**
     * Set before any field is assigned, so the two onAttach overloads, which both call
     * injectFragment, inject only once per instance.
     */
    var fragmentInjected = false

    fun ensureComponentManager() {
        if (componentManager == null) {
            // Uses super.getContext() because the overridden getContext calls this method and
            // would hand back the wrapper instead of the host context.
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Casts this to AddInvoiceDataFragment and the component to FragmentComponentImpl, so a
     * subclass of any other type fails with ClassCastException on its first attach.
     */
    fun injectFragment() {
        if (!fragmentInjected) {
            fragmentInjected = true
            val injector = generatedComponent() as ScreenMarkerE
            val fragment = this as AddInvoiceDataFragment
            val component = injector as FragmentComponentImpl
            fragment.mappings = AddressLevelMapper
            fragment.invoiceMappings = LoyaltyProgramLabels(component.getResources())
            val resources = component.getResources()
            val hostFragment = component.fragment
            val navigatorMappings = AddressLevelMapper
            // The parent fragment manager is provided from the component's fragment.
            val parentFragmentManager = component.fragment.parentFragmentManager
            // Throws before the navigator is built if the component's fragment has no parent
            // fragment manager.
            Preconditions.checkNotNullFromProvides(parentFragmentManager)
            val fragmentManager = component.getChildFragmentManager()
            // The navigator receives both the parent and the child fragment managers, so it can
            // act on either stack.
            fragment.navigator = LocationSelector(
                resources,
                hostFragment,
                navigatorMappings,
                parentFragmentManager,
                fragmentManager
            )
            fragment.loaderDialog = component.appStateProvider.get() as LoaderDialogController
            fragment.overlayManager = component.newCatalogHelper()
            fragment.fullBottomSheetBehavior = app.compose.BottomSheetHelper(component.fragment)
            fragment.tracker = component.newTrackingHelper()
        }
    }

    /**
     * Returns null only when there is no host context and the flag is false; otherwise it returns
     * the wrapper, building it if needed.
     */
    final override fun getContext(): Context? {
        if (super.getContext() == null && !hasHiltContext) {
            return null
        }
        ensureComponentManager()
        return componentManager
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // The wrapper is built before injection, so getContext already returns it during
        // injection.
        ensureComponentManager()
        injectFragment()
    }

    /**
     * Each call clones the inflater onto a fresh component wrapper, so inflated views get a
     * context tied to this fragment.
     */
    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return layoutInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(
                layoutInflater,
                this
            )
        )
    }

    @Suppress("DEPRECATION")
    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = componentManager
        // The first attach passes because the wrapper is still null. A later attach to a different
        // activity fails, because the wrapper keeps the first context.
        CoroutineUtils.check(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureComponentManager()
        injectFragment()
    }

    final override fun generatedComponent(): Any {
        if (generatedComponentManager == null) {
            synchronized(componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = FragmentComponentManager(this)
                }
            }
        }

        // Every call returns the component held by the one shared manager.
        return generatedComponentManager!!.generatedComponent()
    }

    /**
     * View models obtained through this fragment use this factory, which wraps the default factory
     * with Hilt's.
     */
    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(
            this,
            super.defaultViewModelProviderFactory
        )
}
