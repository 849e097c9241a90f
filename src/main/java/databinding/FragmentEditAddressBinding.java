package databinding;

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
import androidx.viewbinding.ViewBindings;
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
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.layoutForm;
            LinearLayout layoutForm = ViewBindings.findChildViewById(rootView, id);
            if (layoutForm == null) {
                break missingId;
            }
            id = R.id.formContainer;
            LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
            if (formContainer == null) {
                break missingId;
            }
            id = R.id.txtUseCurrentLocation;
            TextView txtUseCurrentLocation = ViewBindings.findChildViewById(rootView, id);
            if (txtUseCurrentLocation == null) {
                break missingId;
            }
            id = R.id.btnSave;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }
            id = R.id.btnDelete;
            Button btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }
            id = R.id.layoutMap;
            LinearLayout layoutMap = ViewBindings.findChildViewById(rootView, id);
            if (layoutMap == null) {
                break missingId;
            }
            id = R.id.addressText;
            TextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }
            id = R.id.ivEdit;
            ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivEdit == null) {
                break missingId;
            }
            id = R.id.detailsText;
            TextView detailsText = ViewBindings.findChildViewById(rootView, id);
            if (detailsText == null) {
                break missingId;
            }
            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.btnChangeAddress;
            Button btnChangeAddress = ViewBindings.findChildViewById(rootView, id);
            if (btnChangeAddress == null) {
                break missingId;
            }
            id = R.id.clSnackBarContainer;
            CoordinatorLayout clSnackBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (clSnackBarContainer == null) {
                break missingId;
            }
            return new FragmentEditAddressBinding((LinearLayout) rootView, toolbar, layoutForm, formContainer, txtUseCurrentLocation, btnSave, btnDelete, layoutMap, addressText, ivEdit, detailsText, nameText, btnChangeAddress, clSnackBarContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
