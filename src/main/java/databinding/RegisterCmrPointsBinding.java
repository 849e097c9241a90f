package databinding;

import static com.galnevik.android.databinding.Bindings.required;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.galnevik.android.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Views of the CMR points sign-up sheet (fragment_register_cmr_points): the toolbar, the form's
 * container, the sign-up button and the snackbar container.
 */
public final class RegisterCmrPointsBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final LinearLayout ll;
    @NonNull
    public final Button btnSignUpAction;
    @NonNull
    public final CoordinatorLayout clSnackContainer;

    private RegisterCmrPointsBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar,
            @NonNull LinearLayout ll, @NonNull Button btnSignUpAction, @NonNull CoordinatorLayout clSnackContainer) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.ll = ll;
        this.btnSignUpAction = btnSignUpAction;
        this.clSnackContainer = clSnackContainer;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RegisterCmrPointsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_register_cmr_points, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegisterCmrPointsBinding bind(@NonNull View rootView) {
        return new RegisterCmrPointsBinding((LinearLayout) rootView,
                (MaterialToolbar) required(rootView, R.id.toolbar),
                (LinearLayout) required(rootView, R.id.ll),
                (Button) required(rootView, R.id.btnSignUpAction),
                (CoordinatorLayout) required(rootView, R.id.clSnackContainer));
    }
}
