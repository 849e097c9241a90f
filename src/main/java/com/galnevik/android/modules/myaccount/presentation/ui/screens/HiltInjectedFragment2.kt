/*
 * Wraps the fragment's context and fills its injected fields for EditAddressFragment, which this
 * abstract class casts itself to. On attach it creates the context wrapper once and then injects
 * once, assigning the fragment's fields and building an AddressFormDelegate with its OptionsForm
 * from the component. The injected flag turns repeat attaches into no-ops. getContext and
 * onGetLayoutInflater hand out wrapping contexts, so views inflated for the fragment see them. The
 * component manager is created lazily under a lock.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.di.FragmentComponentImpl
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import dagger.hilt.internal.GeneratedComponentManager
import mappers.FieldMapper
import navigation.NavigationEntryHelper
import options.OptionsForm
import overlay.AddressFormDelegate
import dagger.internal.Preconditions

abstract class Hilt_EditAddressFragment : ab.f_2(), GeneratedComponentManager<Any> {
    /**
     * Null before the first attach, then created once and reused afterwards.
     */
    var componentContext: FragmentContextWrapper? = null

    /**
     * Read together with componentContext. When true, getContext keeps returning the wrapper even
     * after the base context is gone.
     */
    var disableGetContextFix: Boolean = false

    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager published by
     * another thread.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null

    val componentManagerLock: Any = Any()

    /**
     * Guards inject so that fields are assigned on the first attach only.
     */
    var injected: Boolean = false

    /**
     * The wrapper and the flag are set together on the first call only; later calls keep the first
     * base context.
     */
    fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentContextWrapper(super.getContext(), this)
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    fun inject() {
        if (!injected) {
            injected = true
            // These casts hold only when the concrete subclass is EditAddressFragment and the
            // component is FragmentComponentImpl; otherwise they throw ClassCastException.
            val injector = generatedComponent() as EditAddressFragment_GeneratedInjector
            val fragment = this as EditAddressFragment
            val component = injector as FragmentComponentImpl
            // loaderDialogProvider.get() is called separately for the fragment and for
            // formDelegate, so whether they share one instance depends on the provider.
            fragment.loaderDialog = component.loaderDialogProvider.get()
            fragment.overlayManager = component.overlayManager()
            fragment.tracker = component.tracker()
            fragment.fullBottomSheetBehavior = component.fullBottomSheetBehavior()
            val resources = component.resources()
            val childFragmentManager = component.childFragmentManager()
            val hostFragment = component.fragment
            val formDelegate = AddressFormDelegate(hostFragment, resources, childFragmentManager)
            val optionsResources = component.resources()
            val optionsFragment = component.fragment
            val fieldMapper = FieldMapper()
            // Preconditions.checkNotNullFromProvides throws NullPointerException if the host has
            // no parent fragment manager, before that value reaches OptionsForm.
            val parentFragmentManager = hostFragment.parentFragmentManager
            Preconditions.checkNotNullFromProvides(parentFragmentManager)
            val optionsChildFragmentManager = component.childFragmentManager()
            formDelegate.optionsForm = OptionsForm(
                optionsResources,
                optionsFragment,
                fieldMapper,
                parentFragmentManager,
                optionsChildFragmentManager
            )
            // formDelegate gets its own FieldMapper, separate from the one handed to OptionsForm.
            formDelegate.fieldMapper = FieldMapper()
            formDelegate.addressRepository = component.singletonComponent.addressRepository()
            formDelegate.navigationHelper = NavigationEntryHelper()
            formDelegate.loaderDialog = component.loaderDialogProvider.get()
            formDelegate.tracker = component.tracker()
            // Assigned last, after every field of the delegate has been set.
            fragment.formDelegate = formDelegate
        }
    }

    /**
     * Before attach or after detach, super.getContext() is null, and null is returned unless the
     * flag is set. Otherwise the wrapper is created if needed and returned in place of the base
     * context.
     */
    final override fun getContext(): Context? {
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Each inflater is cloned with a fresh wrapper, so views inflated for this fragment get a
        // context tied to the fragment.
        return inflater.cloneInContext(FragmentContextWrapper(inflater, this))
    }

    /**
     * Double-checked locking: the second null check inside the lock stops two threads from each
     * creating a manager.
     */
    final override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    @Deprecated("Deprecated in Java")
    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentContext
        u6.m_2.u(
            context == null || FragmentComponentManager.findActivity(context) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        inject()
    }

    final override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        x9.g_2.t(this, super.getDefaultViewModelProviderFactory())
}
