/*
 * Adds Hilt wiring to a bottom-sheet fragment and injects the fields of RegisterLoyaltyFragment.
 * The first attach builds a context wrapper from the host context and then runs one-time injection
 * from the lazily created component. Later calls to getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory reuse that wrapper or Hilt's factories. The injected flag,
 * the wrapper and the cached component manager are per-instance state that all these methods
 * share.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import app.di.FragmentComponentImpl;
import app.compose.BottomSheetHelper;
import app.compose.LoaderDialogController;
import forms.ErrorMapper;
import formatters.LoyaltyFormatter;
import dagger.hilt.internal.Preconditions;
import app.labels.LoyaltyProgramLabels;
import app.bottomsheet.BaseBottomSheetFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltFragmentDelegate extends BaseBottomSheetFragment implements GeneratedComponentManager {
    /**
     * Built once from the base context by ensureComponentContext and then kept for the life of the
     * fragment.
     */
    public FragmentContextWrapper componentManager;

    /**
     * Taken from the Hilt flag when the wrapper is first built. It decides whether getContext may
     * return the wrapper while the base context is null.
     */
    public boolean contextChecked;

    /**
     * Read without the lock on the fast path of generatedComponent. Being volatile, it is safe to
     * publish that way.
     */
    public volatile FragmentComponentManager cachedComponentManager;

    public final Object lock = new Object();

    /**
     * Makes injection happen at most once, even though both onAttach overloads call
     * injectIfNeeded.
     */
    public boolean injected;

    public HiltFragmentDelegate() {
        super();
        this.injected = false;
    }

    public final void ensureComponentContext() {
        if (this.componentManager == null) {
            this.componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectIfNeeded() {
        if (!this.injected) {
            // Marked done before any work is attempted, so an exception during the casts below
            // leaves the fragment uninjected for good rather than retrying.
            this.injected = true;
            // The casts assume this instance is a RegisterLoyaltyFragment. Any other subclass
            // throws ClassCastException here on first attach.
            RegisterLoyaltyFragment_GeneratedInjector injector = (RegisterLoyaltyFragment_GeneratedInjector) generatedComponent();
            RegisterLoyaltyFragment fragment = (RegisterLoyaltyFragment) this;
            FragmentComponentImpl component = (FragmentComponentImpl) injector;
            // ErrorMapper takes no dependencies, while the labels and formatter on the next lines
            // are built from the component's Resources.
            fragment.formExtensions = new ErrorMapper();
            fragment.mappings = new LoyaltyProgramLabels(component.getResources());
            fragment.loyaltyFormatter = new LoyaltyFormatter(component.getResources());
            fragment.loaderDialog = new LoaderDialogController(component.getActivityFragmentManager(), fragment);
            fragment.tracker = component.newTrackingHelper();
            fragment.overlayManager = component.newCatalogHelper();
            fragment.fullBottomSheetBehavior = new BottomSheetHelper(fragment);
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and contextChecked false, returns null, matching a detached
        // fragment. Otherwise it makes sure the wrapper exists and returns it.
        if (super.getContext() == null && !this.contextChecked) {
            return null;
        }
        ensureComponentContext();
        return this.componentManager;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater returnedInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a wrapper tied to this fragment, so views inflated for this fragment
        // see a context that leads back to it.
        return returnedInflater.cloneInContext(FragmentComponentManager.createContextWrapper(returnedInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on lock. Only the first thread inside the synchronized block
        // creates the manager; later readers take the unlocked path.
        if (this.cachedComponentManager == null) {
            synchronized (this.lock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.cachedComponentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper componentManager = this.componentManager;
        // If the wrapper already exists for another activity, the check throws
        // IllegalStateException, because the wrapper from the first attach is never replaced.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt-provided view models work. Others are still created by
        // the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
