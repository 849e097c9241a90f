package io;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.s1_2;

import app.bottomsheet.BaseBottomSheetFragment;
import app.card.CardBrandDetector;
import app.di.FragmentComponentImpl;
import dagger.hilt.internal.GeneratedComponentManager;
import app.hilt.factories.DefaultViewModelFactories;
import app.returns.adapter.ReturnsAdapter;
import app.returns.mapper.ReturnsMapper;
import app.coroutines.CoroutineUtils;

import com.google.android.gms.internal.measurement.m3_2;

import dagger.hilt.android.internal.managers.i_2;

/**
 * Base fragment that builds its own component and injects fields once. Injection casts this to
 * ReturnsFragment, so any other subclass fails.
 */
public abstract class HiltBaseFragment extends BaseBottomSheetFragment implements GeneratedComponentManager {
   public i_2 componentManager;
   public boolean contextAvailable;
   public volatile dagger.hilt.android.internal.managers.g_2 generatedComponentManager;
   public final Object componentLock = new Object();
   public boolean componentInjected;

   public HiltBaseFragment() {
      this.componentInjected = false;
   }

   /**
    * The context wrapper is built once, on the first call. contextAvailable is computed only at
    * that moment.
    */
   public final void ensureComponentManager() {
      if (this.componentManager == null) {
         this.componentManager = new i_2(super.getContext(), this);
         this.contextAvailable = m3_2.y(super.getContext());
      }

   }

   /**
    * Runs at most once per instance, although both onAttach overloads call it.
    */
   public final void injectFragmentIfNeeded() {
      if (!this.componentInjected) {
         this.componentInjected = true;
         ReturnsFragment_GeneratedInjector injector = (ReturnsFragment_GeneratedInjector)this.generatedComponent();
         ReturnsFragment fragment = (ReturnsFragment)this;
         FragmentComponentImpl component = (FragmentComponentImpl)injector;
         // provideSharedDependency is called twice. The adapter and the field get the same
         // instance only if the component returns one.
         fragment.adapter = new ReturnsAdapter(new ReturnsMapper(new CardBrandDetector()), component.provideAdapterDependency(), component.provideSharedDependency(), component.provideExtraDependency());
         fragment.sharedDependency = component.provideSharedDependency();
      }

   }

   @Override
   public final Context getContext() {
      // Null only when the base context is null and contextAvailable is false. Otherwise callers
      // get the wrapper, not the base context.
      if (super.getContext() == null && !this.contextAvailable) {
         return null;
      } else {
         this.ensureComponentManager();
         return this.componentManager;
      }
   }

   @Override
   public final s1_2 getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.wrapFactory(this, super.getDefaultViewModelProviderFactory());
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
      return inflater.cloneInContext(new i_2(inflater, this));
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked creation of the component manager.
      if (this.generatedComponentManager == null) {
         synchronized(this.componentLock) {
            if (this.generatedComponentManager == null) {
               this.generatedComponentManager = new dagger.hilt.android.internal.managers.g_2(this);
            }
         }
      }

      return this.generatedComponentManager.s();
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameContext;
      // Passes when no wrapper exists yet. Otherwise the activity must be the one g_2.b reports
      // for the existing wrapper, and a mismatch throws.
      if (this.componentManager != null && dagger.hilt.android.internal.managers.g_2.b(this.componentManager) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      CoroutineUtils.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureComponentManager();
      this.injectFragmentIfNeeded();
   }
}
