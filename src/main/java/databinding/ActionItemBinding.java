package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;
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
        int id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = R.id.llFormContainer;
            LinearLayout llFormContainer = ViewBindings.findChildViewById(rootView, id);
            if (llFormContainer != null) {
                id = R.id.btnSaveInvoiceData;
                Button btnSaveInvoiceData = ViewBindings.findChildViewById(rootView, id);
                if (btnSaveInvoiceData != null) {
                    id = R.id.clSnackBarContainer;
                    CoordinatorLayout clSnackBarContainer = ViewBindings.findChildViewById(rootView, id);
                    if (clSnackBarContainer != null) {
                        return new ActionItemBinding((LinearLayout) rootView, toolbar, llFormContainer,
                                btnSaveInvoiceData, clSnackBarContainer);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
