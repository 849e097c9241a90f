package app.di;

import android.app.Application;

import com.galnevik.android.utils.GalnevikApplication;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import suppliers.IndexedSupplier;

/**
 * The Hilt application component is created lazily through componentManager.
 */
abstract public class BaseApplication extends Application implements GeneratedComponentManager {

    public boolean injected = false;

    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new IndexedSupplier(18, this));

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
        return componentManager.generatedComponent();
    }
}
