package bindings;

import static com.galnevik.android.databinding.Bindings.required;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import com.airbnb.lottie.LottieAnimationView;
import com.galnevik.android.R;
import com.galnevik.android.databinding.LayoutErrorViewBinding;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Views of the personal data screen (fragment_personal_data): the toolbar, the scrolling form with
 * the profile image, the form container and the change e-mail, change password and delete account
 * links, the save button, the loading animation, the included error state and the snackbar
 * container.
 */
public final class FragmentPersonalDataBinding {

    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final NestedScrollView nsvPersonalData;
    @NonNull
    public final ImageView profileImage;
    @NonNull
    public final LinearLayout llFormContainer;
    @NonNull
    public final TextView tvChangeEmail;
    @NonNull
    public final TextView tvChangePassword;
    @NonNull
    public final TextView tvDeleteAccount;
    @NonNull
    public final Button btnSavePersonalData;
    @NonNull
    public final LottieAnimationView loading;
    @NonNull
    public final LayoutErrorViewBinding errorLayout;
    @NonNull
    public final CoordinatorLayout snackBarContainer;

    private FragmentPersonalDataBinding(@NonNull FrameLayout rootView, @NonNull MaterialToolbar toolbar,
            @NonNull NestedScrollView nsvPersonalData, @NonNull ImageView profileImage,
            @NonNull LinearLayout llFormContainer, @NonNull TextView tvChangeEmail,
            @NonNull TextView tvChangePassword, @NonNull TextView tvDeleteAccount,
            @NonNull Button btnSavePersonalData, @NonNull LottieAnimationView loading,
            @NonNull LayoutErrorViewBinding errorLayout, @NonNull CoordinatorLayout snackBarContainer) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.nsvPersonalData = nsvPersonalData;
        this.profileImage = profileImage;
        this.llFormContainer = llFormContainer;
        this.tvChangeEmail = tvChangeEmail;
        this.tvChangePassword = tvChangePassword;
        this.tvDeleteAccount = tvDeleteAccount;
        this.btnSavePersonalData = btnSavePersonalData;
        this.loading = loading;
        this.errorLayout = errorLayout;
        this.snackBarContainer = snackBarContainer;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_personal_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPersonalDataBinding bind(@NonNull View rootView) {
        return new FragmentPersonalDataBinding((FrameLayout) rootView,
                (MaterialToolbar) required(rootView, R.id.toolbar),
                (NestedScrollView) required(rootView, R.id.nsvPersonalData),
                (ImageView) required(rootView, R.id.profileImage),
                (LinearLayout) required(rootView, R.id.llFormContainer),
                (TextView) required(rootView, R.id.tvChangeEmail),
                (TextView) required(rootView, R.id.tvChangePassword),
                (TextView) required(rootView, R.id.tvDeleteAccount),
                (Button) required(rootView, R.id.btnSavePersonalData),
                (LottieAnimationView) required(rootView, R.id.loading),
                LayoutErrorViewBinding.bind(required(rootView, R.id.errorLayout)),
                (CoordinatorLayout) required(rootView, R.id.snackBarContainer));
    }
}
