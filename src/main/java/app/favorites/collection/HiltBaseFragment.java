/*
 * Base for a Hilt-injected bottom-sheet fragment that wraps its context in a component-aware
 * wrapper and fills fields of ChooseCollectionFragment from the fragment component. Either
 * onAttach overload runs injectContext and then inject. injectContext creates the wrapper once,
 * and inject fetches the component through generatedComponent, which builds its manager lazily
 * under a lock. getContext and onGetLayoutInflater hand out wrapped contexts, so later lookups see
 * the component.
 */
package app.favorites.collection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.bottomsheet.BaseBottomSheetFragment;
import app.di.FragmentComponentImpl;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import favorites2.CollectionsAdapter;
import app.coroutines.CoroutineUtils;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltBaseFragment extends BaseBottomSheetFragment implements GeneratedComponentManager {

    public FragmentContextWrapper componentManager;

    /**
     * Holds the FragmentGetContextFix flag read when the wrapper is created, not whether fields
     * were injected; getContext uses it to decide whether to return null once the base context is
     * gone.
     */
    public boolean injected;

    /**
     * Volatile so that the first, unlocked check in generatedComponent sees a fully built manager
     * without taking the lock.
     */
    public volatile FragmentComponentManager generatedComponentCache;

    public final Object componentLock = new Object();
    /**
     * Guards inject so the fields are set at most once, even though both onAttach overloads call
     * it.
     */
    public boolean injectionDone = false;

    public final void injectContext() {
        if (this.componentManager == null) {
            this.componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!this.injectionDone) {
            this.injectionDone = true;
            ComponentMarker util = (ComponentMarker) generatedComponent();
            // Any subclass other than ChooseCollectionFragment fails this cast with
            // ClassCastException.
            ChooseCollectionFragment chooseCollectionFragment = (ChooseCollectionFragment) this;
            FragmentComponentImpl componentImpl = (FragmentComponentImpl) util;
            componentImpl.getClass();
            chooseCollectionFragment.adapter = new CollectionsAdapter();
            chooseCollectionFragment.tracker = componentImpl.newWishlistHelper();
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and the flag false, this returns null; otherwise it returns the
        // wrapper, creating it here if needed.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        injectContext();
        return this.componentManager;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a wrapper of itself, so views inflated by this fragment
        // resolve the component context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.generatedComponentCache == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentCache == null) {
                    this.generatedComponentCache = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentCache.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects a second attach from an activity other than the one the existing wrapper was
        // built on; a first attach passes because the wrapper is still null.
        CoroutineUtils.checkArgument(this.componentManager == null || FragmentComponentManager.findActivity(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectContext();
        inject();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
