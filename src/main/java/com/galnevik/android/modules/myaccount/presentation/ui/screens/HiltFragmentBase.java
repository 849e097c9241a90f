/*
 * Gives a bottom-sheet fragment Hilt wiring and fills the fields of RegisterCmrPointsSheet. On
 * attach, ensureComponentContext wraps the host context once, then injectIfNeeded gets the
 * component through generatedComponent and assigns each dependency. getContext, the layout
 * inflater and the view-model factory are routed through that wrapper or through Hilt, so views
 * and view models resolve against this fragment. Any subclass other than RegisterCmrPointsSheet
 * fails the cast in injectIfNeeded with ClassCastException.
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
import navigation.Navigator;
import dagger.hilt.internal.Preconditions;
import app.bottomsheet.BaseBottomSheetFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltFragmentBase extends BaseBottomSheetFragment implements GeneratedComponentManager {
    /**
     * The context wrapper around the host context. It is built once and never replaced, so it
     * keeps the first host it saw.
     */
    public FragmentContextWrapper componentManager;

    /**
     * Set in the same step that creates componentManager. When true, getContext keeps returning
     * the wrapper even after the base context has gone.
     */
    public boolean contextChecked;

    /**
     * Volatile, so a thread that reads a non-null value here also sees a fully built manager in
     * the double-checked locking of generatedComponent.
     */
    public volatile FragmentComponentManager cachedComponentManager;

    public final Object lock = new Object();

    public boolean injected;

    public HiltFragmentBase() {
        super();
        this.injected = false;
    }

    public final void ensureComponentContext() {
        if (this.componentManager == null) {
            // The wrapper is built from super.getContext(), which is why both onAttach overloads
            // call this only after super.onAttach.
            this.componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before the casts and assignments, so a failure partway through is
            // not retried on a later attach.
            this.injected = true;
            RegisterCmrPointsSheet_GeneratedInjector injector = (RegisterCmrPointsSheet_GeneratedInjector) generatedComponent();
            RegisterCmrPointsSheet sheet = (RegisterCmrPointsSheet) this;
            FragmentComponentImpl component = (FragmentComponentImpl) injector;
            sheet.tracker = component.newTrackingHelper();
            sheet.loaderDialog = new LoaderDialogController(component.getActivityFragmentManager(), sheet);
            sheet.navigator = new Navigator(sheet);
            sheet.fullBottomSheetBehavior = new BottomSheetHelper(sheet);
            sheet.overlayManager = component.newCatalogHelper();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null before the first attach and after detach, unless contextChecked is true. In
        // that case the wrapper from the first attach is returned.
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
        // The clone swaps in a wrapper tied to this fragment, so views inflated through it can
        // reach this fragment from their context.
        return returnedInflater.cloneInContext(FragmentComponentManager.createContextWrapper(returnedInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked read is the fast path. The second read inside the lock stops two racing
        // threads from each creating a manager.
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
        // Throws IllegalStateException if the fragment is re-attached to a different activity than
        // the one the existing wrapper came from, because the wrapper is never rebuilt.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models the Hilt factory does not handle fall back to the default factory passed in
        // here.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
