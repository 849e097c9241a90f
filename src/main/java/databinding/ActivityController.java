package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.galnevik.android.R;
import com.galnevik.android.databinding.LayoutErrorViewBinding;

/** Views of fragment_payment_methods: the toolbar, the payment methods list, the loader, the error state and the snackbar container. */
public final class ActivityController {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final RecyclerView rvPaymentMethods;
    @NonNull
    public final LottieAnimationView loading;
    @NonNull
    public final LayoutErrorViewBinding errorLayout;
    @NonNull
    public final CoordinatorLayout clSnackBarContainer;

    private ActivityController(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.rvPaymentMethods = rootView.findViewById(R.id.rvPaymentMethods);
        this.loading = rootView.findViewById(R.id.loading);
        this.errorLayout = LayoutErrorViewBinding.bind(rootView.findViewById(R.id.errorLayout));
        this.clSnackBarContainer = rootView.findViewById(R.id.clSnackBarContainer);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityController inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_payment_methods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityController((LinearLayout) root);
    }
}
