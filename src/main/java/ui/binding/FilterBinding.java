/*
 * Holds final references to the views of one screen layout: a toolbar with title and subtitle
 * text, a submit button, a rating bar, a chip group, an animation view, two recycler views and
 * several containers. It has no behaviour of its own. The constructor fills each field once, and
 * callers read the public fields directly.
 */
package ui.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.ads.e4_2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;

public final class FilterBinding {

    public final Button submitButton;
    /**
     * topContainer and bottomContainer share a type, so only the constructor's argument order
     * decides which CoordinatorLayout ends up in each.
     */
    public final CoordinatorLayout topContainer;
    public final CoordinatorLayout bottomContainer;
    /**
     * e4_2 comes from the Google Play services ads internal package; this binding only keeps the
     * reference and calls nothing on it.
     */
    public final e4_2 adView;
    public final LottieAnimationView animationView;
    public final ChipGroup chipGroup;
    public final RatingBar ratingBar;
    public final FrameLayout frameContainer;
    /**
     * listView and gridView are both RecyclerView, so swapping their arguments compiles but wires
     * each field to the other view.
     */
    public final RecyclerView listView;
    public final RecyclerView gridView;
    public final MaterialToolbar toolbar;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * Each argument is stored as given without checks, so a null argument leaves that field null
     * for every later reader.
     */
    public FilterBinding(
            final RelativeLayout rootView,
            final Button submitButton,
            final CoordinatorLayout topContainer,
            final CoordinatorLayout bottomContainer,
            final e4_2 adView,
            final LottieAnimationView animationView,
            final ChipGroup chipGroup,
            final RatingBar ratingBar,
            final FrameLayout frameContainer,
            final RecyclerView listView,
            final RecyclerView gridView,
            final MaterialToolbar toolbar,
            final TextView titleView,
            final TextView subtitleView) {
        this.submitButton = submitButton;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.adView = adView;
        this.animationView = animationView;
        this.chipGroup = chipGroup;
        this.ratingBar = ratingBar;
        this.frameContainer = frameContainer;
        this.listView = listView;
        this.gridView = gridView;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

}
