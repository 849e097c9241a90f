/*
 * Builds the checkout payment list from one mixed item list: payment methods and groups, section
 * titles, a new-card form entry, stored cards, add-card buttons, banners and labels.
 * getItemViewType turns each item's class into a type number, also using a PaymentMethod's
 * availability, a StoredCard's expiry or the InfoBannerType constant. onCreateViewHolder inflates
 * one layout per number, and onBindViewHolder fills it by checking the item's class again. Rows
 * that choose a method or stored card call onObjectReceived, which updates selection state and
 * rebinds the whole list.
 */
package app.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.model.order.AddCreditCardItem;
import com.galnevik.android.model.order.AddDebitCardItem;
import com.galnevik.android.model.order.LabelModel;
import com.galnevik.android.model.order.OrderLabelModel;
import com.galnevik.android.model.order.PaymentGroupItem;
import com.galnevik.android.model.order.PaymentMethod;

import app.adapters.AddCreditCardViewHolder;
import app.adapters.AddDebitCardViewHolder;
import app.adapters.CvvSectionViewHolder;
import app.adapters.EmptyViewHolder;
import app.adapters.PaymentMethodViewHolder;
import app.adapters.PaymentGroupItemViewHolder;
import app.adapters.SectionFooterViewHolder;
import app.adapters.SectionTitleViewHolder;
import app.adapters.StoredCardViewHolder;
import app.adapters.ExpiredCardViewHolder;
import app.di.AppUtils2;
import app.ui.enums.InfoBannerType;
import callbacks.ObjectListener;
import app.payment.model.StoredCard;
import app.payment.model.StoredCardResponse;
import listeners.PaymentListener;

import com.galnevik.android.model.store.form.FormValidator;

import java.util.Iterator;
import java.util.List;

public final class PaymentMethodAdapter extends RecyclerView.Adapter implements ObjectListener {

    /**
     * Taken from the parent in onCreateViewHolder and used by onBindViewHolder for strings and
     * card images, so it is null until the first holder is created.
     */
    public Context context;
    /**
     * Drives the radio of the new-card form entry; it stays true until the first call to
     * onObjectReceived.
     */
    public boolean defaultSelection = true;
    public final PaymentListener listener;
    /**
     * Id of the stored card whose radio is checked, compared with equals, so it must be non-null
     * whenever a non-expired stored card is bound. It is set to 0 when a payment method is chosen.
     */
    public Integer selectedCardId;
    public final List items;

    public PaymentMethodAdapter(List items, PaymentListener listener, Integer selectedCardId) {
        // the debit payment method is not offered in this list
        for (int i2 = 0; i2 < items.size(); i2++) {
            // Because items keeps the same list object, matching entries are removed from the
            // caller's list itself.
            if ((items.get(i2) instanceof PaymentMethod) && ((PaymentMethod) items.get(i2)).getKey().equals("Falabellapay_Debit_Payment")) {
                items.remove(i2);
            }
        }
        this.selectedCardId = selectedCardId;
        this.items = items;
        this.listener = listener;
    }

    public final void removeFormItems() {
        List list = this.items;
        if (list != null && list.size() != 0) {
            // Only the first FormValidator found is removed, and returning right away means the
            // iterator is never advanced after the list changes. A null or empty list leaves
            // everything unchanged.
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (next instanceof FormValidator) {
                    list.remove(next);
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Override
    public final int getItemViewType(int i) {
        if (this.items.get(i) instanceof PaymentMethod) {
            // An unavailable method gets type 3, which is inflated with the same layout as type 0.
            if (((PaymentMethod) this.items.get(i)).isAvailable()) {
                return 0;
            }
            return 3;
        } else if (this.items.get(i) instanceof PaymentGroupItem) {
            return 2;
        } else {
            if (this.items.get(i) instanceof String) {
                return 4;
            }
            if (this.items.get(i) instanceof Integer) {
                return 7;
            }
            if (this.items.get(i) instanceof FormValidator) {
                return 6;
            }
            // Only the FPAY_BANNER and WEBPAY_BANNER constants get types of their own.
            if ((this.items.get(i) instanceof InfoBannerType) && this.items.get(i) == InfoBannerType.FPAY_BANNER) {
                return 8;
            }
            if ((this.items.get(i) instanceof InfoBannerType) && this.items.get(i) == InfoBannerType.WEBPAY_BANNER) {
                return 12;
            }
            if (this.items.get(i) instanceof AddCreditCardItem) {
                return 5;
            }
            if (this.items.get(i) instanceof AddDebitCardItem) {
                return 10;
            }
            if (this.items.get(i) instanceof OrderLabelModel) {
                return 11;
            }
            if (this.items.get(i) instanceof LabelModel) {
                return 13;
            }
            // Any item not matched above is cast to StoredCard, so the list may hold only the
            // listed classes or StoredCard. A non-expired card gives 1 and an expired one gives 9.
            if (!((StoredCard) this.items.get(i)).getStoredCardResponseModel().getExpired().booleanValue()) {
                return 1;
            }
            return 9;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Banner rows need no binding; their layouts are shown as inflated.
        if (!(this.items.get(i) instanceof InfoBannerType)) {
            if (this.items.get(i) instanceof PaymentMethod) {
                PaymentMethodViewHolder paymentMethodViewHolder = (PaymentMethodViewHolder) viewHolder;
                PaymentMethod paymentMethod = (PaymentMethod) this.items.get(i);
                paymentMethodViewHolder.selectionHandler = this;
                paymentMethodViewHolder.paymentMethod = paymentMethod;
                // Cleared before being set because holders are recycled and may carry another
                // row's checked state.
                paymentMethodViewHolder.radio.setChecked(false);
                if (paymentMethod.isSelected()) {
                    paymentMethodViewHolder.radio.setChecked(true);
                }
                paymentMethodViewHolder.descriptionText.setVisibility(View.GONE);
                paymentMethodViewHolder.nameText.setText(paymentMethod.getLabel());
                // The icon is chosen by the method's key through PaymentImages.
                paymentMethodViewHolder.icon.setImageResource(com.galnevik.android.model.checkout.PaymentImages.forKey(paymentMethod.getKey()).getPaymentImage());
            } else if (this.items.get(i) instanceof PaymentGroupItem) {
                PaymentGroupItemViewHolder paymentGroupItemViewHolder = (PaymentGroupItemViewHolder) viewHolder;
                PaymentGroupItem paymentGroupItem = (PaymentGroupItem) this.items.get(i);
                paymentGroupItemViewHolder.paymentMethod = paymentGroupItem;
                paymentGroupItemViewHolder.paymentMethodListener = this.listener;
                paymentGroupItemViewHolder.label.setText(paymentGroupItem.getLabel());
                paymentGroupItemViewHolder.icon.setImageResource(com.galnevik.android.model.checkout.PaymentImages.forKey(paymentGroupItem.getKey()).getPaymentImage());
            } else if (this.items.get(i) instanceof String) {
                ((SectionTitleViewHolder) viewHolder).titleText.setText(this.items.get(i).toString());
            } else if (this.items.get(i) instanceof FormValidator) {
                StoredCardViewHolder storedCardViewHolder = (StoredCardViewHolder) viewHolder;
                Context context2 = this.context;
                FormValidator formValidator = (FormValidator) this.items.get(i);
                boolean isDefaultSelected = this.defaultSelection;
                // The form entry is marked as selected in its holder, unlike stored cards, which
                // get false below.
                storedCardViewHolder.selected = true;
                storedCardViewHolder.cardHandler = this.listener;
                String valueForField = formValidator.getValueForField("cardNumber");
                String lastDigits = valueForField;
                // For example, "1234567890123456" shows "3456"; a value of four characters or
                // fewer is shown whole.
                if (valueForField.length() > 4) {
                    lastDigits = valueForField.substring(valueForField.length() - 4);
                }
                storedCardViewHolder.radio.setChecked(isDefaultSelected);
                storedCardViewHolder.cardNumberText.setText(String.format(context2.getString(R.string.label_cardLastChars), new Object[]{lastDigits}));
                // The card image is derived from the full card number entered in the form.
                storedCardViewHolder.icon.setImageResource(AppUtils2.getCardInfo(context2, valueForField).getCardImageColor());
            } else if (this.items.get(i) instanceof StoredCard) {
                if (((StoredCard) this.items.get(i)).getStoredCardResponseModel().getExpired().booleanValue()) {
                    ExpiredCardViewHolder expiredCardViewHolder = (ExpiredCardViewHolder) viewHolder;
                    Context context3 = this.context;
                    StoredCard storedCard = (StoredCard) this.items.get(i);
                    expiredCardViewHolder.getClass();
                    StoredCardResponse storedCardResponseModel = storedCard.getStoredCardResponseModel();
                    // Expired cards show their last digits and an expired label; no selection
                    // handler or card handler is assigned here.
                    expiredCardViewHolder.storedCardNumber.setText(String.format(context3.getString(R.string.label_cardLastChars), new Object[]{storedCardResponseModel.getLastDigits()}));
                    expiredCardViewHolder.expiredCard.setText(context3.getString(R.string.label_expiredCard));
                    expiredCardViewHolder.cardIcon.setImageResource(AppUtils2.getCardInfo(context3, storedCardResponseModel.getFirstDigits()).getCardImageColor());
                } else {
                    StoredCardViewHolder storedCardViewHolder = (StoredCardViewHolder) viewHolder;
                    Context context4 = this.context;
                    StoredCard storedCard = (StoredCard) this.items.get(i);
                    Integer cardId = this.selectedCardId;
                    storedCardViewHolder.card = storedCard;
                    storedCardViewHolder.selectionHandler = this;
                    storedCardViewHolder.cardHandler = this.listener;
                    storedCardViewHolder.selected = false;
                    StoredCardResponse storedCardResponseModel = storedCard.getStoredCardResponseModel();
                    // Checked only when selectedCardId equals this card's id. After a payment
                    // method is chosen it is 0, which unchecks every card with a nonzero id.
                    storedCardViewHolder.radio.setChecked(cardId.equals(storedCardResponseModel.getId()));
                    storedCardViewHolder.cardNumberText.setText(String.format(context4.getString(R.string.label_cardLastChars), new Object[]{storedCardResponseModel.getLastDigits()}));
                    storedCardViewHolder.icon.setImageResource(AppUtils2.getCardInfo(context4, storedCardResponseModel.getFirstDigits()).getCardImageColor());
                }
            } else if (this.items.get(i) instanceof AddCreditCardItem) {
                AddCreditCardViewHolder addCreditCardViewHolder = (AddCreditCardViewHolder) viewHolder;
                AddCreditCardItem addCreditCardItem = (AddCreditCardItem) this.items.get(i);
                // Both add-card rows get a fixed icon and the adapter's PaymentListener.
                addCreditCardViewHolder.paymentMethodName.setText(addCreditCardItem.getLabel());
                addCreditCardViewHolder.paymentMethodIcon.setImageResource(R.drawable.ic_icon_48_add_credit_card_payment_48);
                addCreditCardViewHolder.listener = this.listener;
            } else if (this.items.get(i) instanceof AddDebitCardItem) {
                AddDebitCardViewHolder addDebitCardViewHolder = (AddDebitCardViewHolder) viewHolder;
                AddDebitCardItem addDebitCardItem = (AddDebitCardItem) this.items.get(i);
                addDebitCardViewHolder.paymentMethodName.setText(addDebitCardItem.getLabel());
                addDebitCardViewHolder.paymentMethodIcon.setImageResource(R.drawable.ic_icon_48_nd_ic_pwebpay_48);
                addDebitCardViewHolder.listener = this.listener;
            } else if (this.items.get(i) instanceof LabelModel) {
                ((CvvSectionViewHolder) viewHolder).cvvText.setText(((LabelModel) this.items.get(i)).getLabel());
            } else if (this.items.get(i) instanceof OrderLabelModel) {
                ((SectionFooterViewHolder) viewHolder).footerText.setText(((OrderLabelModel) this.items.get(i)).getLabel());
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each call refreshes context from the parent before inflating.
        this.context = viewGroup.getContext();
        LayoutInflater from = LayoutInflater.from(this.context);
        if (i == 0 || i == 3) {
            return new PaymentMethodViewHolder(from.inflate(R.layout.nd_item_payment_method_checkout, viewGroup, false));
        } else if (i == 2) {
            return new PaymentGroupItemViewHolder(from.inflate(R.layout.nd_item_payment_method, viewGroup, false));
        } else {
            if (i == 4) {
                return new SectionTitleViewHolder(from.inflate(R.layout.mod_list_payment_section_title_item, viewGroup, false));
            }
            if (i == 5) {
                return new AddCreditCardViewHolder(from.inflate(R.layout.item_card_payment_add_credit_card, viewGroup, false));
            }
            if (i == 8) {
                return new EmptyViewHolder(from.inflate(R.layout.item_payment_method_fpay_banner, viewGroup, false));
            }
            if (i == 9) {
                return new ExpiredCardViewHolder(from.inflate(R.layout.nd_item_stored_expired_card_checkout, viewGroup, false));
            }
            if (i == 10) {
                return new AddDebitCardViewHolder(from.inflate(R.layout.item_card_payment_add_debit_card, viewGroup, false));
            }
            if (i == 11) {
                return new SectionFooterViewHolder(from.inflate(R.layout.item_footer_payment_add_debit_card, viewGroup, false));
            }
            if (i == 12) {
                return new EmptyViewHolder(from.inflate(R.layout.item_payment_method_webpay_banner, viewGroup, false));
            }
            // Types 1 and 6 fall through to the stored-card layout here; so does type 7, whose
            // Integer items onBindViewHolder leaves unbound.
            if (i != 13) {
                return new StoredCardViewHolder(from.inflate(R.layout.nd_item_stored_card_checkout, viewGroup, false));
            }
            return new CvvSectionViewHolder(from.inflate(R.layout.mod_list_payment_section_cvv_item, viewGroup, false));
        }
    }

    @Override
    public final void onObjectReceived(Object obj) {
        // Each PaymentMethod's selected flag becomes whether it equals obj, so choosing a stored
        // card clears every method.
        for (Object next : this.items) {
            if (next instanceof PaymentMethod) {
                ((PaymentMethod) next).setSelected(next.equals(obj));
            }
        }

        if (obj instanceof PaymentMethod) {
            String key = ((PaymentMethod) obj).getKey();

            // The listener is told the method key, and stored card radios are cleared by setting
            // selectedCardId to 0.
            this.listener.onPaymentMethodSelected(key);
            this.selectedCardId = 0;

        } else if (obj instanceof StoredCard) {
            this.selectedCardId = ((StoredCard) obj).getStoredCardResponseModel().getId();
        }

        // Any report, whatever obj is, unchecks the form entry's radio from now on.
        this.defaultSelection = false;
        // The full rebind redraws every radio from the updated flags and selectedCardId.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
