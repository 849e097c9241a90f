package databinding;

import static com.galnevik.android.databinding.Bindings.required;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.galnevik.android.R;

/** Views of fragment_add_invoice_data: the toolbar, the container the invoice form is built into, save, and the snack bar container. */
public final class ActionItemBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final LinearLayout llFormContainer;
    @NonNull
    public final Button btnSaveInvoiceData;
    @NonNull
    public final CoordinatorLayout clSnackBarContainer;

    private ActionItemBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
            @NonNull LinearLayout llFormContainer, @NonNull Button btnSaveInvoiceData,
            @NonNull CoordinatorLayout clSnackBarContainer) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.llFormContainer = llFormContainer;
        this.btnSaveInvoiceData = btnSaveInvoiceData;
        this.clSnackBarContainer = clSnackBarContainer;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_add_invoice_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionItemBinding bind(@NonNull View rootView) {
        return new ActionItemBinding((LinearLayout) rootView,
                (Toolbar) required(rootView, R.id.toolbar),
                (LinearLayout) required(rootView, R.id.llFormContainer),
                (Button) required(rootView, R.id.btnSaveInvoiceData),
                (CoordinatorLayout) required(rootView, R.id.clSnackBarContainer));
    }
}
