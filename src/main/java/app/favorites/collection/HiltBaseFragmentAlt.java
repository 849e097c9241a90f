/*
 * Base for a Hilt-injected bottom-sheet fragment whose inject step fills EditCollectionFragment.
 * It sets a bottom-sheet helper built from the component's fragment, a snackbar helper from the
 * account provider, a resources holder and a wishlist tracker. Both onAttach overloads call
 * injectContext before inject, so the context wrapper exists before the component is requested.
 * generatedComponent builds the component manager once, with double-checked locking on
 * componentLock.
 */
package app.favorites.collection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.bottomsheet.BaseBottomSheetFragment;
import app.compose.BottomSheetHelper;
import app.di.FragmentComponentImpl;
import ui.snackbar.SnackbarHelper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import resources.ResourcesHolder;
import app.coroutines.CoroutineUtils;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltBaseFragmentAlt extends BaseBottomSheetFragment implements GeneratedComponentManager {

    /**
     * Created on the first injectContext and reused afterwards; getContext returns it in place of
     * the raw base context.
     */
    public FragmentContextWrapper componentManager;

    public boolean injected;

    public volatile FragmentComponentManager generatedComponentCache;

    public final Object componentLock = new Object();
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
            // The component is cast to ScreenMarker and then to FragmentComponentImpl; a component
            // of another type throws here.
            ScreenMarker util = (ScreenMarker) generatedComponent();
            // Only EditCollectionFragment is accepted as the concrete subclass; any other fails
            // with ClassCastException.
            EditCollectionFragment editCollectionFragment = (EditCollectionFragment) this;
            FragmentComponentImpl componentImpl = (FragmentComponentImpl) util;
            editCollectionFragment.fullBottomSheetBehavior = new BottomSheetHelper(componentImpl.fragment);
            // The value from accountProvider is cast to SnackbarHelper, so that provider must
            // yield one.
            editCollectionFragment.snackbarHelper = (SnackbarHelper) componentImpl.accountProvider.get();
            editCollectionFragment.mappings = new ResourcesHolder(componentImpl.getResources());
            editCollectionFragment.tracker = componentImpl.newWishlistHelper();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null before the first attach. After detach it returns null unless the
        // FragmentGetContextFix flag was true when the wrapper was made, in which case the cached
        // wrapper is returned.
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
        // Clones the inflater with a wrapper around it, so views inflated by this fragment resolve
        // the component context.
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
        // A repeat attach must come from the same activity the wrapper was built on; otherwise
        // checkArgument fails with the message given.
        CoroutineUtils.checkArgument(this.componentManager == null || FragmentComponentManager.findActivity(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectContext();
        inject();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
