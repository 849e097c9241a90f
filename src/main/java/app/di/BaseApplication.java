/*
 * Acts as the application base class that owns a component manager, which builds the application
 * component from a fixed list of module instances. onCreate pulls the component once before the
 * superclass starts, and every later access goes through generatedComponent.
 */
package app.di;

import android.app.Application;

import com.galnevik.android.utils.GalnevikApplication;

import api.ApiModule;
import app.sync.FavoritesModule;
import appinjection.ApplicationInjector;
import config.ConfigModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import memorycache.CacheModule;
import notifications.NotificationModule;
import preferences.PreferencesModule;
import searching.SearchModule;
import serialization.SerializationModule;
import storeconfig.StoreModule;

abstract public class BaseApplication extends Application implements GeneratedComponentManager {

    public boolean injected = false;

    /**
     * The lambda is given to the manager instead of a built component, so the modules and the
     * component are only constructed when generatedComponent first asks for them.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(() -> new ApplicationComponent(
            new ApplicationContextModule(this), new ConfigModule(), new CacheModule(), new ApiModule(), new NotificationModule(),
            new SearchModule(), new FavoritesModule(), new PreferencesModule(), new SerializationModule(), new ConfigModule(),
            new StoreModule(), new SearchModule(), new ConfigModule(), new SearchModule()));

    @Override
    public void onCreate() {
        // Fetching the component here creates it before super.onCreate runs. The flag limits this
        // to the first call, and the casts require this to be a GalnevikApplication.
        if (!injected) {
            injected = true;
            ApplicationInjector injector = (ApplicationInjector) generatedComponent();
            GalnevikApplication application = (GalnevikApplication) this;
        }
        super.onCreate();
    }


    @Override
    public final Object generatedComponent() {
        // Delegates to the manager, which runs the supplier above when it needs to build the
        // component.
        return componentManager.generatedComponent();
    }
}
