/*
 * Backs a form card in the cart list. On a click it validates every field through the
 * FormViewBuilder in presenter and either shows one modal listing all errors or sends the form
 * values to the cart screen. presenter, host, context and fragmentManager must be set before a
 * click, since onClick uses them without null checks, and host must be an ND_CartFragment.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.fragments.cart.ND_CartFragment;
import com.galnevik.android.model.store.form.ValidationDescription;

import java.util.HashMap;
import java.util.List;

import app.listeners.CarouselListener;
import app.coroutines.CoroutineUtils;
import app.di.FormViewBuilder;

public final class FormViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final Button applyButton;
    public final LinearLayout formContainer;
    public FormViewBuilder presenter;
    public CarouselListener host;
    public Context context;
    public FragmentManager fragmentManager;

    public HashMap<String, Object> pendingValues = new HashMap<>();

    public FormViewHolder(View itemView) {
        super(itemView);
        this.formContainer = itemView.findViewById(R.id.llFormContainer);
        this.applyButton = itemView.findViewById(R.id.btnApply);
    }

    @Override
    public void onClick(View v) {
        List<ValidationDescription> validationErrors = presenter.validateAll();
        String errorsMessage = context.getString(R.string.label_youHaveErrors);
        if (validationErrors.size() > 0) {
            for (ValidationDescription validationDescription: validationErrors) {
                // Each error message is appended, in the order validateAll returns them, after the
                // heading string, so two failing fields give the heading followed by both messages
                // in one text.
                errorsMessage = new StringBuilder(errorsMessage).append(presenter.buildErrorMessage(validationDescription.fieldName, validationDescription.error)).toString();
            }
            dialogs.DialogHelper.showModal(fragmentManager, "", errorsMessage, context.getString(R.string.label_accept), "", R.drawable.modal_error, null);
        } else {
            HashMap<String, Object> formValues = presenter.formValues.asDictionary();
            ND_CartFragment cartFragment = (ND_CartFragment) host;
            // The cart steps run in a fixed order: hide loader, show loading, save scroll state
            // and sync form values. Only after that is the adapter checked.
            cartFragment.hideLoader();
            cartFragment.showLoading();
            cartFragment.saveScrollState();
            cartFragment.syncFormValues();
            // The shipping quote address is sent only when the cart adapter reports ready, and
            // orderPending is set to true before that request is made.
            if (cartFragment.checkAdapterReady()) {
                cartFragment.orderPending = Boolean.TRUE;
                cartFragment.cartAdapterManager.setShippingQuoteAddress(formValues);
            }
        }
    }
}
