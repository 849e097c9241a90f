/*
 * Hilt-style base for two bottom sheets, where the mode chooses which one is injected: 0 injects a
 * StaticPageFragment and any other value a ChangeCountryFragment. It lazily builds a
 * FragmentComponentManager under double-checked locking. It also wraps the fragment's context, so
 * that getContext and the layout inflater both go through Hilt's context wrapper. On attach it
 * checks that the activity has not changed, builds the wrapper once and injects fields once by
 * reading providers from the generated component. Apart from injectIfNeeded, the two mode branches
 * in each method run the same code.
 */
package app.modal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;


import app.di.ApplicationComponent;
import app.di.FragmentComponentImpl;
import app.ui.ChangeCountryFragment;
import app.ui.ChangeCountryFragmentInjector;
import app.cache.CountrySettings;
import app.cache.SessionManagers;

public abstract class HiltBaseFragment extends BaseBottomSheet implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Must be 0 only when the instance is a StaticPageFragment and nonzero only for a
     * ChangeCountryFragment. Otherwise the casts in injectIfNeeded fail.
     */
    public final int mode;

    public HiltBaseFragment(int m) {
        this.mode = m;
    }

    /**
     * Null until the first attach or getContext call that has a base context. After that it is
     * reused and returned from getContext in place of the raw context.
     */
    public android.content.ContextWrapper componentManager;
    public final Object componentLock = new Object();
    /**
     * Volatile so that the double-checked lock in createComponentHolder hands other threads a
     * fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentHolder;
    /**
     * Comes from FragmentGetContextFix. When it is true, getContext keeps returning the wrapper
     * even after super.getContext() has become null.
     */
    public boolean needsContextCheck;

    private dagger.hilt.android.internal.managers.FragmentComponentManager createComponentHolder() {
        // The outer check avoids taking the lock once the manager exists. The inner check stops
        // two threads that both saw null from each creating a manager.
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentHolder;
    }

    /**
     * Makes injection run at most once per instance, even though both onAttach overloads call
     * injectIfNeeded.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        android.content.ContextWrapper context;
        if (mode == 0) {
            // Returns null only when there is no base context and the fix flag is false. Otherwise
            // it makes sure the wrapper exists and returns it.
            if (super.getContext() != null || needsContextCheck) {
                initComponentManager();
                context = componentManager;
                return context;
            }
        } else {
            if (super.getContext() != null || needsContextCheck) {
                setupComponentManager();
                context = componentManager;
                return context;
            }
        }
        context = null;
        return context;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return mode == 0 ?
                dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())
                : dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentHolder() {
        dagger.hilt.android.internal.managers.FragmentComponentManager holder =
                mode == 0 ? this.createComponentHolder() :
                this.createComponentHolder();
        return holder;
    }

    public final void initComponentManager() {
        // Only the first call builds the wrapper, so the context stays bound to the first
        // activity. This is why onAttach(Activity) compares activities.
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            needsContextCheck = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectIfNeeded() {
        if (mode == 0) {
            if (!injected) {
                // The flag is set before the component lookup, so if the lookup or a cast throws,
                // injection is not tried again.
                injected = true;
                ModalMarker marker = (ModalMarker) generatedComponent();
                StaticPageFragment fragment = (StaticPageFragment) this;
                FragmentComponentImpl component = (FragmentComponentImpl) marker;
                // The loader is assigned straight onto the subclass field, cast from the
                // appStateProvider's result.
                fragment.loader = (app.compose.LoaderDialogController) component.appStateProvider.get();
            }
        } else if (!injected) {
            injected = true;
            ChangeCountryFragmentInjector injector = (ChangeCountryFragmentInjector) this.generatedComponent();
            ChangeCountryFragment fragment = (ChangeCountryFragment) this;
            FragmentComponentImpl component = (FragmentComponentImpl) injector;
            ApplicationComponent applicationComponent = component.appComponent;

            // Builds SessionManagers from five application-level providers, passed in the
            // constructor's parameter order.
            fragment.toolbarHolder = new SessionManagers((app.coroutines3.AuthProvider) applicationComponent.lruCacheProvider.get(),
                    (androidx.datastore.core.DataStore) applicationComponent.preferencesStoreProvider.get(),
                    (app.ui.state.ViewModelHolderAlt) applicationComponent.favoritesStateProvider.get(),
                    (app.ui.state.ViewModelHolder) applicationComponent.viewModelHolderProvider.get(),
                    (androidx.datastore.core.DataStore) applicationComponent.favoritesPreferencesStoreProvider.get());

            // CountrySettings reads from the application component reached through the activity
            // component, not from the fragment component's own appComponent.
            ApplicationComponent activityApplicationComponent = component.activityComponent.appComponent;
            fragment.childHolder = new CountrySettings((androidx.datastore.core.DataStore) activityApplicationComponent.settingsStoreProvider.get(),
                    activityApplicationComponent.getSettingsMode());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        if (mode == 0) {
            super.onAttach(activity);
            android.content.ContextWrapper wrapper = componentManager;
            // Throws if a wrapper already exists and belongs to a different activity, which
            // happens when the fragment is reattached after being retained.
            dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
            initComponentManager();
            injectIfNeeded();
        } else {
            super.onAttach(activity);
            android.content.ContextWrapper wrapper = componentManager;
            dagger.hilt.internal.Preconditions.checkState(
                    wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity
                    , "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
            setupComponentManager();
            injectIfNeeded();
        }
    }

    @Override
    public final void onAttach(Context context) {
        if(this.mode == 0) {
            super.onAttach(context);
            this.initComponentManager();
            this.injectIfNeeded();
        } else {
            super.onAttach(context);
            this.setupComponentManager();
            this.injectIfNeeded();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater;
        if (mode == 0) {
            inflater = super.onGetLayoutInflater(bundle);
            // Clones the inflater with a Hilt context wrapper, so views inflated for this fragment
            // resolve their context through the fragment.
            return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
        } else {
            inflater = super.onGetLayoutInflater(bundle);
            return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return (mode == 0) ? this.getComponentHolder().generatedComponent() : this.getComponentHolder().generatedComponent();
    }

    /**
     * Same body as initComponentManager, used by the nonzero mode.
     */
    private void setupComponentManager() {
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            this.needsContextCheck = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
