package databinding;

import static com.galnevik.android.databinding.Bindings.required;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.galnevik.android.R;

/**
 * Views of fragment_edit_address: the add/edit address sheet's toolbar, the form (its container,
 * use-current-location link, save and delete), the map with the address summary, and the snack bar
 * container.
 */
public final class FragmentEditAddressBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final LinearLayout layoutForm;
    @NonNull
    public final LinearLayout formContainer;
    @NonNull
    public final TextView txtUseCurrentLocation;
    @NonNull
    public final Button btnSave;
    @NonNull
    public final Button btnDelete;
    @NonNull
    public final LinearLayout layoutMap;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final ImageView ivEdit;
    @NonNull
    public final TextView detailsText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final Button btnChangeAddress;
    @NonNull
    public final CoordinatorLayout clSnackBarContainer;

    private FragmentEditAddressBinding(@NonNull LinearLayout rootView,
            @NonNull Toolbar toolbar,
            @NonNull LinearLayout layoutForm,
            @NonNull LinearLayout formContainer,
            @NonNull TextView txtUseCurrentLocation,
            @NonNull Button btnSave,
            @NonNull Button btnDelete,
            @NonNull LinearLayout layoutMap,
            @NonNull TextView addressText,
            @NonNull ImageView ivEdit,
            @NonNull TextView detailsText,
            @NonNull TextView nameText,
            @NonNull Button btnChangeAddress,
            @NonNull CoordinatorLayout clSnackBarContainer) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.layoutForm = layoutForm;
        this.formContainer = formContainer;
        this.txtUseCurrentLocation = txtUseCurrentLocation;
        this.btnSave = btnSave;
        this.btnDelete = btnDelete;
        this.layoutMap = layoutMap;
        this.addressText = addressText;
        this.ivEdit = ivEdit;
        this.detailsText = detailsText;
        this.nameText = nameText;
        this.btnChangeAddress = btnChangeAddress;
        this.clSnackBarContainer = clSnackBarContainer;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEditAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_edit_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEditAddressBinding bind(@NonNull View rootView) {
        return new FragmentEditAddressBinding((LinearLayout) rootView,
                (Toolbar) required(rootView, R.id.toolbar),
                (LinearLayout) required(rootView, R.id.layoutForm),
                (LinearLayout) required(rootView, R.id.formContainer),
                (TextView) required(rootView, R.id.txtUseCurrentLocation),
                (Button) required(rootView, R.id.btnSave),
                (Button) required(rootView, R.id.btnDelete),
                (LinearLayout) required(rootView, R.id.layoutMap),
                (TextView) required(rootView, R.id.addressText),
                (ImageView) required(rootView, R.id.ivEdit),
                (TextView) required(rootView, R.id.detailsText),
                (TextView) required(rootView, R.id.nameText),
                (Button) required(rootView, R.id.btnChangeAddress),
                (CoordinatorLayout) required(rootView, R.id.clSnackBarContainer));
    }
}
