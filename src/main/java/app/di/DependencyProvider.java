/*
 * Serves one dependency per instance, chosen by the integer id fixed at construction. get() either
 * builds a loader dialog controller from the fragment component's context and fragment, returns
 * the host activity as a FragmentActivity, or creates one of two order-cancellation callbacks. Ids
 * 0, 2 and 3 produce a new object on every call, while id 1 returns the activity held by the
 * view-model factory provider.
 */
package app.di;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.compose.LoaderDialogController;
import dagger.internal.Preconditions;

public final class DependencyProvider implements yt.a_2 {

    public final ViewModelFactoryProvider factoryProvider;

    public final FragmentComponentImpl fragmentComponent;

    public final int id;

    public DependencyProvider(ViewModelFactoryProvider factoryProvider, FragmentComponentImpl fragmentComponent, int id) {
        this.factoryProvider = factoryProvider;
        this.fragmentComponent = fragmentComponent;
        this.id = id;
    }

    @Override
    public final Object get() {
        int id = this.id;
        if (id == 0) {
            return new LoaderDialogController(this.fragmentComponent.provideContext(), this.fragmentComponent.fragment);
        }
        if (id == 1) {
            Activity activity = this.factoryProvider.activity;
            FragmentActivity fragmentActivity;
            try {
                fragmentActivity = (FragmentActivity) activity;
            } catch (ClassCastException e) {
                throw new IllegalStateException("Expected activity to be a FragmentActivity: " + activity, e);
            }
            Preconditions.checkNotNullFromProvides(fragmentActivity);
            return fragmentActivity;
        }
        if (id == 2) {
            return new CancellationReasonsCallback();
        }
        if (id == 3) {
            return new CancelOrderCallback();
        }
        // Any id outside 0 to 3 is a wiring error and fails at once with AssertionError.
        throw new AssertionError(id);
    }
}
