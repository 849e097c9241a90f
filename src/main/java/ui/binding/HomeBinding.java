/*
 * Bundles the views of a layout that has a toolbar, a button, a recycler view, an animation view,
 * a constraint Group and a nested error-view binding. The constructor stores each reference once;
 * the fields are final and public for callers to read.
 */
package ui.binding;

import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.galnevik.android.databinding.LayoutErrorViewBinding;
import com.google.android.material.appbar.MaterialToolbar;

public final class HomeBinding {

    public final Button button;
    public final CoordinatorLayout coordinatorLayout;
    /**
     * A constraint-layout Group is not a container; it controls the visibility of the views it
     * references, so it is a handle and not a parent view.
     */
    public final Group group;
    /**
     * Holds a nested binding object, not a View, so its views are reached through that binding's
     * own fields.
     */
    public final LayoutErrorViewBinding adContainer;
    public final LottieAnimationView animationView;
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;


    /**
     * Assigns each view argument to the same-named field with no checks; null arguments stay null.
     */
    public HomeBinding(final RelativeLayout rootView,
                       final Button button,
                       final CoordinatorLayout coordinatorLayout,
                       final Group group,
                       final LayoutErrorViewBinding adContainer,
                       final LottieAnimationView animationView,
                       final RecyclerView recyclerView,
                       final MaterialToolbar toolbar,
                       final int variant) {
        this.button = button;
        this.coordinatorLayout = coordinatorLayout;
        this.group = group;
        this.adContainer = adContainer;
        this.animationView = animationView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

}
