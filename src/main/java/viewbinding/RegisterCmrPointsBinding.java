package viewbinding;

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
import com.google.android.material.textfield.TextInputEditText;

/** Views of fragment_register_loyalty: the loyalty account number, its confirmation, register and the snackbars' container. */
public final class RegisterCmrPointsBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final TextInputEditText editAccount;
    @NonNull
    public final TextInputEditText editAccountConfirm;
    @NonNull
    public final Button btnRegister;
    @NonNull
    public final CoordinatorLayout clSnackContainer;

    private RegisterCmrPointsBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar,
            @NonNull TextInputEditText editAccount, @NonNull TextInputEditText editAccountConfirm,
            @NonNull Button btnRegister, @NonNull CoordinatorLayout clSnackContainer) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.editAccount = editAccount;
        this.editAccountConfirm = editAccountConfirm;
        this.btnRegister = btnRegister;
        this.clSnackContainer = clSnackContainer;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RegisterCmrPointsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_register_loyalty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegisterCmrPointsBinding bind(@NonNull View rootView) {
        return new RegisterCmrPointsBinding((LinearLayout) rootView,
                (MaterialToolbar) required(rootView, R.id.toolbar),
                (TextInputEditText) required(rootView, R.id.editAccount),
                (TextInputEditText) required(rootView, R.id.editAccountConfirm),
                (Button) required(rootView, R.id.btnRegister),
                (CoordinatorLayout) required(rootView, R.id.clSnackContainer));
    }
}
