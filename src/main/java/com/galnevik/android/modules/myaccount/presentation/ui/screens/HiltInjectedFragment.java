/*
 * Sets up Hilt injection for a bottom-sheet fragment, and its injection step only works when the
 * concrete instance is an AddCardFragment. On attach it first builds a context wrapper bound to
 * this fragment, then fills the fragment's fields once from the generated fragment component. The
 * component manager is created lazily with double-checked locking on componentLock and cached in a
 * volatile field. getContext and onGetLayoutInflater both hand out wrapped contexts, so code that
 * reads the context or inflates views through this fragment reaches the same component. The attach
 * overrides must run ensureComponentManager before injectFragmentMembers so that the wrapper
 * exists before any fields are filled.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.lifecycle.ViewModelProvider;
import app.bottomsheet.BaseBottomSheetFragment;
import card.CardBrandDetector;
import com.google.android.gms.internal.ads.en_2;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import app.di.FragmentComponentImpl;
import forms.ErrorMapper;
import app.input.StringMappings;
import app.compose.LoaderDialogController;
import app.compose.BottomSheetHelper;
import mappings.MappingsHolder;
import app.media.PickerLauncher;
import dagger.hilt.internal.Preconditions;
import card.CardInputFlow;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltInjectedFragment extends BaseBottomSheetFragment implements GeneratedComponentManager {
    /**
     * Wrapped context for this fragment; it is null until ensureComponentManager first runs, and
     * the first wrapper is kept afterwards.
     */
    public FragmentContextWrapper componentManager;
    /**
     * Monitor that serialises the one-time creation of generatedComponentCache.
     */
    public final Object componentLock;
    /**
     * Volatile so that a thread passing the unlocked null check in generatedComponent sees a fully
     * built manager.
     */
    public volatile FragmentComponentManager generatedComponentCache;
    /**
     * Copy of Hilt's getContext-fix-disabled flag, read once when the wrapper is built; when true,
     * getContext skips the early null return.
     */
    public boolean isContextReady;
    public boolean membersInjected;

    public HiltInjectedFragment() {
        this.generatedComponentCache = null;
        this.componentLock = new Object();
        this.membersInjected = false;
    }

    /**
     * Idempotent: only the first call with a null wrapper builds it and reads the flag from the
     * base context; later calls change nothing.
     */
    public final void ensureComponentManager() {
        if(this.componentManager == null) {
            this.componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isContextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override  // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Example: with no base context and the flag false, the method returns null; with the flag
        // true, it falls through and returns the wrapper.
        if(super.getContext() == null && !this.isContextReady) {
            return null;
        }
        this.ensureComponentManager();
        return this.componentManager;
    }

    @Override  // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory in Hilt's fragment factory, passing the base factory in as the
        // second argument.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectFragmentMembers() {
        // The flag is set before any field is filled, so a second attach call, or a re-entrant one
        // during injection, skips the whole block.
        if(!this.membersInjected) {
            this.membersInjected = true;
            // Both casts throw ClassCastException if the component does not implement the injector
            // interface or the instance is not an AddCardFragment.
            AddCardFragment_GeneratedInjector generatedInjector = (AddCardFragment_GeneratedInjector)this.generatedComponent();
            AddCardFragment addCardFragment = (AddCardFragment)this;
            // The concrete component type gives access to appStateProvider, fragment and the
            // helper factory methods used below.
            FragmentComponentImpl fragmentComponent = (FragmentComponentImpl)generatedInjector;
            addCardFragment.formatter = new StringMappings(new CardBrandDetector());
            addCardFragment.validator = new CardInputFlow();
            addCardFragment.paymentRepository = new MappingsHolder(new CardBrandDetector());
            addCardFragment.bannerAd = new en_2();
            addCardFragment.mappings = new CardBrandDetector();
            // A fresh value is taken from the provider and cast; its scope depends on that
            // provider.
            addCardFragment.loaderDialog = (LoaderDialogController)fragmentComponent.appStateProvider.get();
            addCardFragment.tracker = fragmentComponent.newTrackingHelper();
            addCardFragment.formExtensions = new ErrorMapper();
            // Built from the component's resources and the fragment the component holds, not from
            // this instance directly.
            addCardFragment.errorMapper = new PickerLauncher(fragmentComponent.getResources(), fragmentComponent.fragment);
            addCardFragment.overlayManager = fragmentComponent.newCatalogHelper();
            addCardFragment.fullBottomSheetBehavior = new BottomSheetHelper(fragmentComponent.fragment);
        }
    }

    @Override  // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.componentManager;
        // If an earlier attach already built a wrapper, the activity it resolves to must be the
        // one now attaching; otherwise checkState throws IllegalStateException with this message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        // The androidx base onAttach(Context) calls this overload when the host has an activity,
        // so both overloads can run for one attach; the null check and the injection flag make the
        // second pass a no-op.
        this.injectFragmentMembers();
    }

    @Override  // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentManager();
        this.injectFragmentMembers();
    }

    @Override  // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a context wrapped for this fragment, so views inflated through
        // it can reach this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override  // components.GeneratedComponentManager
    public final Object generatedComponent() {
        // The unlocked first check avoids taking the lock after setup; the second check under the
        // lock stops two threads from each creating a manager.
        if(this.generatedComponentCache == null) {
            synchronized(this.componentLock) {
                if(this.generatedComponentCache == null) {
                    this.generatedComponentCache = new FragmentComponentManager(this);
                }
            }
        }
        // Every call asks the cached manager for its component rather than storing the component
        // here.
        return this.generatedComponentCache.generatedComponent();
    }
}
