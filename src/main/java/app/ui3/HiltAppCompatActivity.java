/*
 * Base for the splash screen: once its context is available, it creates the activity component
 * lazily and uses it to fill the splash activity's settings stores. generatedComponent() builds
 * the component manager at most once under a lock, and inject() runs a single time, guarded by the
 * injected flag. View models come from the activity factory wrapped around the default one.
 */
package app.ui3;

import androidx.appcompat.app.AppCompatActivity;
import androidx.datastore.core.DataStore;
import androidx.lifecycle.ViewModelProvider;
import app.cache.CountrySettings;
import app.cache.StoreDependencies;
import app.di.ActivityComponent;
import app.di.ApplicationComponent;
import com.galnevik.android.views.SplashActivity;
import mappers.OtpMapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltAppCompatActivity extends AppCompatActivity implements GeneratedComponentManager {
   public final Object componentLock = new Object();
   public volatile ActivityComponentManager component;
   public boolean injected = false;

   public HiltAppCompatActivity() {
      this.addOnContextAvailableListener(context -> inject());
   }

   /**
    * Runs once, when the context is available: the splash screen, the only screen on this base,
    * gets its settings stores from the application component.
    */
   public void inject() {
      if (!injected) {
         injected = true;
         // generatedComponent() must return an ActivityComponent; its application component
         // supplies both data stores below.
         ApplicationComponent app = ((ActivityComponent) generatedComponent()).appComponent;
         // Any subclass other than SplashActivity would fail this cast with ClassCastException.
         SplashActivity activity = (SplashActivity) this;
         // A new StoreDependencies is built on each injection, from the store-config data store
         // and a fresh OtpMapper.
         activity.storeDependencies = new StoreDependencies((DataStore) app.storeConfigStoreProvider.get(), new OtpMapper());
         // CountrySettings pairs the settings data store with the application's settings mode.
         activity.countrySettings = new CountrySettings((DataStore) app.settingsStoreProvider.get(), app.getSettingsMode());
      }
   }

   @Override
   public final Object generatedComponent() {
      // Checked once without the lock and again inside it, so concurrent first calls create only
      // one manager; the volatile field makes the result visible to other threads.
      if (component == null) {
         synchronized (componentLock) {
            if (component == null) {
               component = new ActivityComponentManager(this);
            }
         }
      }

      return component.generatedComponent();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
