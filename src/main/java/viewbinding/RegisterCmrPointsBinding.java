package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.galnevik.android.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

/** Views of fragment_register_loyalty: the loyalty account number, its confirmation and register. */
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

    private RegisterCmrPointsBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar,
            @NonNull TextInputEditText editAccount, @NonNull TextInputEditText editAccountConfirm,
            @NonNull Button btnRegister) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.editAccount = editAccount;
        this.editAccountConfirm = editAccountConfirm;
        this.btnRegister = btnRegister;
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
        int id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = R.id.editAccount;
            TextInputEditText editAccount = ViewBindings.findChildViewById(rootView, id);
            if (editAccount != null) {
                id = R.id.editAccountConfirm;
                TextInputEditText editAccountConfirm = ViewBindings.findChildViewById(rootView, id);
                if (editAccountConfirm != null) {
                    id = R.id.btnRegister;
                    Button btnRegister = ViewBindings.findChildViewById(rootView, id);
                    if (btnRegister != null) {
                        return new RegisterCmrPointsBinding((LinearLayout) rootView, toolbar, editAccount,
                                editAccountConfirm, btnRegister);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
