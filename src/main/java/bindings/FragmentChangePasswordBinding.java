package bindings;

import android.widget.Button;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of the change-password sheet (fragment_change_password): the save button, the snackbar
 * container, the three password fields and the toolbar. ChangePasswordFragment looks the views up
 * itself and builds the binding from them.
 */
public final class FragmentChangePasswordBinding {

    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final Button btnSave;
    @NonNull
    public final CoordinatorLayout clSnackContainer;
    @NonNull
    public final TextInputLayout tilConfirmPassword;
    @NonNull
    public final TextInputLayout tilCurrentPassword;
    @NonNull
    public final TextInputLayout tilNewPassword;
    @NonNull
    public final MaterialToolbar toolbar;

    /** variant names the layout within the shared binding class; only the change-password sheet is built here. */
    public FragmentChangePasswordBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSave,
            @NonNull CoordinatorLayout clSnackContainer, @NonNull TextInputLayout tilConfirmPassword,
            @NonNull TextInputLayout tilCurrentPassword, @NonNull TextInputLayout tilNewPassword,
            @NonNull MaterialToolbar toolbar, int variant) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.clSnackContainer = clSnackContainer;
        this.tilConfirmPassword = tilConfirmPassword;
        this.tilCurrentPassword = tilCurrentPassword;
        this.tilNewPassword = tilNewPassword;
        this.toolbar = toolbar;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
