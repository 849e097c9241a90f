package databinding;

import static com.galnevik.android.databinding.Bindings.required;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galnevik.android.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Views of the CMR points sign-up sheet (fragment_register_cmr_points): the toolbar and the sign-up
 * button.
 */
public final class RegisterCmrPointsBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final Button btnSignUpAction;

    private RegisterCmrPointsBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar,
            @NonNull Button btnSignUpAction) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.btnSignUpAction = btnSignUpAction;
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
                (Button) required(rootView, R.id.btnSignUpAction));
    }
}
