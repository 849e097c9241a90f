package bindings;

import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Views of the benefits screen (fragment_my_benefits): the loading animation, the benefits list
 * and the toolbar. MyBenefitsFragment looks the views up itself and builds the binding from them.
 */
public final class FragmentMyBenefitsBinding {

    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LottieAnimationView loadingView;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final MaterialToolbar toolbarView;

    /** variant names the layout within the shared binding class; only the benefits screen is built here. */
    public FragmentMyBenefitsBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView loadingView,
            @NonNull RecyclerView listView, @NonNull MaterialToolbar toolbarView, int variant) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.listView = listView;
        this.toolbarView = toolbarView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
