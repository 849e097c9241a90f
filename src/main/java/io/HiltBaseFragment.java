/*
 * Adds Hilt dependency injection to a bottom-sheet dialog fragment by hand. Either onAttach
 * overload builds a component-manager context wrapper around the host context and then injects
 * once. Injection takes the generated component, casts this fragment to ReturnsFragment and fills
 * its adapter and activity fragment manager. getContext and onGetLayoutInflater hand out the
 * wrapper instead of the raw host context. View models come from the Hilt fragment factory layered
 * over the default one.
 */
package io;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.comments.CommentsValidator;
import app.di.FragmentComponentImpl;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.returns.adapter.ReturnsAdapter;
import app.coroutines.CoroutineUtils;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltBaseFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
   /**
    * Wrapper around the host context. It stays null until the first attach or getContext call
    * builds it, and once set it is never rebuilt.
    */
   public android.content.ContextWrapper componentManager;
   /**
    * Read from the Hilt flag at the moment the wrapper is built. When true, getContext skips the
    * null test on the host context.
    */
   public boolean contextAvailable;
   /**
    * Volatile so the unlocked first read in generatedComponent sees a fully constructed manager.
    */
   public volatile FragmentComponentManager generatedComponentManager;
   public final Object componentLock = new Object();
   /**
    * Makes injection run at most once, even though both onAttach overloads call
    * injectFragmentIfNeeded.
    */
   public boolean componentInjected;

   public HiltBaseFragment() {
      this.componentInjected = false;
   }

   public final void ensureComponentManager() {
      if (this.componentManager == null) {
         this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   /**
    * The flag is set before the casts, so a failed cast is not retried on a later attach. Only a
    * ReturnsFragment whose component is a FragmentComponentImpl can pass these casts; any other
    * subclass throws ClassCastException.
    */
   public final void injectFragmentIfNeeded() {
      if (!this.componentInjected) {
         this.componentInjected = true;
         ReturnsFragment_GeneratedInjector injector = (ReturnsFragment_GeneratedInjector)this.generatedComponent();
         ReturnsFragment fragment = (ReturnsFragment)this;
         FragmentComponentImpl component = (FragmentComponentImpl)injector;
         // The activity's fragment manager is asked for twice; the adapter and the field get the same one.
         fragment.adapter = new ReturnsAdapter(new CommentsValidator(), component.getResources(), component.getActivityFragmentManager(), component.getLifecycleScope());
         fragment.activityFragmentManager = component.getActivityFragmentManager();
      }

   }

   @Override
   public final Context getContext() {
      // Before attach the host context is null, and unless the flag allows it, null is returned
      // rather than a wrapper being built from it.
      if (super.getContext() == null && !this.contextAvailable) {
         return null;
      } else {
         this.ensureComponentManager();
         return this.componentManager;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureComponentManager();
      this.injectFragmentIfNeeded();
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Clones with a wrapped inflater so that views this fragment inflates see the Hilt-aware
      // context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked creation of the component manager.
      if (this.generatedComponentManager == null) {
         synchronized(this.componentLock) {
            if (this.generatedComponentManager == null) {
               this.generatedComponentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.generatedComponentManager.generatedComponent();
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameContext;
      // Passes when no wrapper exists yet. Otherwise the activity must be the one findActivity reports
      // for the existing wrapper, and a mismatch throws.
      if (this.componentManager != null && FragmentComponentManager.findActivity(this.componentManager) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      CoroutineUtils.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureComponentManager();
      this.injectFragmentIfNeeded();
   }
}
