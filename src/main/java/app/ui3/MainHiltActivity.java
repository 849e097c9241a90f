/*
 * Base for the main screen, which uses the activity_main layout with true as the second super
 * argument, unlike the cart and product-detail bases. It creates its injection component on first
 * request and returns that same one afterwards; inject() runs once, when the context is available,
 * and only triggers component creation. View models come through the activity factory.
 */
package app.ui3;

import androidx.lifecycle.ViewModelProvider;

import com.galnevik.android.R;
import com.galnevik.android.views.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class MainHiltActivity extends BaseActivity implements GeneratedComponentManager {
   public final Object componentLock = new Object();
   public volatile ActivityComponentManager component;
   /**
    * Set on the first inject() call, so a repeated context callback skips the work.
    */
   public boolean injected = false;

   public MainHiltActivity() {
      super(R.layout.activity_main, true);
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
      // Checked without the lock and again inside it, so only the first caller creates the
      // manager; volatile makes it visible to other threads.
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
      // Wraps the superclass factory so view models created here can receive injected
      // dependencies.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
