package app.ui3;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import components.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import viewmodels.DefaultViewModelFactories;

/**
 * Hilt base for plain AppCompatActivity screens; no layout is given to the constructor.
 */
public abstract class HiltAppCompatActivity extends AppCompatActivity implements GeneratedComponentManager {
   public final Object componentLock = new Object();
   public volatile ActivityComponentManager component;
   public boolean injected = false;

   public HiltAppCompatActivity() {
      this.addOnContextAvailableListener(new androidx.appcompat.app.l_2(this, 4));
   }

   @Override
   public final Object generatedComponent() {
      // Same double-checked creation as the other bases, so concurrent callers share one component
      // manager.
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
