/*
 * Routes ViewModel creation between two factories. Class names listed in ids go to a
 * HiltViewModelFactory built from the given component, and every other class goes to the fallback
 * factory.
 */
package app.viewmodels;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import components.ViewModelComponentBuilder;

import java.util.Set;

public final class ViewModelFactoryRouter implements ViewModelProvider.Factory {

    public final ViewModelProvider.Factory fallbackFactory;
    public final HiltViewModelFactory hiltFactory;
    /**
     * Fully qualified class names that the Hilt factory must build, checked by exact string match.
     */
    public final Set<String> ids;

    public ViewModelFactoryRouter(
            Set<String> ids,
            ViewModelProvider.Factory fallbackFactory,
            ViewModelComponentBuilder component
    ) {
        this.ids = ids;
        this.fallbackFactory = fallbackFactory;
        this.hiltFactory = new HiltViewModelFactory(component);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T extends ViewModel> T create(
            Class<T> modelClass,
            CreationExtras extras
    ) {
        // For example, if ids holds the HomeViewModel name, HomeViewModel goes to hiltFactory and
        // any unlisted class goes to fallbackFactory.
        if (ids.contains(modelClass.getName())) {
            return hiltFactory.create(modelClass, extras);
        }

        return fallbackFactory.create(modelClass, extras);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T extends ViewModel> T create(
            Class<T> modelClass
    ) {
        if (ids.contains(modelClass.getName())) {
            return hiltFactory.create(modelClass);
        }

        return fallbackFactory.create(modelClass);
    }
}
