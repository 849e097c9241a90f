package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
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
        int id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = R.id.tilCurrentEmail;
            TextInputLayout tilCurrentEmail = ViewBindings.findChildViewById(rootView, id);
            if (tilCurrentEmail != null) {
                id = R.id.tilNewEmail;
                TextInputLayout tilNewEmail = ViewBindings.findChildViewById(rootView, id);
                if (tilNewEmail != null) {
                    id = R.id.tilConfirmNewEmail;
                    TextInputLayout tilConfirmNewEmail = ViewBindings.findChildViewById(rootView, id);
                    if (tilConfirmNewEmail != null) {
                        id = R.id.tilPassword;
                        TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
                        if (tilPassword != null) {
                            id = R.id.btnSave;
                            Button btnSave = ViewBindings.findChildViewById(rootView, id);
                            if (btnSave != null) {
                                id = R.id.clSnackContainer;
                                CoordinatorLayout clSnackContainer = ViewBindings.findChildViewById(rootView, id);
                                if (clSnackContainer != null) {
                                return new FragmentChangeEmailBinding((LinearLayout) rootView, toolbar,
                                        tilCurrentEmail, tilNewEmail, tilConfirmNewEmail, tilPassword, btnSave, clSnackContainer);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
