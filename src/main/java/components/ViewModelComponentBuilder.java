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

    public final ApplicationComponent appComponent;
    public final ActivityComponent activityComponent;
    public SavedStateHandle savedStateHandle;
    /** The view model's lifecycle (or the project's own cleanup hook). */
    public Object viewModelLifecycle;

    public ViewModelComponentBuilder(ApplicationComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
        return this;
    }

    @Override
    public ViewModelComponent build() {
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        return ServiceProvider.create(appComponent, activityComponent, savedStateHandle);
    }
}
