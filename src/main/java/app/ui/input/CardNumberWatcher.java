/*
 * Mirrors what is typed in one card-form EditText into a preview TextView inside the given
 * container. The constructor resolves the preview views once from fieldType. afterTextChanged then
 * decides what to show: placeholder text for an empty field, a masked number with brand icon and
 * length cap for the card-number field, or the raw text for the other fields. Both views and the
 * flags are set only in the constructor and read on every change.
 */
package app.ui.input;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.di.AppUtils2;

import com.galnevik.android.R;
import com.galnevik.android.model.entities.CardModel;

public final class CardNumberWatcher implements TextWatcher {

    public View container;
    public ImageView cardBrandView;
    public boolean masked;
    public Context context;
    public EditText editText;
    public TextView holderView;
    public Integer fieldType;

    public CardNumberWatcher(EditText editText, Integer fieldType, LinearLayout container, Context context) {
        this.context = context;
        this.editText = editText;
        this.fieldType = fieldType;
        this.container = container;
        this.masked = false;

        // fieldType 0 is the card number and gets the brand icon and masking, 1 is expiry and 2 is
        // holder name. Any other value finds no views.
        switch (fieldType) {
            case 0:
                this.holderView = (TextView)container.findViewById(R.id.tvHolderCardNumber);
                this.cardBrandView = (ImageView)container.findViewById(R.id.ivCardBrand);
                this.masked = true;
                break;

            case 1:
                this.holderView = (TextView)container.findViewById(R.id.tvHolderExpiry);
                break;

            case 2:
                this.holderView = (TextView)container.findViewById(R.id.tvHolderName);
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An emptied field resets the brand icon to the generic bank image and the preview to the
        // placeholder string for its fieldType.
        if (s.length() == 0) {
            ImageView cardBrandView = this.cardBrandView;
            if(cardBrandView != null ) {
                cardBrandView.setImageResource(R.drawable.nd_ic_bank_48);
            }
            // set texts to original state
            if (this.holderView != null) {
                switch (fieldType) {
                    case 0:
                        this.holderView.setText(this.context.getString(R.string.label_cardHolderNumberMask));
                        break;
                    case 1:
                        this.holderView.setText(this.context.getString(R.string.label_cardHolderExpirationMask));
                        break;
                    case 2:
                        this.holderView.setText(this.context.getString(R.string.label_cardHolderNameMask));
                        break;

                }
            }

            // Returning here means the card lookup and masking never run for an empty field.
            return;
        }

        // Only fieldType 0 sets masked, so only the card number goes through the lookup and
        // masking below.
        if (this.masked) {
            // Spaces are stripped so the card lookup and the digit positions see raw digits only;
            // for example, "1234 5678" becomes "12345678".
            String str = s.toString().replaceAll(" ", "");
            CardModel cardModel = AppUtils2.getCardInfo(this.context, str);
            ImageView cardBrandView = this.cardBrandView;
            // The brand icon, the length cap and the preview update all depend on the brand view
            // having been found; without it the number preview stays unchanged.
            if (cardBrandView != null) {
                cardBrandView.setImageResource(cardModel.getCardImageColor());
                // setFilters replaces any existing filters, capping the field at the maximum PAN
                // length the card info reports.
                this.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(cardModel.getCardMaxPANLen())});
                TextView textView = this.holderView;
                StringBuilder stringBuilder = new StringBuilder();

                String constraintLeft_creator = null;
                if (str != null) {
                    constraintLeft_creator = str;
                } else {
                    constraintLeft_creator = "";
                }
                // Digits past this threshold stay visible. With a maximum of 16 the threshold is
                // 12, so only positions 12 to 15 show and a shorter entry such as 8 digits is
                // fully masked.
                Integer maxpanLen = cardModel.getCardMaxPANLen() - 4;

                // Input made only of spaces arrives here as an empty str, so the preview is
                // cleared to an empty string.
                if (constraintLeft_creator.isEmpty()) {
                    str = stringBuilder.toString();
                } else {
                    // only the last four digits are shown, the rest are masked
                    for (int i = 0; i < str.length(); i++) {
                        // A space is inserted before every index in the card's mask-space list.
                        // For example, with index 4 listed and a maximum of 16, "12345" renders as
                        // "**** *".
                        if (cardModel.getMaskSpacesList().contains(i)) {
                            stringBuilder.append(" ");
                        }

                        if (i + 1 > maxpanLen) {
                            stringBuilder.append(str.charAt(i));
                        } else {
                            stringBuilder.append("*");
                        }
                    }
                    str = stringBuilder.toString();
                }

                textView.setText(str);
            }
        } else {
            // Expiry and name fields are copied to the preview verbatim, spaces included.
            this.holderView.setText(s.toString());
        }
    }
}
