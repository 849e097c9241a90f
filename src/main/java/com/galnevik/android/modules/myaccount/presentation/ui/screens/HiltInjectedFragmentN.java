/*
 * Adds Hilt injection to a bottom-sheet fragment, and its injection step requires the concrete
 * instance to be a ChangePasswordFragment. When attached, it wraps the base context for this
 * fragment and then assigns the fragment's dependencies once, guarded by membersInjected. The
 * dependencies are read from a fragment component created on demand by a manager that is built
 * under componentLock and published through a volatile field. getContext and onGetLayoutInflater
 * expose wrapped contexts so code that uses them reaches that same component. The wrapper is
 * always prepared before injection runs.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.lifecycle.ViewModelProvider;
import app.bottomsheet.BaseBottomSheetFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import app.di.FragmentComponentImpl;
import forms.ErrorMapper;
import mappings.InvoiceMappings;
import app.compose.BottomSheetHelper;
import app.compose.LoaderDialogController;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltInjectedFragmentN extends BaseBottomSheetFragment implements GeneratedComponentManager {
    /**
     * The fragment-bound context wrapper; it is created on first need and then never replaced.
     */
    public FragmentContextWrapper componentManager;
    public final Object componentLock;
    /**
     * Cached component manager; being volatile makes the fast-path null check in
     * generatedComponent sound.
     */
    public volatile FragmentComponentManager generatedComponentCache;
    /**
     * Set once from Hilt's getContext-fix-disabled flag; when true, getContext does not bail out
     * on a null base context.
     */
    public boolean isContextReady;
    public boolean membersInjected;

    public HiltInjectedFragmentN() {
        this.generatedComponentCache = null;
        this.componentLock = new Object();
        this.membersInjected = false;
    }

    /**
     * Creates the wrapper and reads the flag together, only when no wrapper exists yet.
     */
    public final void ensureComponentManager() {
        if(this.componentManager == null) {
            this.componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isContextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override  // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only when there is no base context and the flag is false; in every other
        // case it returns the wrapper.
        if(super.getContext() == null && !this.isContextReady) {
            return null;
        }
        this.ensureComponentManager();
        return this.componentManager;
    }

    @Override  // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Default view model creation goes through Hilt's fragment factory, which receives the
        // base factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectFragmentMembers() {
        if(!this.membersInjected) {
            // Marking the fields as injected first means a repeated or nested attach skips the
            // assignments below.
            this.membersInjected = true;
            ChangePasswordFragment changePasswordFragment = (ChangePasswordFragment)this;
            // A ClassCastException follows if this instance is not a ChangePasswordFragment or the
            // component is not a FragmentComponentImpl.
            FragmentComponentImpl fragmentComponent = (FragmentComponentImpl)this.generatedComponent();
            changePasswordFragment.formExtension = new ErrorMapper();
            // The loader comes from appStateProvider and is cast to LoaderDialogController.
            changePasswordFragment.loaderDialog = (LoaderDialogController)fragmentComponent.appStateProvider.get();
            changePasswordFragment.overlayManager = fragmentComponent.newCatalogHelper();
            // The validator is built from the component's resources on each injection.
            changePasswordFragment.validator = new InvoiceMappings(fragmentComponent.getResources());
            // The bottom-sheet helper is bound to the fragment the component holds.
            changePasswordFragment.fullBottomSheetBehavior = new BottomSheetHelper(fragmentComponent.fragment);
            changePasswordFragment.tracker = fragmentComponent.newTrackingHelper();
        }
    }

    @Override  // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.componentManager;
        // Rejects reattaching to a different activity than the one the existing wrapper resolves
        // to, by throwing IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        // Injection runs after the wrapper build, because it pulls the component through this
        // fragment's manager.
        this.injectFragmentMembers();
    }

    @Override  // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        // When the host has an activity, this base call can already run the Activity overload; the
        // guards make the lines below no-ops in that case.
        super.onAttach(context);
        this.ensureComponentManager();
        this.injectFragmentMembers();
    }

    @Override  // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the cloned inflater see a context wrapped for this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override  // components.GeneratedComponentManager
    public final Object generatedComponent() {
        // The first check skips the lock once the manager exists; the second check inside the lock
        // prevents a duplicate manager.
        if(this.generatedComponentCache == null) {
            synchronized(this.componentLock) {
                if(this.generatedComponentCache == null) {
                    this.generatedComponentCache = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentCache.generatedComponent();
    }
}
