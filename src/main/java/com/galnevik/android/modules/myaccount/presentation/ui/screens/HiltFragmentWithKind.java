/*
 * Adds Hilt wiring to a DialogFragment that serves four fragment types, chosen by the kind value
 * fixed at construction. Each override switches on kind, but only injectIfNeeded does different
 * work per branch; every other method runs the same steps in all four branches. On attach,
 * super.onAttach runs first, then ensureComponentContext wraps the base context once, then
 * injectIfNeeded casts this to the subclass for its kind and fills its fields from the lazily
 * created component. The wrapper, the cached manager and the injected and contextChecked flags are
 * per-instance state shared by all these methods. A change to shared behaviour must be made in
 * every branch.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.galnevik.android.modules.reviews.presentation.ui.screens.SuccessReviewFragment;
import com.galnevik.android.modules.search.presentation.ui.SearchFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import app.di.FragmentComponentImpl;
import app.compose.LoaderDialogController;
import dagger.hilt.internal.Preconditions;
import otp.OtpFragment;
import otp.OtpFragment_GeneratedInjector;
import brametia.ResourceHolder;
import reviewsdi.SuccessReviewFragment_GeneratedInjector;
import searchdata.SearchDelegate;
import searchdi.SearchFragment_GeneratedInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Shared Hilt base for four fragment types; kind picks which one is injected. 0 is
 * DeleteAccountResultFragment, 1 is OtpFragment, 2 is SuccessReviewFragment, and any other value is
 * SearchFragment. A subclass must pass the kind matching its own class, or the casts in
 * injectIfNeeded throw ClassCastException.
 */
public abstract class HiltFragmentWithKind extends androidx.fragment.app.DialogFragment implements GeneratedComponentManager {
    /**
     * The context wrapper, created once by ensureComponentContext from the base context and never
     * replaced afterwards.
     */
    public FragmentContextWrapper componentManager;

    /**
     * Set only in the same step that creates componentManager, so when it is true the wrapper
     * always exists.
     */
    public boolean contextChecked;

    /**
     * Shared by getComponentManager and its three private helpers. Whichever branch runs first
     * creates the one manager that all later calls return. It is volatile so the unlocked read
     * sees a fully built object.
     */
    public volatile FragmentComponentManager cachedComponentManager;

    // Selects which subclass this shared base injects (see injectIfNeeded).
    public final int kind;

    /**
     * Assigned in the constructor before any method can use it. Because it is final, every branch
     * synchronises on the same object.
     */
    public final Object lock;

    /**
     * Stops a second injection when onAttach runs through both overloads or the fragment attaches
     * again.
     */
    public boolean injected;

    /**
     * Kind cannot change after construction. For example, a subclass passing 1 is always injected
     * as OtpFragment, while one passing 7 or -1 falls through to the default SearchFragment
     * branch.
     */
    public HiltFragmentWithKind(int kind) {
        super();
        this.lock = new Object();
        this.injected = false;
        this.kind = kind;
    }

    /**
     * Double-checked creation of the manager, used for kind 1. It behaves exactly like the inline
     * code in case 0.
     */
    private FragmentComponentManager getComponentManagerSynchronized() {
        if (this.cachedComponentManager == null) {
            synchronized (this.lock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = createComponentManager();
                }
            }
        }
        return this.cachedComponentManager;
    }

    /**
     * Same double-checked creation, used for kind 2.
     */
    private FragmentComponentManager getComponentManagerLocked() {
        if (this.cachedComponentManager == null) {
            synchronized (this.lock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = createComponentManager();
                }
            }
        }
        return this.cachedComponentManager;
    }

    /**
     * Same double-checked creation, used for every kind other than 0, 1 and 2.
     */
    private FragmentComponentManager getComponentManagerDoubleChecked() {
        if (this.cachedComponentManager == null) {
            synchronized (this.lock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = createComponentManager();
                }
            }
        }
        return this.cachedComponentManager;
    }

    /**
     * Every path reads and writes the same cachedComponentManager under the same lock, so the
     * result is one manager per fragment whatever the kind.
     */
    public final FragmentComponentManager getComponentManager() {
        switch (this.kind) {
            case 0:
                // The unlocked null check is the fast path. The second check inside the lock stops
                // two threads that both saw null from building separate managers.
                if (this.cachedComponentManager == null) {
                    synchronized (this.lock) {
                        if (this.cachedComponentManager == null) {
                            this.cachedComponentManager = createComponentManager();
                        }
                    }
                }
                return this.cachedComponentManager;
            case 1:
                return getComponentManagerSynchronized();
            case 2:
                return getComponentManagerLocked();
            default:
                return getComponentManagerDoubleChecked();
        }
    }

    /**
     * Every branch returns a new manager for this fragment. getComponentManager reaches it only
     * inside the lock after a null check, so one instance is kept.
     */
    public final FragmentComponentManager createComponentManager() {
        switch (this.kind) {
            case 0:
                return new FragmentComponentManager(this);
            case 1:
                return new FragmentComponentManager(this);
            case 2:
                return new FragmentComponentManager(this);
            default:
                return new FragmentComponentManager(this);
        }
    }

    @Override
    public final Context getContext() {
        switch (this.kind) {
            case 0:
                // After detach super.getContext() is null. With contextChecked false this returns
                // null; with it true, it returns the wrapper from the first attach, since
                // ensureComponentContext will not rebuild it.
                if (super.getContext() == null && !this.contextChecked) {
                    return null;
                }
                ensureComponentContext();
                return this.componentManager;
            case 1:
                if (super.getContext() == null && !this.contextChecked) {
                    return null;
                }
                ensureComponentContext();
                return this.componentManager;
            case 2:
                if (super.getContext() == null && !this.contextChecked) {
                    return null;
                }
                ensureComponentContext();
                return this.componentManager;
            default:
                if (super.getContext() == null && !this.contextChecked) {
                    return null;
                }
                ensureComponentContext();
                return this.componentManager;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (this.kind) {
            case 0:
                // View models the Hilt factory does not handle are created by the default factory
                // passed as the second argument.
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 1:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 2:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    public final void ensureComponentContext() {
        switch (this.kind) {
            case 0:
                // The null check makes repeat calls no-ops, so the wrapper always stays bound to
                // the first base context.
                if (this.componentManager == null) {
                    this.componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    // Reads the Hilt flag from the same base context. The result later decides
                    // whether getContext may hand out the wrapper after detach.
                    this.contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                }
                return;
            case 1:
                if (this.componentManager == null) {
                    this.componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    this.contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                }
                return;
            case 2:
                if (this.componentManager == null) {
                    this.componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    this.contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                }
                return;
            default:
                if (this.componentManager == null) {
                    this.componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    this.contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                }
                return;
        }
    }

    public final void injectIfNeeded() {
        switch (this.kind) {
            case 0:
                // The flag is set before the casts, so a ClassCastException from a wrong kind
                // leaves the fragment uninjected and is not retried on the next attach.
                if (!this.injected) {
                    this.injected = true;
                    // Kind 0 injects only the tracker, built by the component.
                    DeleteAccountResultFragment_GeneratedInjector injector = (DeleteAccountResultFragment_GeneratedInjector) generatedComponent();
                    ((DeleteAccountResultFragment) this).tracker = ((FragmentComponentImpl) injector).newTrackingHelper();
                }
                return;
            case 1:
                if (!this.injected) {
                    this.injected = true;
                    OtpFragment_GeneratedInjector injector = (OtpFragment_GeneratedInjector) generatedComponent();
                    OtpFragment fragment = (OtpFragment) this;
                    FragmentComponentImpl component = (FragmentComponentImpl) injector;
                    // Kind 1 takes its loader dialog from the component's appStateProvider and
                    // casts it. If the provider yields another type, this throws
                    // ClassCastException.
                    fragment.loaderDialog = (LoaderDialogController) component.appStateProvider.get();
                    // ResourceHolder is built from the component's Resources rather than from this
                    // fragment's context.
                    fragment.mappings = new ResourceHolder(component.getResources());
                }
                return;
            case 2:
                if (!this.injected) {
                    this.injected = true;
                    // Kind 2 takes its tracker from the AnalyticsTracker singleton instead of
                    // asking the component to build one.
                    SuccessReviewFragment_GeneratedInjector injector = (SuccessReviewFragment_GeneratedInjector) generatedComponent();
                    ((SuccessReviewFragment) this).tracker = app.action.AnalyticsTracker.getInstance();
                }
                return;
            default:
                if (!this.injected) {
                    this.injected = true;
                    SearchFragment_GeneratedInjector injector = (SearchFragment_GeneratedInjector) generatedComponent();
                    SearchFragment fragment = (SearchFragment) this;
                    FragmentComponentImpl component = (FragmentComponentImpl) injector;
                    // The SearchDelegate receives the application context from the app component's
                    // ApplicationContextModule, not this fragment's wrapper.
                    fragment.searchDelegate = new SearchDelegate(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(component.appComponent.applicationContextModule));
                }
                return;
        }
    }

    @Override
    public final void onAttach(Context context) {
        switch (this.kind) {
            case 0:
                // The same order holds in every branch: super first so the base context exists,
                // then the wrapper, then injection, which needs the component.
                super.onAttach(context);
                ensureComponentContext();
                injectIfNeeded();
                return;
            case 1:
                super.onAttach(context);
                ensureComponentContext();
                injectIfNeeded();
                return;
            case 2:
                super.onAttach(context);
                ensureComponentContext();
                injectIfNeeded();
                return;
            default:
                super.onAttach(context);
                ensureComponentContext();
                injectIfNeeded();
                return;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        switch (this.kind) {
            case 0: {
                LayoutInflater returnedInflater = super.onGetLayoutInflater(savedInstanceState);
                // The cloned inflater carries a wrapper tied to this fragment, so views inflated
                // for this dialog can reach it through their context.
                return returnedInflater.cloneInContext(FragmentComponentManager.createContextWrapper(returnedInflater, this));
            }
            case 1: {
                LayoutInflater returnedInflater = super.onGetLayoutInflater(savedInstanceState);
                return returnedInflater.cloneInContext(FragmentComponentManager.createContextWrapper(returnedInflater, this));
            }
            case 2: {
                LayoutInflater returnedInflater = super.onGetLayoutInflater(savedInstanceState);
                return returnedInflater.cloneInContext(FragmentComponentManager.createContextWrapper(returnedInflater, this));
            }
            default: {
                LayoutInflater returnedInflater = super.onGetLayoutInflater(savedInstanceState);
                return returnedInflater.cloneInContext(FragmentComponentManager.createContextWrapper(returnedInflater, this));
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        switch (this.kind) {
            case 0:
                // Each branch delegates to the one shared, lazily created manager, so repeated
                // calls return that manager's component.
                return getComponentManager().generatedComponent();
            case 1:
                return getComponentManager().generatedComponent();
            case 2:
                return getComponentManager().generatedComponent();
            default:
                return getComponentManager().generatedComponent();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        switch (this.kind) {
            case 0:
                super.onAttach(activity);
                // Throws IllegalStateException when a wrapper already exists for a different
                // activity, because the wrapper from the first attach is never rebuilt for a new
                // host.
                Preconditions.checkState(this.componentManager == null || FragmentComponentManager.findActivity(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentContext();
                injectIfNeeded();
                return;
            case 1:
                super.onAttach(activity);
                Preconditions.checkState(this.componentManager == null || FragmentComponentManager.findActivity(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentContext();
                injectIfNeeded();
                return;
            case 2:
                super.onAttach(activity);
                Preconditions.checkState(this.componentManager == null || FragmentComponentManager.findActivity(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentContext();
                injectIfNeeded();
                return;
            default:
                super.onAttach(activity);
                Preconditions.checkState(this.componentManager == null || FragmentComponentManager.findActivity(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentContext();
                injectIfNeeded();
                return;
        }
    }
}
