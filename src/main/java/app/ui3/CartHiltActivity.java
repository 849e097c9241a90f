/*
 * Base for the cart screen that builds its dependency-injection component lazily on first request
 * and returns it on later calls. The constructor registers inject() to run once the context is
 * available, and view models come from the activity factory wrapped around the default one.
 */
package app.ui3;

import androidx.lifecycle.ViewModelProvider;

import com.galnevik.android.R;
import com.galnevik.android.views.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class CartHiltActivity extends BaseActivity implements GeneratedComponentManager {
   /**
    * Guards creation of component so concurrent first calls build only one manager.
    */
   public final Object componentLock = new Object();
   /**
    * Volatile so a thread that skips the lock still sees a fully built manager.
    */
   public volatile ActivityComponentManager component;
   /**
    * Set on the first inject() call, so later context callbacks do nothing.
    */
   public boolean injected = false;

   public CartHiltActivity() {
      super(R.layout.activity_cart, false);
      this.addOnContextAvailableListener(context -> inject());
   }

   /**
    * Runs once, when the context is available: this screen has no fields to inject, so it only
    * creates the activity component.
    */
   public void inject() {
      if (!injected) {
         injected = true;
         generatedComponent();
      }
   }

   @Override
   public final Object generatedComponent() {
      // Checked once without the lock for speed and again inside it, so only the first caller
      // creates the manager.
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
      // Wraps the superclass factory so injected view models can be created for this screen.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
