package bindings;

import static com.galnevik.android.databinding.Bindings.required;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galnevik.android.R;

/**
 * Views of one saved invoice data row (item_invoice_data): its name, its address block and the
 * delete icon.
 */
public final class ItemInvoiceDataBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final ImageView ivDelete;

    private ItemInvoiceDataBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
            @NonNull TextView tvAddress, @NonNull ImageView ivDelete) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvAddress = tvAddress;
        this.ivDelete = ivDelete;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInvoiceDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_invoice_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInvoiceDataBinding bind(@NonNull View rootView) {
        return new ItemInvoiceDataBinding((LinearLayout) rootView,
                (TextView) required(rootView, R.id.tvName),
                (TextView) required(rootView, R.id.tvAddress),
                (ImageView) required(rootView, R.id.ivDelete));
    }
}
