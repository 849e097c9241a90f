package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.galnevik.android.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of the card form (layout card_form). */
public final class CardFormBinding {

    /** The card preview: brand icon, masked number, expiry and holder name. */
    public static final class CardBrandBinding {
        public final ImageView cardIcon;
        public final TextView cardNumberMask;
        public final TextView expirationText;
        public final TextView nameText;

        CardBrandBinding(View root) {
            cardIcon = root.findViewById(R.id.cardIcon);
            cardNumberMask = root.findViewById(R.id.cardNumberMask);
            expirationText = root.findViewById(R.id.expirationText);
            nameText = root.findViewById(R.id.nameText);
        }
    }

    /** The address chooser: its label and the hidden spinner holding the addresses. */
    public static final class ChoiceAddressBinding {
        public final TextView tvLabel;
        public final Spinner spHide;

        ChoiceAddressBinding(View root) {
            tvLabel = root.findViewById(R.id.tvLabel);
            spHide = root.findViewById(R.id.spHide);
        }
    }

    /** The selected address row. */
    public static final class AddressLayoutBinding {
        public final TextView tvAddress;

        AddressLayoutBinding(View root) {
            tvAddress = root.findViewById(R.id.tvAddress);
        }
    }

    private final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final CardBrandBinding cardBrand;
    public final TextInputLayout tilCardNumber;
    public final TextInputEditText etCardNumber;
    public final TextInputLayout tilCardExpiration;
    public final TextInputEditText etCardExpiration;
    public final TextInputEditText etNameOwner;
    public final ChoiceAddressBinding choiceAddress;
    public final AddressLayoutBinding addressLayout;
    public final Button btnSaveCard;
    public final CoordinatorLayout clSnackBarContainer;
    /** The number, expiry and owner fields as the save handler reads them. */
    public final View cardNumber;
    public final View expiry;
    public final View owner;

    private CardFormBinding(LinearLayout rootView) {
        this.rootView = rootView;
        toolbar = rootView.findViewById(R.id.toolbar);
        cardBrand = new CardBrandBinding(rootView.findViewById(R.id.cardBrand));
        tilCardNumber = rootView.findViewById(R.id.tilCardNumber);
        etCardNumber = rootView.findViewById(R.id.etCardNumber);
        tilCardExpiration = rootView.findViewById(R.id.tilCardExpiration);
        etCardExpiration = rootView.findViewById(R.id.etCardExpiration);
        etNameOwner = rootView.findViewById(R.id.etNameOwner);
        choiceAddress = new ChoiceAddressBinding(rootView.findViewById(R.id.choiceAddress));
        addressLayout = new AddressLayoutBinding(rootView.findViewById(R.id.addressLayout));
        btnSaveCard = rootView.findViewById(R.id.btnSaveCard);
        clSnackBarContainer = rootView.findViewById(R.id.clSnackBarContainer);
        cardNumber = etCardNumber;
        expiry = etCardExpiration;
        owner = etNameOwner;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static CardFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_form, parent, attachToParent);
        return new CardFormBinding((LinearLayout) (attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root));
    }
}
