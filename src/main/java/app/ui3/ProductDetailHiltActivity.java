package app.ui3;

import androidx.lifecycle.ViewModelProvider;

import com.galnevik.android.R;
import com.galnevik.android.views.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for the product detail screen with a lazily created Hilt component and injection triggered
 * on context availability.
 */
public abstract class ProductDetailHiltActivity extends BaseActivity implements GeneratedComponentManager {
   public final Object componentLock = new Object();
   public volatile ActivityComponentManager component;
   public boolean injected = false;

   public ProductDetailHiltActivity() {
      // Uses the product detail layout with the false flag.
      super(R.layout.nd_activity_product_detail, false);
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
      // Only the first caller builds the manager; later callers see it through the volatile field
      // without locking.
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
