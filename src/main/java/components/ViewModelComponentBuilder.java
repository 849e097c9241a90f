package components;

import androidx.lifecycle.SavedStateHandle;

import app.di.ActivityComponent;
import app.di.ApplicationComponent;
import app.di.ServiceProvider;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.internal.Preconditions;

/**
 * Builder of the view-model component: one ServiceProvider per view model, over the graph of the
 * activity that asks for it. Hilt's factory sets the saved-state handle and the lifecycle, then
 * builds.
 */
public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {

    public final ApplicationComponent e;
    public final ActivityComponent f;
    public SavedStateHandle g;
    /** The view model's lifecycle (or the project's own cleanup hook). */
    public Object h;

    public ViewModelComponentBuilder(ApplicationComponent appComponent, ActivityComponent activityComponent) {
        this.e = appComponent;
        this.f = activityComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        this.g = Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        this.h = Preconditions.checkNotNull(lifecycle);
        return this;
    }

    @Override
    public ViewModelComponent build() {
        Preconditions.checkBuilderRequirement(g, SavedStateHandle.class);
        return ServiceProvider.create(e, f, g);
    }
}
