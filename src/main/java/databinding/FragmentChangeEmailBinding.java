package databinding;

import static com.galnevik.android.databinding.Bindings.required;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import com.galnevik.android.R;
import com.google.android.material.textfield.TextInputLayout;

/** Views of fragment_change_email: the current, new and confirmed e-mail, the password and save. */
public final class FragmentChangeEmailBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextInputLayout tilCurrentEmail;
    @NonNull
    public final TextInputLayout tilNewEmail;
    @NonNull
    public final TextInputLayout tilConfirmNewEmail;
    @NonNull
    public final TextInputLayout tilPassword;
    @NonNull
    public final Button btnSave;
    @NonNull
    public final CoordinatorLayout clSnackContainer;

    private FragmentChangeEmailBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
            @NonNull TextInputLayout tilCurrentEmail, @NonNull TextInputLayout tilNewEmail,
            @NonNull TextInputLayout tilConfirmNewEmail, @NonNull TextInputLayout tilPassword,
            @NonNull Button btnSave, @NonNull CoordinatorLayout clSnackContainer) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tilCurrentEmail = tilCurrentEmail;
        this.tilNewEmail = tilNewEmail;
        this.tilConfirmNewEmail = tilConfirmNewEmail;
        this.tilPassword = tilPassword;
        this.btnSave = btnSave;
        this.clSnackContainer = clSnackContainer;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_change_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChangeEmailBinding bind(@NonNull View rootView) {
        return new FragmentChangeEmailBinding((LinearLayout) rootView,
                (Toolbar) required(rootView, R.id.toolbar),
                (TextInputLayout) required(rootView, R.id.tilCurrentEmail),
                (TextInputLayout) required(rootView, R.id.tilNewEmail),
                (TextInputLayout) required(rootView, R.id.tilConfirmNewEmail),
                (TextInputLayout) required(rootView, R.id.tilPassword),
                (Button) required(rootView, R.id.btnSave),
                (CoordinatorLayout) required(rootView, R.id.clSnackContainer));
    }
}
