/*
 * Renders one collapsible checkout section inside a RecyclerView row and reports the user's choice
 * to a CheckoutNavigator. The section is shipping address, payment method, billing data or
 * shipping method, chosen by type codes 1 to 4. bindSection copies the section's items into the
 * matching list field, sets the title and seeds itemsContainer with two blank views, so the first
 * bind call draws the collapsed summary card. Each bind method picks its mode from
 * itemsContainer's child count: more than one child collapses to a single card, fewer expands to
 * one row per item. Cards carry the section type as view id and a list index as tag, and onClick
 * routes on that id back into the same bind method or to the navigator's add-item step.
 */
package app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.model.checkout.PaymentImages;
import com.galnevik.android.R;
import com.galnevik.android.model.customer.CustomerAddressModel;
import com.galnevik.android.model.customer.CustomerInvoiceData;
import com.galnevik.android.model.customer.fastlane.PaymentSelection;
import com.galnevik.android.model.customer.fastlane.ShippingSelection;
import com.galnevik.android.model.customer.fastlane.StoredCard;
import com.galnevik.android.model.entities.CardModel;
import com.galnevik.android.model.order.PaymentMethodResponseModel;

import app.payment.model.StoredCardResponse;
import app.di.AppUtils;
import app.di.ClickAndBuyCard;
import helpers.AddressHelper;
import app.res.VectorDrawables;
import app.ui.enums.CheckoutStep;
import app.checkout.CheckoutNavigator;

import java.util.ArrayList;
import java.util.List;

public final class CheckoutSectionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView titleView;
    public final ImageView addButton;
    public final LinearLayout itemsContainer;
    /**
     * Set by each bindSection call. The selected-item branches of the bind methods and onClick
     * call it without a null check, so bindSection has to run before any card can be clicked.
     */
    public CheckoutNavigator navigator;

    /**
     * True while the expanded payment list draws its first row as the "select payment method"
     * prompt instead of a real payment. The next expansion with a real selection reads it, removes
     * payments[0] and clears the flag.
     */
    public boolean placeholderShown = false;

    /**
     * There is one list per section type. bindSection replaces each one with a new ArrayList
     * holding the incoming items, and onClick passes these fields back into the bind methods, so
     * every non-negative card tag is an index into one of them.
     */
    public ArrayList<CustomerAddressModel> addresses = new ArrayList<>();
    public ArrayList<PaymentSelection> payments = new ArrayList<>();
    public ArrayList<CustomerInvoiceData> fiscalData = new ArrayList<>();
    public ArrayList<ShippingSelection> shippingOptions = new ArrayList<>();

    /**
     * Stored cards searched by findCardInfo. The loop iterates this list directly, so it must be
     * assigned before any credit-card payment that has a stored card is bound.
     */
    public List<StoredCard> cards;
    /**
     * Written only by findCardInfo on a match; its last digits complete the masked card text in
     * the payment rows.
     */
    public StoredCard selectedCard;

    /**
     * Looks up the title, the add button and the container that holds either one summary card or
     * the expanded list of item cards.
     */
    public CheckoutSectionHolder(View oView) {
        super(oView);
        this.titleView = oView.findViewById(R.id.tvClickAndBuyTitleSection);
        this.addButton = oView.findViewById(R.id.ivAddClickAndBuyItem);
        // The holder listens to the add button and to the cards it builds. onClick tells them
        // apart by view id: the add button keeps its layout id, and cards get ids 1 to 4.
        this.addButton.setOnClickListener(this);
        this.itemsContainer = oView.findViewById(R.id.llClickAndViewCustomView);
    }

    /**
     * The type selects which list field is filled and which bind method runs. The list is raw, and
     * each case trusts it to hold the element class that the bind method casts to.
     */
    public final void bindSection(Context context, List list, CheckoutNavigator oUpdateCardNavigator, int type) {

        // This one summary card is handed to the bind method below, whose collapsed branch fills
        // it and adds it to itemsContainer.
        ClickAndBuyCard cardView = new ClickAndBuyCard(context);
        this.navigator = oUpdateCardNavigator;

        Integer oType = type;

        // The add button's tag is the section type. onClick maps tags 1 to 3 to checkout steps;
        // type 4 has no mapping, and its button is hidden further down.
        addButton.setTag(oType);
        View oAux1 = new View(context);
        View oAux2 = new View(context);

        // Two placeholder children make the first bind render the collapsed summary card
        itemsContainer.addView(oAux1);
        itemsContainer.addView(oAux2);

        // Each case swaps its field for a new ArrayList of the given items. The bind methods, and
        // later clicks through onClick, then work on this holder's list rather than the caller's
        // list.
        switch (type) {
            case 1:
                this.addresses = new ArrayList<>();
                this.addresses.addAll(list);
                titleView.setText(context.getString(R.string.label_shippingAddress));
                // The address summary uses a single text line, so the second line is hidden;
                // payments do the same.
                cardView.getTvItemText2().setVisibility(View.GONE);
                bindAddresses(context, addresses, cardView, null);
                break;

            case 2:
                payments = new ArrayList<>();
                payments.addAll(list);
                titleView.setText(context.getString(R.string.label_paymentMethod));
                cardView.getTvItemText2().setVisibility(View.GONE);
                bindPayments(context, payments, cardView, null);

                break;


            case 3:
                fiscalData = new ArrayList<>();
                fiscalData.addAll(list);
                // The title joins the billing label, one space and the optional label, so that the
                // two parts can be colored separately.
                SpannableString oSpannableString = new SpannableString(context.getString(R.string.label_billingData) + " " + context.getString(R.string.label_optional));

                // The first span covers only the billing label. For example, if that label is 12
                // characters long, this span runs from index 0 to 12, exclusive of 12.
                oSpannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray_900)), 0, context.getString(R.string.label_billingData).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The second span starts one past the label to skip the joining space. With a
                // 12-character label it starts at 13 and runs to the end of the whole string.
                oSpannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray_400)), (context.getString(R.string.label_billingData).length() + 1), oSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                titleView.setText(oSpannableString);
                // Billing cards can show a fiscal name and a tax id, so the second text line stays
                // visible.
                cardView.getTvItemText2().setVisibility(View.VISIBLE);
                bindFiscalData(context, fiscalData, cardView, null);
                break;

            case 4:
                shippingOptions = new ArrayList<>();
                shippingOptions.addAll(list);
                cardView.getTvItemText2().setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the title row's layout unchanged. The shipping
                // section has no add step in onClick.
                addButton.setVisibility(View.INVISIBLE);
                titleView.setText(context.getString(R.string.label_shippingMethod));
                bindShippingOptions(context, shippingOptions, cardView, null);
                break;
        }
    }

    /**
     * Scans cards for the entry whose id equals the response's id. On a match it stores that entry
     * in selectedCard and returns the card info derived from its first digits.
     */
    public final CardModel findCardInfo(Context context, StoredCardResponse oCardResponse) {
        for (StoredCard aux : cards) {
            if (aux.getId() == oCardResponse.getId()) {
                selectedCard = aux;
                // The returned CardModel supplies the mask text and the image resource shown for
                // the payment. The card's last digits come from selectedCard.
                return app.di.AppUtils2.getCardInfo(context, aux.getFirstDigits());
            }
        }
        // With no match, null is returned and selectedCard keeps its earlier value, so callers
        // test both results before building the card text.
        return null;
    }

    /**
     * Shows the text view only when AppUtils reports country code "mx" or "pe"; every other code,
     * the default branch included, hides it.
     */
    public static void setVisibleForCountry(TextView oText) {
        switch (AppUtils.getCountryCode()) {
            case "mx":
            case "pe":
                oText.setVisibility(View.VISIBLE);
                break;

            default:
                oText.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Draws the address section in one of three ways: a collapsed summary with no clicked view, a
     * collapsed card for a clicked row (also sent to the navigator), or an expanded list. The mode
     * comes from itemsContainer's child count and whether view is null.
     */
    public final void bindAddresses(Context context, List list, ClickAndBuyCard cardView, View view) {

        Resources resources = context.getResources();
        // More than one child means the container holds bindSection's two blank views or an
        // expanded list, so this branch collapses to one card. One child or none means a summary
        // is showing, and the else branch expands it.
        if (itemsContainer.getChildCount() > 1) {
            itemsContainer.removeAllViews();
            if (view == null) {
                // With several addresses, the summary shows the first one that is both valid and
                // flagged for fast lane. The break stops the loop, so later matches are ignored.
                if (list.size() > 1) {
                    for (int i = 0; i < list.size(); i++) {
                        CustomerAddressModel oAddress = (CustomerAddressModel) list.get(i);
                        if (AddressHelper.isValidAddress(oAddress) && oAddress.getFastLaneConfiguration()) {
                            cardView.getIvItem().setImageDrawable(VectorDrawables.getDrawable(context.getResources(), R.drawable.nd_ic_house_color_48, null));
                            cardView.getTvItemText1().setText(AddressHelper.formatAddress(oAddress, false));
                            cardView.getTvItemText1().setTextColor(context.getResources().getColor(R.color.gray_900));
                            cardView.getIvSelectItem().setImageDrawable(VectorDrawables.getDrawable(context.getResources(), R.drawable.nd_ic_arrow_down, null));

                            // The tag keeps the list index. When this summary is clicked, that
                            // index marks the matching row as selected in the expanded list.
                            cardView.getCardView().setTag(i);
                            cardView.getCardView().setId(1);
                            cardView.getCardView().setOnClickListener(this);
                            break;
                        }
                    }

                    // The card id acts as a found flag: the loop sets it to 1 only on a match. Any
                    // other id means no address qualified, and the prompt card is drawn.
                    if (cardView.getCardView().getId() != 1) {
                        cardView.getIvItem().setImageDrawable(VectorDrawables.getDrawable(context.getResources(), R.drawable.nd_ic_house_48, null));
                        cardView.getTvItemText1().setText(context.getString(R.string.label_enterShippingAddress));
                        cardView.getTvItemText1().setTextColor(context.getResources().getColor(R.color.gray));
                        // Tag -1 makes onClick open the address step instead of expanding the
                        // list.
                        cardView.getCardView().setTag(-1);
                        cardView.getCardView().setId(1);
                        cardView.getCardView().setOnClickListener(this);
                    }

                } else {
                    // A single address is shown only when it is valid and flagged for fast lane.
                    // In that case it takes tag 0 and id 1.
                    if (list.size() == 1) {
                        CustomerAddressModel oAddress = (CustomerAddressModel) list.get(0);
                        if (AddressHelper.isValidAddress(oAddress) && oAddress.getFastLaneConfiguration()) {
                            cardView.getIvItem().setImageDrawable(VectorDrawables.getDrawable(context.getResources(), R.drawable.nd_ic_house_color_48, null));
                            cardView.getTvItemText1().setText(AddressHelper.formatAddress(oAddress, false));
                            cardView.getTvItemText1().setTextColor(context.getResources().getColor(R.color.gray_900));
                            cardView.getCardView().setTag(0);
                            cardView.getCardView().setId(1);
                        }
                    } else {
                        // The empty list gets the same prompt card with tag -1 as the no-match
                        // case above.
                        cardView.getIvItem().setImageDrawable(VectorDrawables.getDrawable(context.getResources(), R.drawable.nd_ic_house_48, null));
                        cardView.getTvItemText1().setText(context.getString(R.string.label_enterShippingAddress));
                        cardView.getTvItemText1().setTextColor(context.getResources().getColor(R.color.gray));
                        cardView.getCardView().setTag(-1);
                        cardView.getCardView().setId(1);
                        cardView.getCardView().setOnClickListener(this);
                    }
                }
            } else {
                // A row of the expanded list was clicked, and its tag is the index into addresses.
                // The collapsed card below redraws that address.
                CustomerAddressModel oAddress = (CustomerAddressModel) list.get((int) view.getTag());
                if (AddressHelper.isValidAddress(oAddress)) {
                    cardView.getIvItem().setImageDrawable(VectorDrawables.getDrawable(context.getResources(), R.drawable.nd_ic_house_color_48, null));
                    cardView.getTvItemText1().setText(AddressHelper.formatAddress(oAddress, false));
                    cardView.getTvItemText1().setTextColor(context.getResources().getColor(R.color.gray_900));
                    cardView.getIvSelectItem().setImageDrawable(VectorDrawables.getDrawable(context.getResources(), R.drawable.nd_ic_arrow_down, null));

                    // The clicked index moves onto the summary card, so expanding again fills the
                    // radio icon of the same row.
                    cardView.getCardView().setTag(view.getTag());
                    cardView.getCardView().setId(1);
                    cardView.getCardView().setOnClickListener(this);
                }
                // The navigator receives the clicked address. This call sits outside the validity
                // check above.
                navigator.onShippingAddressSelected(oAddress);
            }
            // Both collapsed paths end here with exactly one child, which puts the next call for
            // this section into the expanding branch.
            itemsContainer.addView(cardView);
        } else {
            // Expanding branch: view is the clicked summary card from onClick, and its tag is the
            // index to mark as selected.
            itemsContainer.removeAllViews();
            // Invalid addresses get no row, but each row still carries its own list index as tag.
            // A click on any row therefore maps back to the right entry in addresses.
            for (int i = 0; i < list.size(); i++) {
                ClickAndBuyCard cardAux = new ClickAndBuyCard(context);
                CustomerAddressModel oAddress = (CustomerAddressModel) list.get(i);
                if (AddressHelper.isValidAddress(oAddress)) {
                    cardAux.getIvItem().setImageDrawable(VectorDrawables.getDrawable(resources, R.drawable.nd_ic_house_color_48, null));
                    cardAux.getTvItemText1().setText(AddressHelper.formatAddress(oAddress, false));
                    cardAux.getTvItemText1().setTextColor(context.getResources().getColor(R.color.gray_900));
                    // Only the row whose index equals the summary's tag gets the filled radio
                    // icon; every other drawn row gets the empty one.
                    if (i == (int) view.getTag()) {
                        cardAux.getIvSelectItem().setImageDrawable(VectorDrawables.getDrawable(resources, R.drawable.nd_ic_radio_button_filled, null));
                    } else {
                        cardAux.getIvSelectItem().setImageDrawable(VectorDrawables.getDrawable(resources, R.drawable.nd_ic_radio_button_empty, null));
                    }
                    // The divider is hidden only for the last list index, so the final row has no
                    // trailing separator.
                    if (i == list.size() - 1) {
                        cardAux.getvDivider().setVisibility(View.GONE);
                    } else {
                        cardAux.getvDivider().setVisibility(View.VISIBLE);

                    }

                    cardAux.getCardView().setTag(i);
                    cardAux.getCardView().setId(1);
                    cardAux.getCardView().setOnClickListener(this);
                    itemsContainer.addView(cardAux);
                }
            }
        }
    }

    /**
     * Draws the payment section. It works like the other bind methods, with two extra tags: -1 for
     * the "select payment method" prompt and -2 for the generic credit card method, which opens
     * the payment step. It also keeps placeholderShown in step with payments.
     */
    public final void bindPayments(Context context, List list, ClickAndBuyCard cardView, View view) {
        // text and cardImageColor are shared by every branch and loop pass. They start as an empty
        // string and 0, and change only when a card lookup succeeds or a non-card method is read.
        String text = "";
        int cardImageColor = 0;

        Resources resources = context.getResources();
        if (itemsContainer.getChildCount() > 1) {
            if (view == null) {

                itemsContainer.removeAllViews();
                // The summary shows the first non-null payment flagged for fast lane; the break
                // ends the search at that entry.
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {


                        PaymentSelection oPayment = (PaymentSelection) list.get(i);
                        if (oPayment != null && oPayment.isFastLaneConfiguration()) {
                            if (oPayment.isCreditCard()) {
                                StoredCardResponse oCardResponse = oPayment.getStoreCard();
                                // A credit-card selection with no stored card becomes the select
                                // prompt with tag -1. The loop stops there, so no later payment is
                                // considered.
                                if (oCardResponse == null) {
                                    cardView.getIvItem().setImageResource(R.drawable.nd_ic_payment_48);
                                    cardView.getTvItemText1().setText(context.getString(R.string.label_selectPaymentMethod));
                                    cardView.getTvItemText1().setTextColor(context.getResources().getColor(R.color.gray));
                                    cardView.getIvSelectItem().setImageResource(R.drawable.nd_ic_arrow_down);
                                    cardView.getCardView().setTag(-1);
                                    cardView.getCardView().setId(2);
                                    cardView.getCardView().setOnClickListener(this);
                                    break;
                                }
                                // findCardInfo also sets selectedCard on a match. The null checks
                                // below keep text and image unchanged when either lookup fails.
                                CardModel oCardModel = findCardInfo(context, oCardResponse);

                                if (!(oCardModel == null || selectedCard == null)) {
                                    // For example, a mask string followed by the stored card's
                                    // last digits produces the single line shown on the card.
                                    text = oCardModel.getCardMask() + (selectedCard.getLastDigits());
                                    cardImageColor = oCardModel.getCardImageColor();
                                }
                            } else {
                                PaymentMethodResponseModel oPaymentAux = oPayment.getPaymentMethod();
                                // An empty label falls back to the method key. A method with label
                                // "" and key "CreditCard" therefore shows CreditCard.
                                text = oPaymentAux.getLabel().isEmpty() ? oPaymentAux.getKey() : oPaymentAux.getLabel();
                                // The image resource comes from PaymentImages, which maps the
                                // method key.
                                cardImageColor = PaymentImages.forKey(oPaymentAux.getKey()).getPaymentImage();
                            }
                            cardView.getTvItemText1().setText(text);
                            cardView.getTvItemText1().setTextColor(context.getResources().getColor(R.color.gray_900));
                            cardView.getIvItem().setImageResource(cardImageColor);
                            cardView.getIvSelectItem().setImageResource(R.drawable.nd_ic_arrow_down);

                            cardView.getCardView().setTag(i);
                            cardView.getCardView().setId(2);
                            cardView.getCardView().setOnClickListener(this);
                            break;
                        }
                    }
                    // The card id 2 is the found flag, as in bindAddresses. This fallback changes
                    // only the icon and text; it sets no tag or listener.
                    if (cardView.getCardView().getId() != 2) {
                        cardView.getIvItem().setImageResource(R.drawable.nd_ic_payment_48);
                        cardView.getTvItemText1().setText(context.getString(R.string.label_enterPaymentMethod));
                        cardView.getTvItemText1().setTextColor(context.getResources().getColor(R.color.gray));
                    }

                } else {

                    // With no payments, the summary shows the enter-payment prompt.
                    cardView.getIvItem().setImageResource(R.drawable.nd_ic_payment_48);
                    cardView.getTvItemText1().setText(context.getString(R.string.label_enterPaymentMethod));
                    cardView.getTvItemText1().setTextColor(context.getResources().getColor(R.color.gray));
                }

            } else {
                // -2 marks the generic credit card option, which opens the payment step
                if ((int) view.getTag() == -2) {
                    navigator.onAddItemClicked(CheckoutStep.PAYMENT);
                    return;
                }
                // The placeholder row of the expanded list was clicked, so the section collapses
                // back to the select prompt with tag -1. The navigator is not told.
                if ((int) view.getTag() == -1) {
                    itemsContainer.removeAllViews();
                    cardView.getIvItem().setImageResource(R.drawable.nd_ic_payment_48);
                    cardView.getTvItemText1().setText(context.getString(R.string.label_selectPaymentMethod));
                    cardView.getTvItemText1().setTextColor(context.getResources().getColor(R.color.gray));
                    cardView.getIvSelectItem().setImageResource(R.drawable.nd_ic_arrow_down);
                    cardView.getCardView().setTag(-1);
                    cardView.getCardView().setId(2);
                    cardView.getCardView().setOnClickListener(this);
                } else {
                    itemsContainer.removeAllViews();
                    // A real row was clicked, and its tag indexes payments, which onClick passes
                    // in as list.
                    PaymentSelection oPayment = (PaymentSelection) list.get((int) view.getTag());
                    if (oPayment.isCreditCard()) {
                        StoredCardResponse oCardResponse = oPayment.getStoreCard();
                        // A credit-card entry with no stored card collapses to the prompt and
                        // returns early. The navigator is skipped, and the card is added here
                        // because the shared addView below is not reached.
                        if (oCardResponse == null) {
                            cardView.getIvItem().setImageResource(R.drawable.nd_ic_payment_48);
                            cardView.getTvItemText1().setText(context.getString(R.string.label_selectPaymentMethod));
                            cardView.getTvItemText1().setTextColor(context.getResources().getColor(R.color.gray));
                            cardView.getIvSelectItem().setImageResource(R.drawable.nd_ic_arrow_down);
                            cardView.getCardView().setTag(-1);
                            cardView.getCardView().setId(2);
                            cardView.getCardView().setOnClickListener(this);
                            itemsContainer.addView(cardView);
                            return;
                        }

                        CardModel oCardModel = findCardInfo(context, oCardResponse);
                        if (!(oCardModel == null || selectedCard == null)) {
                            text = oCardModel.getCardMask() + (selectedCard.getLastDigits());
                            cardImageColor = oCardModel.getCardImageColor();
                        }
                    } else {
                        PaymentMethodResponseModel oPaymentAux = oPayment.getPaymentMethod();
                        text = oPaymentAux.getLabel().isEmpty() ? oPaymentAux.getKey() : oPaymentAux.getLabel();
                        cardImageColor = PaymentImages.forKey(oPaymentAux.getKey()).getPaymentImage();
                    }
                    cardView.getTvItemText1().setText(text);
                    cardView.getTvItemText1().setTextColor(context.getResources().getColor(R.color.gray_900));
                    cardView.getIvSelectItem().setImageResource(R.drawable.nd_ic_arrow_down);
                    cardView.getIvSelectItem().setVisibility(View.VISIBLE);
                    cardView.getIvItem().setImageResource(cardImageColor);

                    cardView.getCardView().setTag(view.getTag());
                    cardView.getCardView().setId(2);
                    cardView.getCardView().setOnClickListener(this);
                    // Only a payment that reaches this line is reported to the navigator. The -2,
                    // -1 and missing-stored-card cases return or stop before it.
                    navigator.onPaymentMethodSelected(oPayment);
                }
            }
            itemsContainer.addView(cardView);
        } else {
            // Expanding branch: one row per payment, with the clicked summary's tag marking the
            // selected row or, as -1, asking for the placeholder row.
            itemsContainer.removeAllViews();
            // Drop the leading placeholder entry once a real payment has been picked
            if (placeholderShown && ((int) view.getTag() != -1)) {
                placeholderShown = false;
                // Example: the placeholder was shown and the summary held index 3. payments[0] is
                // removed, the tag drops to 2, and the loop below fills the radio of the payment
                // that now sits at index 2.
                payments.remove(0);
                view.setTag(((int) view.getTag()) - 1);
            }

            for (int i = 0; i < list.size(); i++) {
                ClickAndBuyCard cardAux = new ClickAndBuyCard(context);
                // Each row starts tagged with its index; the generic credit card method and the
                // placeholder row replace this tag below.
                cardAux.getCardView().setTag(i);
                PaymentSelection oPayment = (PaymentSelection) list.get(i);
                if (oPayment.isCreditCard()) {
                    StoredCardResponse oCardResponse = oPayment.getStoreCard();
                    // The lookup result and selectedCard supply the masked text and image for this
                    // row. A failed lookup leaves text and cardImageColor as they were.
                    CardModel oCardModel = findCardInfo(context, oCardResponse);
                    if (!(oCardModel == null || selectedCard == null)) {
                        text = oCardModel.getCardMask() + (selectedCard.getLastDigits());
                        cardImageColor = oCardModel.getCardImageColor();
                    }
                } else {
                    PaymentMethodResponseModel oPaymentAux = oPayment.getPaymentMethod();
                    // The generic method with key "CreditCard" gets tag -2. When it is clicked in
                    // the expanded list, bindPayments sends the navigator to the payment step
                    // instead of selecting it.
                    if (oPaymentAux.getKey().equals("CreditCard")) {
                        cardAux.getCardView().setTag(-2);
                    }
                    text = oPaymentAux.getLabel().isEmpty() ? oPaymentAux.getKey() : oPaymentAux.getLabel();
                    cardImageColor = PaymentImages.forKey(oPaymentAux.getKey()).getPaymentImage();
                }
                cardAux.getTvItemText1().setText(text);
                cardAux.getIvItem().setImageResource(cardImageColor);
                cardAux.getTvItemText1().setTextColor(context.getResources().getColor(R.color.gray_900));
                // The row whose index equals the clicked summary's tag gets the filled radio icon.
                if (i == ((int) view.getTag())) {
                    cardAux.getIvSelectItem().setImageDrawable(VectorDrawables.getDrawable(resources, R.drawable.nd_ic_radio_button_filled, null));
                } else if (((int) view.getTag() == -1) && i == 0) {
                    placeholderShown = true;
                    cardAux.getIvItem().setImageResource(R.drawable.nd_ic_payment_48);
                    cardAux.getTvItemText1().setText(context.getString(R.string.label_selectPaymentMethod));
                    cardAux.getTvItemText1().setTextColor(context.getResources().getColor(R.color.gray));
                    cardAux.getIvSelectItem().setImageDrawable(VectorDrawables.getDrawable(resources, R.drawable.nd_ic_arrow_up, null));
                    cardAux.getCardView().setTag(-1);
                } else {
                    cardAux.getIvSelectItem().setImageDrawable(VectorDrawables.getDrawable(resources, R.drawable.nd_ic_radio_button_empty, null));
                }
                // The divider is hidden only for the last list index.
                if (i == list.size() - 1) {
                    cardAux.getvDivider().setVisibility(View.GONE);
                } else {
                    cardAux.getvDivider().setVisibility(View.VISIBLE);
                }
                cardAux.getCardView().setId(2);
                cardAux.getCardView().setOnClickListener(this);
                itemsContainer.addView(cardAux);
            }
        }
    }

    /**
     * Draws the billing section, where an entry with an empty tax identification number stands for
     * "do not invoice". It uses the same collapse and expand switch on child count as the other
     * bind methods.
     */
    public final void bindFiscalData(Context context, List list, ClickAndBuyCard cardView, View view) {

        // More than one child means bindSection's blank views or an expanded list, so this branch
        // collapses to a single card.
        if (itemsContainer.getChildCount() > 1) {
            itemsContainer.removeAllViews();
            if (view == null) {
                if (list.size() > 0) {
                    // The summary shows the first non-null entry flagged for fast lane, and the
                    // break ends the search there.
                    for (int i = 0; i < list.size(); i++) {
                        CustomerInvoiceData oFiscalData = (CustomerInvoiceData) list.get(i);
                        if (oFiscalData != null && oFiscalData.getFastLaneConfiguration()) {
                            // An empty tax id means no invoice: the first line is hidden, and the
                            // second line shows the do-not-invoice label centred vertically.
                            if (oFiscalData.getTaxIdentificationNumber().isEmpty()) {
                                cardView.getTvItemText1().setVisibility(View.GONE);
                                cardView.getTvItemText2().setText(context.getString(R.string.label_doNotInvoice));
                                cardView.getTvItemText2().setGravity(Gravity.CENTER_VERTICAL);
                                cardView.getIvItem().setImageResource(R.drawable.nd_ic_billing_deactivate_blue_48);
                                cardView.getIvSelectItem().setImageResource(R.drawable.nd_ic_arrow_down);

                            } else {
                                // The country rule runs first, then the first line is made visible
                                // to hold the fiscal name above the tax id.
                                setVisibleForCountry(cardView.getTvItemText1());
                                cardView.getTvItemText1().setVisibility(View.VISIBLE);
                                cardView.getTvItemText1().setText(oFiscalData.getFiscalName());
                                cardView.getTvItemText2().setText(oFiscalData.getTaxIdentificationNumber());
                                cardView.getTvItemText1().setGravity(Gravity.BOTTOM);
                                cardView.getTvItemText2().setGravity(Gravity.TOP);
                                cardView.getTvItemText1().setTextColor(context.getResources().getColor(R.color.gray_600));
                                cardView.getTvItemText2().setTextColor(context.getResources().getColor(R.color.gray_900));
                                cardView.getIvItem().setImageResource(R.drawable.nd_ic_billing_color_48);
                                cardView.getIvItem().setVisibility(View.VISIBLE);
                                cardView.getIvSelectItem().setImageResource(R.drawable.nd_ic_arrow_down);

                            }
                            // The list index goes on the tag so that expanding marks this entry as
                            // selected.
                            cardView.getCardView().setTag(i);
                            cardView.getCardView().setId(3);
                            cardView.getCardView().setOnClickListener(this);
                            break;
                        }
                    }
                    // No entry matched, so the card shows the enter-fiscal-data prompt with tag
                    // -1, which onClick turns into the invoice step.
                    if (cardView.getCardView().getId() != 3) {
                        cardView.getIvItem().setImageResource(R.drawable.nd_ic_billing_48);
                        cardView.getTvItemText1().setText(context.getString(R.string.label_enterFiscalData));
                        cardView.getTvItemText1().setTextColor(context.getResources().getColor(R.color.gray));
                        cardView.getTvItemText1().setGravity(Gravity.CENTER_VERTICAL);
                        cardView.getTvItemText2().setVisibility(View.GONE);
                        cardView.getCardView().setTag(-1);
                        cardView.getCardView().setId(3);
                        cardView.getCardView().setOnClickListener(this);
                    }
                } else {
                    if (addresses.size() == 1) {
                        CustomerInvoiceData oFiscalData = (CustomerInvoiceData) list.get(0);
                        if (oFiscalData != null && oFiscalData.getFastLaneConfiguration()) {
                            if (oFiscalData.getTaxIdentificationNumber().isEmpty()) {
                                cardView.getTvItemText1().setVisibility(View.GONE);
                                cardView.getTvItemText2().setText(context.getString(R.string.label_doNotInvoice));
                                cardView.getTvItemText2().setGravity(Gravity.CENTER_VERTICAL);
                                cardView.getIvItem().setImageResource(R.drawable.nd_ic_billing_deactivate_blue_48);
                                cardView.getIvItem().setVisibility(View.GONE);

                            } else {
                                setVisibleForCountry(cardView.getTvItemText1());
                                cardView.getTvItemText1().setVisibility(View.VISIBLE);
                                cardView.getTvItemText1().setText(oFiscalData.getFiscalName());
                                cardView.getTvItemText2().setText(oFiscalData.getTaxIdentificationNumber());
                                cardView.getTvItemText1().setTextColor(context.getResources().getColor(R.color.gray_600));
                                cardView.getTvItemText2().setTextColor(context.getResources().getColor(R.color.gray_900));
                                cardView.getTvItemText1().setGravity(Gravity.BOTTOM);
                                cardView.getTvItemText2().setGravity(Gravity.TOP);
                                cardView.getIvItem().setImageResource(R.drawable.nd_ic_billing_color_48);
                                cardView.getIvItem().setVisibility(View.VISIBLE);
                            }
                            cardView.getCardView().setTag(0);
                            cardView.getCardView().setId(3);
                        }
                    } else {
                        // This branch shows the same prompt with tag -1 as the no-match case.
                        cardView.getIvItem().setImageResource(R.drawable.nd_ic_billing_48);
                        cardView.getTvItemText1().setText(context.getString(R.string.label_enterFiscalData));
                        cardView.getTvItemText1().setTextColor(context.getResources().getColor(R.color.gray));
                        cardView.getTvItemText1().setGravity(Gravity.CENTER_VERTICAL);
                        cardView.getTvItemText2().setVisibility(View.GONE);
                        cardView.getCardView().setTag(-1);
                        cardView.getCardView().setId(3);
                        cardView.getCardView().setOnClickListener(this);
                    }
                }
            } else {
                // A row of the expanded list was clicked, and its tag indexes fiscalData. The
                // collapsed card redraws that entry.
                CustomerInvoiceData oFiscalData = (CustomerInvoiceData) list.get((int) view.getTag());
                if (oFiscalData != null) {
                    setVisibleForCountry(cardView.getTvItemText1());
                    if (oFiscalData.getTaxIdentificationNumber().isEmpty()) {
                        cardView.getTvItemText1().setVisibility(View.GONE);
                        cardView.getTvItemText2().setVisibility(View.VISIBLE);
                        cardView.getTvItemText2().setText(context.getString(R.string.label_doNotInvoice));
                        cardView.getTvItemText2().setGravity(Gravity.CENTER_VERTICAL);
                        cardView.getIvItem().setImageResource(R.drawable.nd_ic_billing_deactivate_blue_48);

                    } else {
                        cardView.getTvItemText1().setVisibility(View.VISIBLE);
                        cardView.getTvItemText2().setVisibility(View.VISIBLE);
                        cardView.getTvItemText1().setText(oFiscalData.getFiscalName());
                        cardView.getTvItemText2().setText(oFiscalData.getTaxIdentificationNumber());
                        cardView.getTvItemText1().setGravity(Gravity.BOTTOM);
                        cardView.getTvItemText2().setGravity(Gravity.TOP);
                        cardView.getIvItem().setImageResource(R.drawable.nd_ic_billing_color_48);
                    }
                    cardView.getIvSelectItem().setVisibility(View.VISIBLE);
                    cardView.getIvSelectItem().setImageResource(R.drawable.nd_ic_arrow_down);

                    // The summary keeps the clicked index, so expanding again selects the same
                    // row.
                    cardView.getCardView().setTag(view.getTag());
                    cardView.getCardView().setId(3);
                    cardView.getCardView().setOnClickListener(this);
                }
                // The navigator receives the entry at the clicked index; this call sits outside
                // the null check above.
                navigator.onInvoiceSelected(oFiscalData);
            }
            itemsContainer.addView(cardView);
        } else {
            // Expanding branch: every non-null entry gets a row, which keeps its list index as
            // tag.
            itemsContainer.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                ClickAndBuyCard cardAux = new ClickAndBuyCard(context);
                CustomerInvoiceData oFiscalData = (CustomerInvoiceData) list.get(i);
                if (oFiscalData != null) {
                    setVisibleForCountry(cardAux.getTvItemText1());
                    cardAux.getIvSelectItem().setVisibility(View.VISIBLE);
                    if (oFiscalData.getTaxIdentificationNumber().isEmpty()) {
                        cardAux.getTvItemText1().setVisibility(View.GONE);
                        cardAux.getTvItemText2().setVisibility(View.VISIBLE);
                        cardAux.getTvItemText2().setGravity(Gravity.CENTER_VERTICAL);
                        cardAux.getTvItemText2().setText(context.getString(R.string.label_doNotInvoice));
                    } else {
                        cardAux.getTvItemText1().setVisibility(View.VISIBLE);
                        cardAux.getTvItemText2().setVisibility(View.VISIBLE);
                        cardAux.getTvItemText1().setGravity(Gravity.BOTTOM);
                        cardAux.getTvItemText2().setGravity(Gravity.TOP);
                        cardAux.getTvItemText1().setText(oFiscalData.getFiscalName());
                        cardAux.getTvItemText2().setText(oFiscalData.getTaxIdentificationNumber());
                        cardAux.getTvItemText1().setTextColor(context.getResources().getColor(R.color.gray_600));
                        cardAux.getTvItemText2().setTextColor(context.getResources().getColor(R.color.gray_900));
                    }

                    // The selected row gets the colored or blue icon and the filled radio. Other
                    // rows get the gray or plain icon, picked by whether the tax id is empty.
                    if (i == (int) view.getTag()) {
                        if (oFiscalData.getTaxIdentificationNumber().isEmpty()) {
                            cardAux.getIvItem().setImageResource(R.drawable.nd_ic_billing_deactivate_blue_48);
                        } else {
                            cardAux.getIvItem().setImageResource(R.drawable.nd_ic_billing_color_48);
                        }
                        cardAux.getIvSelectItem().setImageResource(R.drawable.nd_ic_radio_button_filled);

                    } else {
                        if (oFiscalData.getTaxIdentificationNumber().isEmpty()) {
                            cardAux.getIvItem().setImageResource(R.drawable.nd_ic_billing_deactivate_gray_48);
                        } else {
                            cardAux.getIvItem().setImageResource(R.drawable.nd_ic_billing_48);
                        }
                        cardAux.getIvSelectItem().setImageResource(R.drawable.nd_ic_radio_button_empty);
                    }
                    if (i == list.size() - 1) {
                        cardAux.getvDivider().setVisibility(View.GONE);
                    } else {
                        cardAux.getvDivider().setVisibility(View.VISIBLE);
                    }
                    // Tag and id 3 send a later click on this row to the collapsed branch with its
                    // index.
                    cardAux.getCardView().setTag(i);
                    cardAux.getCardView().setId(3);
                    cardAux.getCardView().setOnClickListener(this);
                    itemsContainer.addView(cardAux);
                }
            }
        }
    }

    /**
     * Draws the shipping-method section with the same collapse and expand logic. Icons are chosen
     * by comparing the option name to two literal names; any other name gets the regular delivery
     * icon.
     */
    public final void bindShippingOptions(Context context, List list, ClickAndBuyCard cardView, View view) {

        // The second line carries the variable-cost note under the option name, and the prompt
        // branches hide it again.
        cardView.getTvItemText2().setVisibility(View.VISIBLE);
        if (itemsContainer.getChildCount() > 1) {
            itemsContainer.removeAllViews();
            if (view == null) {
                if (list.size() > 0) {
                    // The summary shows the first non-null option flagged for fast lane, and the
                    // break ends the search there.
                    for (int i = 0; i < list.size(); i++) {
                        ShippingSelection oShippingAux = (ShippingSelection) list.get(i);
                        if (oShippingAux != null && oShippingAux.isFastLaneConfiguration()) {
                            // An exact string match picks the active icon for one literal name and
                            // the blue icon for the other; everything else gets the regular icon.
                            if (oShippingAux.getOption().getName().equals("Envío más barato")) {
                                cardView.getIvItem().setImageResource(R.drawable.nd_ic_48_delivery_cheap_active);
                            } else {
                                if (oShippingAux.getOption().getName().equals("Envío más rápido")) {
                                    cardView.getIvItem().setImageResource(R.drawable.nd_ic_48_delivery_blue);
                                } else {
                                    cardView.getIvItem().setImageResource(R.drawable.nd_ic_48_delivery_regular);
                                }
                            }
                            cardView.getTvItemText1().setText(oShippingAux.getOption().getName());
                            cardView.getTvItemText2().setText(context.getString(R.string.label_variableCost));
                            cardView.getTvItemText1().setTextColor(context.getResources().getColor(R.color.gray_900));
                            cardView.getTvItemText1().setGravity(Gravity.BOTTOM);
                            cardView.getTvItemText2().setGravity(Gravity.TOP);
                            cardView.getIvSelectItem().setImageResource(R.drawable.nd_ic_arrow_down);

                            // The list index goes on the tag so that expanding marks this option
                            // as selected.
                            cardView.getCardView().setTag(i);
                            cardView.getCardView().setId(4);
                            cardView.getCardView().setOnClickListener(this);
                            break;
                        }
                    }
                    // With no fast-lane option, the card turns into the choose-shipping prompt.
                    // This fallback sets no tag, id or listener.
                    if (cardView.getCardView().getId() != 4) {
                        cardView.getTvItemText2().setVisibility(View.GONE);
                        cardView.getIvItem().setImageResource(R.drawable.nd_ic_48_delivery_regular);
                        cardView.getTvItemText1().setText(context.getString(R.string.label_chooseYourShippingMethod));
                        cardView.getTvItemText1().setTextColor(context.getResources().getColor(R.color.gray));
                        cardView.getTvItemText1().setGravity(Gravity.CENTER);
                    }
                } else {
                    if (addresses.size() == 1) {
                        ShippingSelection oShippingAux = (ShippingSelection) list.get(0);
                        if (oShippingAux != null && oShippingAux.isFastLaneConfiguration()) {
                            if (oShippingAux.getOption().getName().equals("Envío más barato")) {
                                cardView.getIvItem().setImageResource(R.drawable.nd_ic_48_delivery_cheap_active);
                            } else {
                                if (oShippingAux.getOption().getName().equals("Envío más rápido")) {
                                    cardView.getIvItem().setImageResource(R.drawable.nd_ic_48_delivery_blue);
                                } else {
                                    cardView.getIvItem().setImageResource(R.drawable.nd_ic_48_delivery_regular);
                                }
                            }
                            cardView.getTvItemText1().setText(oShippingAux.getOption().getName());
                            cardView.getTvItemText2().setText(context.getString(R.string.label_variableCost));
                            cardView.getTvItemText1().setTextColor(context.getResources().getColor(R.color.gray_900));
                            cardView.getTvItemText1().setGravity(Gravity.BOTTOM);
                            cardView.getTvItemText2().setGravity(Gravity.TOP);
                            cardView.getIvSelectItem().setImageResource(R.drawable.nd_ic_arrow_down);

                            cardView.getCardView().setTag(0);
                            cardView.getCardView().setId(4);
                        }
                    } else {
                        // This branch hides the second line and shows the choose-shipping prompt.
                        cardView.getTvItemText2().setVisibility(View.GONE);
                        cardView.getIvItem().setImageResource(R.drawable.nd_ic_48_delivery_regular);
                        cardView.getTvItemText1().setText(context.getString(R.string.label_chooseYourShippingMethod));
                        cardView.getTvItemText1().setTextColor(context.getResources().getColor(R.color.gray));
                        cardView.getTvItemText1().setGravity(Gravity.CENTER);
                    }
                }
            } else {
                // A row of the expanded list was clicked, and its tag indexes shippingOptions.
                ShippingSelection oShippingAux = (ShippingSelection) list.get((int) view.getTag());
                if (oShippingAux != null) {
                    if (oShippingAux.getOption().getName().equals("Envío más barato")) {
                        cardView.getIvItem().setImageResource(R.drawable.nd_ic_48_delivery_cheap_active);
                    } else {
                        if (oShippingAux.getOption().getName().equals("Envío más rápido")) {
                            cardView.getIvItem().setImageResource(R.drawable.nd_ic_48_delivery_blue);
                        } else {
                            cardView.getIvItem().setImageResource(R.drawable.nd_ic_48_delivery_regular);
                        }
                    }
                    cardView.getTvItemText1().setText(oShippingAux.getOption().getName());
                    cardView.getTvItemText1().setTextColor(context.getResources().getColor(R.color.gray_900));
                    cardView.getTvItemText1().setGravity(Gravity.BOTTOM);
                    cardView.getTvItemText2().setText(context.getString(R.string.label_variableCost));
                    cardView.getTvItemText2().setGravity(Gravity.TOP);
                    cardView.getTvItemText2().setVisibility(View.VISIBLE);
                    cardView.getIvSelectItem().setImageResource(R.drawable.nd_ic_arrow_down);

                    cardView.getCardView().setTag(view.getTag());
                    cardView.getCardView().setId(4);
                    cardView.getCardView().setOnClickListener(this);
                    cardView.getTvItemText2().setSelected(true);
                }
                // The navigator receives the option's method, not the ShippingSelection itself.
                // This call sits outside the null check above.
                navigator.onShippingMethodSelected(oShippingAux.getMethod());
            }
            itemsContainer.addView(cardView);
        } else {
            // Expanding branch: every non-null option gets a row. The selected row uses the active
            // icon variants, and the others use their inactive counterparts.
            itemsContainer.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                ClickAndBuyCard cardAux = new ClickAndBuyCard(context);

                ShippingSelection oShippingAux = (ShippingSelection) list.get(i);
                if (oShippingAux != null) {
                    cardAux.getTvItemText1().setText(oShippingAux.getOption().getName());
                    cardAux.getTvItemText1().setTextColor(context.getResources().getColor(R.color.gray_900));
                    cardAux.getTvItemText2().setText(context.getString(R.string.label_variableCost));
                    cardAux.getTvItemText2().setVisibility(View.VISIBLE);
                    cardAux.getTvItemText1().setGravity(Gravity.BOTTOM);
                    cardAux.getTvItemText2().setGravity(Gravity.TOP);

                    // The clicked summary's tag marks the selected row, which gets the active icon
                    // and the filled radio.
                    if (i == (int) view.getTag()) {
                        if (oShippingAux.getOption().getName().equals("Envío más barato")) {
                            cardAux.getIvItem().setImageResource(R.drawable.nd_ic_48_delivery_cheap_active);
                        } else {
                            if (oShippingAux.getOption().getName().equals("Envío más rápido")) {
                                cardAux.getIvItem().setImageResource(R.drawable.nd_ic_48_delivery_blue);
                            } else {
                                cardAux.getIvItem().setImageResource(R.drawable.nd_ic_48_delivery_regular);
                            }
                        }
                        cardAux.getIvSelectItem().setImageResource(R.drawable.nd_ic_radio_button_filled);

                    } else {
                        // Unselected rows use the inactive variant of the same icon family,
                        // matched by the same two literal names.
                        if (oShippingAux.getOption().getName().equals("Envío más barato")) {
                            cardAux.getIvItem().setImageResource(R.drawable.nd_ic_48_delivery_cheap);
                        } else {
                            if (oShippingAux.getOption().getName().equals("Envío más rápido")) {
                                cardAux.getIvItem().setImageResource(R.drawable.nd_ic_48_delivery_rush);
                            } else {
                                cardAux.getIvItem().setImageResource(R.drawable.nd_ic_48_delivery_regular);
                            }
                        }

                        cardAux.getIvSelectItem().setImageResource(R.drawable.nd_ic_radio_button_empty);
                    }
                    if (i == list.size() - 1) {
                        cardAux.getvDivider().setVisibility(View.GONE);
                    } else {
                        cardAux.getvDivider().setVisibility(View.VISIBLE);
                    }
                    // Tag and id 4 send a later click on this row to the collapsed branch with its
                    // index.
                    cardAux.getCardView().setTag(i);
                    cardAux.getCardView().setId(4);
                    cardAux.getCardView().setOnClickListener(this);
                    itemsContainer.addView(cardAux);
                }
            }
        }
    }

    /**
     * Routes every click from the add button and from the cards. Card ids 1 to 4 match the section
     * types, and the tag holds the list index or a marker.
     */
    @Override
    public final void onClick(View oView) {
        // A fresh card is built on each click for the collapsed branch of the bind method; the
        // expanding branch builds its own row cards instead.
        ClickAndBuyCard cardView = new ClickAndBuyCard(oView.getContext());
        switch (oView.getId()) {
            case R.id.ivAddClickAndBuyItem:
                // The add button's tag is the section type set in bindSection. Tag 4 matches no
                // case, so nothing happens for shipping.
                switch ((int) oView.getTag()) {
                    case 1:
                        navigator.onAddItemClicked(CheckoutStep.ADDRESS);
                        break;

                    case 2:
                        navigator.onAddItemClicked(CheckoutStep.PAYMENT);
                        break;

                    case 3:
                        navigator.onAddItemClicked(CheckoutStep.INVOICE);
                        break;
                }
                break;


            case 1:
                // Tag -1 marks the address prompt, so a click opens the address step instead of
                // expanding.
                if ((int) oView.getTag() == -1) {
                    navigator.onAddItemClicked(CheckoutStep.ADDRESS);
                } else {
                    cardView.getTvItemText2().setVisibility(View.GONE);
                    bindAddresses(oView.getContext(), addresses, cardView, oView);
                }
                break;

            // Payments skip the -1 check here. bindPayments handles tags -1 and -2 itself, turning
            // -1 into the placeholder row when expanding.
            case 2:
                cardView.getTvItemText2().setVisibility(View.GONE);
                bindPayments(oView.getContext(), payments, cardView, oView);
                break;

            case 3:
                // Tag -1 marks the billing prompt, so a click opens the invoice step.
                if ((int) oView.getTag() == -1) {
                    navigator.onAddItemClicked(CheckoutStep.INVOICE);
                } else {
                    cardView.getTvItemText2().setVisibility(View.GONE);
                    bindFiscalData(oView.getContext(), fiscalData, cardView, oView);
                }
                break;

            // Shipping clicks always go to bindShippingOptions, which shows the second line again
            // before drawing.
            case 4:
                cardView.getTvItemText2().setVisibility(View.GONE);
                bindShippingOptions(oView.getContext(), shippingOptions, cardView, oView);
                break;
        }
    }

}
