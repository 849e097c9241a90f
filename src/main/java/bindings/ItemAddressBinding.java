package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galnevik.android.R;

/**
 * Views of one row of the address list (item_address_account): the house icon, name, address
 * text, edit icon, normalization warning and the default radio.
 */
public final class ItemAddressBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivAddress;
    @NonNull
    public final ImageView ivEdit;
    @NonNull
    public final RadioButton rbIsDefault;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNormalizationAddressWarning;

    private ItemAddressBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAddress,
            @NonNull ImageView ivEdit, @NonNull RadioButton rbIsDefault, @NonNull TextView tvAddress,
            @NonNull TextView tvName, @NonNull TextView tvNormalizationAddressWarning) {
        this.rootView = rootView;
        this.ivAddress = ivAddress;
        this.ivEdit = ivEdit;
        this.rbIsDefault = rbIsDefault;
        this.tvAddress = tvAddress;
        this.tvName = tvName;
        this.tvNormalizationAddressWarning = tvNormalizationAddressWarning;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_address_account, parent, attachToParent);
        return bind(root);
    }

    @NonNull
    public static ItemAddressBinding bind(@NonNull View root) {
        return new ItemAddressBinding((LinearLayout) root, root.findViewById(R.id.ivAddress),
                root.findViewById(R.id.ivEdit), root.findViewById(R.id.rbIsDefault),
                root.findViewById(R.id.tvAddress), root.findViewById(R.id.tvName),
                root.findViewById(R.id.tvNormalizationAddressWarning));
    }
}
