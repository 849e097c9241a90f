/*
 * Turns a mixed list of checkout objects into RecyclerView rows: shipping address or pickup store,
 * payment method, stored cards and PaypalAccount, invoice data, loyalty and partnership codes,
 * order packages with their products and shipping quotes, banners, disclaimers and payment plans.
 * getItemViewType maps each item's runtime class to a number, onCreateViewHolder turns that number
 * into a holder and layout, and onBindViewHolder checks the item's class again and casts the
 * holder, so the three must stay in step. The adapter keeps the listeners and flags given to its
 * constructor and hands them to holders while binding, and holders report clicks back through
 * them. Several bind branches also read global state: the country code from AppUtils2 and flags in
 * StoreSessionCache.
 */
package app.adapters2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.fragments.checkout.CheckoutMainFragment;
import com.galnevik.android.model.checkout.PartnershipCode;
import com.galnevik.android.model.checkout.TextHolder;
import com.galnevik.android.model.customer.CmrPointsCheckout;
import com.galnevik.android.model.customer.CustomerAddressModel;
import com.galnevik.android.model.customer.CustomerInvoiceData;
import com.galnevik.android.model.customer.PaypalAccount;
import com.galnevik.android.model.entities.CardModel;
import com.galnevik.android.model.order.CouponResponseModel;
import com.galnevik.android.model.order.InstallmentOptionModel;
import com.galnevik.android.model.order.LoyaltyPoints;
import com.galnevik.android.model.order.OrderPackageModel;
import com.galnevik.android.model.order.PaymentMethodResponseModel;
import com.galnevik.android.model.order.ProductOrderItemModel;
import com.galnevik.android.model.order.ProductPackageModel;
import com.galnevik.android.model.order.ShippingQuote;
import com.galnevik.android.model.realm.UserPreference;

import app.adapters.CouponSummaryViewHolder;
import app.adapters.CreditCardViewHolder;
import app.adapters.CustomerPointsViewHolder;
import app.adapters.DisclaimerViewHolder;
import app.adapters.FiscalDataViewHolder;
import app.adapters.InvoicePreferenceViewHolder;
import app.adapters.ImportedItemViewHolder;
import app.adapters.InternationalInfoViewHolder;
import app.adapters.LoyaltyViewHolder;
import app.adapters.PackageViewHolder;
import app.adapters.SelectedPaymentMethodViewHolder;
import app.adapters.PaymentPlanViewHolder;
import app.adapters.PaymentPlanItemViewHolder;
import app.adapters.RewardsPaymentViewHolder;
import app.adapters.SafeTransactionViewHolder;
import app.adapters.ShippingAddressViewHolder;
import app.config.PaymentMethodNames;
import app.di.AppUtils;
import app.di.AppUtils2;
import app.di.StoreSessionCache;
import app.measurement.TaxlessEventInfo;
import app.model.pickup.PickupStoreModel;
import app.ui.ClickDispatcher;
import app.ui.enums.InfoBannerType;
import ui.clicks.AttributeUtils;
import order.OrderReceiverDataModel;
import listeners.CheckoutListener;
import listeners.CouponListener;
import callbacks.ProductListener;
import payment.CardSelector;
import app.icons.ArrowDrawable;
import helpers.AddressHelper;
import logging.ErrorLogger;
import app.checkout3.BankRewardsStatus;
import cartmodels.ImportedItemData;
import app.payment.model.StoredCard;
import app.payment.model.StoredCardResponse;
import app.product.PaymentPlan;
import app.product.PaymentPlanSummary;
import app.input.ActionClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Both items and the adapter's generic type are raw, so rows carry no compile-time type: every
 * item is recognised with instanceof and every holder is cast. A new row kind needs a view type in
 * getItemViewType, a holder in onCreateViewHolder and a branch in onBindViewHolder, or the bind
 * cast throws ClassCastException.
 */
public final class CheckoutItemsAdapter extends RecyclerView.Adapter {

    /**
     * Handed to the fiscal-data, package, stored-card, payment-plan and PaypalAccount rows during
     * binding.
     */
    public final FragmentManager fragmentManager;
    /**
     * Given to most holders as their callback; the fiscal-data branch also casts it to
     * CheckoutMainFragment to reach its presenter.
     */
    public final CheckoutListener checkoutListener;
    /**
     * Used only by the delete icons of product rows inside package cards.
     */
    public final ProductListener productListener;
    /**
     * Given to stored-card and PaypalAccount holders.
     */
    public final CardSelector paymentListener;
    /**
     * Forwarded to every ShippingAddressViewHolder and also decides whether "store" shipping
     * quotes are offered in package cards.
     */
    public final boolean storePickupAllowed;
    /**
     * Given to coupon rows so they can report coupon actions.
     */
    public final CouponListener couponListener;
    /**
     * When false, invoice rows skip the customer's fiscal data and show the fallback text.
     */
    public final boolean invoiceEnabled;
    /**
     * Used with the payment gateway names to decide whether the selected payment method row can be
     * tapped.
     */
    public final int paymentMethodCount;
    /**
     * Only forwarded to ShippingAddressViewHolder.
     */
    public final boolean showFullAddress;
    public final boolean showReferences;
    /**
     * The constructor stores the caller's list reference, so later changes made by the caller
     * appear here and, as usual for RecyclerView, must be followed by a notify call.
     */
    public List items;
    /**
     * Starts as the constructor's context and is replaced in onCreateViewHolder by the parent's
     * context; the bind branches read this field, so they use the context of the most recently
     * created holder's parent.
     */
    public Context context;
    /**
     * Not set by the constructor, so it is null until assigned from outside; the address and
     * pickup branches pass its current value to bindReceiver on every bind.
     */
    public OrderReceiverDataModel selectedShipping;

    /**
     * Only stores its arguments; nothing is checked or copied.
     */
    public CheckoutItemsAdapter(
            ArrayList items,
            Context context,
            CouponListener couponListener,
            CheckoutListener checkoutListener,
            ProductListener productListener,
            Boolean storePickupAllowed,
            CardSelector paymentListener,
            boolean invoiceEnabled,
            FragmentManager fragmentManager,
            int paymentMethodCount,
            boolean showFullAddress,
            boolean showReferences) {

        this.items = items;
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.invoiceEnabled = invoiceEnabled;
        this.checkoutListener = checkoutListener;
        this.productListener = productListener;
        this.paymentListener = paymentListener;
        // The Boolean argument is unboxed here, so passing null throws NullPointerException.
        this.storePickupAllowed = storePickupAllowed;
        this.couponListener = couponListener;
        this.paymentMethodCount = paymentMethodCount;
        this.showFullAddress = showFullAddress;
        this.showReferences = showReferences;
    }

    /**
     * View type numbers must match the cases in onCreateViewHolder. InfoBannerType splits into 12
     * for SAFE_TRANSACTIONS and 5 for every other banner. The "internationalInfo" String also maps
     * to 5. Any unmatched item falls to 2, which creates a ShippingAddressViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        // The first matching check wins, and the item is fetched again for each test. The numbers
        // returned here are the keys onCreateViewHolder switches on.
        if (this.items.get(position) instanceof CustomerAddressModel) {
            return 0;
        } else if (this.items.get(position) instanceof CouponResponseModel) {
            return 6;
        } else if (this.items.get(position) instanceof PickupStoreModel) {
            return 3;
        } else if (this.items.get(position) instanceof PaymentMethodResponseModel) {
            return 1;
        } else if (this.items.get(position) instanceof StoredCard) {
            return 4;
        } else if (this.items.get(position) instanceof InfoBannerType) {
            // Banners are split by enum value: SAFE_TRANSACTIONS gets its own layout and all other
            // values share the international info layout.
            InfoBannerType infoBannerType = (InfoBannerType) this.items.get(position);
            switch (infoBannerType) {
                case SAFE_TRANSACTIONS:
                    return 12;
                default:
                    return 5;
            }
        } else if (this.items.get(position) instanceof CustomerInvoiceData) {
            return 7;
        } else if (this.items.get(position) instanceof LoyaltyPoints) {
            return 8;
        } else if (this.items.get(position) instanceof PartnershipCode) {
            return 9;
        } else if (this.items.get(position) instanceof OrderPackageModel) {
            return 11;
        } else if (this.items.get(position) instanceof UserPreference) {
            return 13;
        } else if (this.items.get(position) instanceof TextHolder) {
            return 14;
        } else if (this.items.get(position) instanceof ImportedItemData) {
            return 15;
        } else if (this.items.get(position) instanceof PaymentPlan) {
            return 16;
        } else if (this.items.get(position) instanceof PaymentPlanSummary) {
            return 17;
        } else if (this.items.get(position) instanceof PaypalAccount) {
            return 19;
        } else if (this.items.get(position) instanceof CmrPointsCheckout) {
            return 18;
        } else if ("internationalInfo".equals(this.items.get(position))) {
            return 5;
        } else {
            // Null items and any String other than "internationalInfo" land here and get a
            // shipping address holder.
            return 2;
        }
    }

    /**
     * Creates the holder and inflates its layout for the number chosen in getItemViewType;
     * inflating with attachToRoot false leaves attaching the view to RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Overwrites the adapter's context, which the bind branches read afterwards.
        this.context = parent.getContext();
        final LayoutInflater inflater = LayoutInflater.from(this.context);

        switch (viewType) {
            // Types 0, 2, 3, 10 and the default branch all build the same
            // ShippingAddressViewHolder on the same layout; the bind step tells address and pickup
            // store apart.
            case 0:
                return new ShippingAddressViewHolder(this.context, storePickupAllowed, showFullAddress, showReferences, this.checkoutListener,
                        inflater.inflate(R.layout.mod_card_common_shipping_address, parent, false));
            case 1:
                return new SelectedPaymentMethodViewHolder(inflater.inflate(R.layout.mod_list_checkout_payment_method_main, parent, false));
            case 2:
            case 10:
                return new ShippingAddressViewHolder(this.context, storePickupAllowed, showFullAddress, showReferences, this.checkoutListener,
                        inflater.inflate(R.layout.mod_card_common_shipping_address, parent, false));
            case 3:
                return new ShippingAddressViewHolder(this.context, storePickupAllowed, showFullAddress, showReferences, this.checkoutListener,
                        inflater.inflate(R.layout.mod_card_common_shipping_address, parent, false));
            case 4:
                return new RewardsPaymentViewHolder(inflater.inflate(R.layout.mod_list_checkout_payment_card_main, parent, false));
            case 5:
                return new InternationalInfoViewHolder(inflater.inflate(R.layout.mod_card_checkout_international, parent, false));
            case 6:
                return new CouponSummaryViewHolder(inflater.inflate(R.layout.mod_cart_coupon_item, parent, false));
            case 7:
                return new FiscalDataViewHolder(inflater.inflate(R.layout.mod_card_common_invoice_data, parent, false));
            // Loyalty points (8) and partnership codes (9) share one holder and layout; each has
            // its own bind branch.
            case 8:
                return new LoyaltyViewHolder(inflater.inflate(R.layout.mod_card_checkout_loyalty, parent, false));
            case 9:
                return new LoyaltyViewHolder(inflater.inflate(R.layout.mod_card_checkout_loyalty, parent, false));
            case 11:
                return new PackageViewHolder(inflater.inflate(R.layout.mod_list_checkout_package_main, parent, false));
            case 12:
                return new SafeTransactionViewHolder(inflater.inflate(R.layout.mod_cart_safe_transactions_item, parent, false));
            // Uses the same layout as type 7 but a different holder, which also receives the
            // context.
            case 13:
                return new InvoicePreferenceViewHolder(this.context, inflater.inflate(R.layout.mod_card_common_invoice_data, parent, false));
            case 14:
                return new DisclaimerViewHolder(inflater.inflate(R.layout.mod_disclaimer_orange_item, parent, false));
            case 15:
                return new ImportedItemViewHolder(inflater.inflate(R.layout.mod_list_imported_title, parent, false));
            case 16:
                return new PaymentPlanItemViewHolder(inflater.inflate(R.layout.mod_card_payment_plan_item, parent, false));
            case 17:
                return new PaymentPlanViewHolder(inflater.inflate(R.layout.mod_list_payment_plan_summary_item, parent, false));
            case 18:
                return new CustomerPointsViewHolder(inflater.inflate(R.layout.mod_card_checkout_cmr_points, parent, false));
            case 19:
                return new CreditCardViewHolder(inflater.inflate(R.layout.mod_list_intallment_options_billing_agreement, parent, false));
            default:
                return new ShippingAddressViewHolder(this.context, storePickupAllowed, showFullAddress, showReferences, this.checkoutListener,
                        inflater.inflate(R.layout.mod_card_common_shipping_address, parent, false));
        }
    }

    /**
     * Checks the item's class in its own order and casts the holder to the type onCreateViewHolder
     * made for it. Every branch sets visibility and text on both paths where the holder may be
     * recycled, so values from an earlier item are overwritten.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A customer with no address has a null row (view type 2): it is the shipping card's no-address state.
        if (this.items.get(position) instanceof CustomerAddressModel || this.items.get(position) == null) {

            // Casting null to a reference type is allowed, so for the null row shippingAddress is
            // null and the invalid-address path below handles it.
            final CustomerAddressModel shippingAddress = (CustomerAddressModel) this.items.get(position);
            final ShippingAddressViewHolder shippingAddressViewHolder = (ShippingAddressViewHolder) holder;
            OrderReceiverDataModel selectedShipping = this.selectedShipping;
            shippingAddressViewHolder.address = shippingAddress;
            // The receiver section is shown only for a valid address and only while
            // StoreSessionCache has alternative recipients turned on; otherwise it is hidden so a
            // recycled holder does not keep it.
            if (AddressHelper.isValidAddress(shippingAddress) && StoreSessionCache.getInstance().isAlternativeRecipientShown()) {
                shippingAddressViewHolder.bindReceiver(selectedShipping, false);
                shippingAddressViewHolder.receiverGroup.setVisibility(View.VISIBLE);
            } else {
                shippingAddressViewHolder.receiverGroup.setVisibility(View.GONE);
            }

            // A valid address is formatted in dark text with the colored house icon; otherwise the
            // row prompts for an address in gray with the plain icon.
            if (AddressHelper.isValidAddress(shippingAddress)) {
                shippingAddressViewHolder.whoReceiveText.setText(R.string.label_whoReceives);
                shippingAddressViewHolder.addressText.setText(AddressHelper.formatAddress(shippingAddress, false));
                shippingAddressViewHolder.addressText.setTextColor(shippingAddressViewHolder.context.getResources().getColor(R.color.gray_900));
                shippingAddressViewHolder.addressIcon.setImageResource(R.drawable.nd_ic_house_color_48);
            } else {
                shippingAddressViewHolder.addressText.setText(shippingAddressViewHolder.context.getString(R.string.label_enterShippingAddress));
                shippingAddressViewHolder.addressText.setTextColor(shippingAddressViewHolder.context.getResources().getColor(R.color.gray));
                shippingAddressViewHolder.addressIcon.setImageResource(R.drawable.nd_ic_house_48);
            }
        } else if (this.items.get(position) instanceof CouponResponseModel) {
            final CouponResponseModel couponResponseModel = (CouponResponseModel) this.items.get(position);
            final CouponSummaryViewHolder couponSummaryViewHolder = (CouponSummaryViewHolder) holder;
            // The holder does all coupon binding itself, using the coupon listener for its
            // actions.
            couponSummaryViewHolder.bind(this.couponListener, couponResponseModel);
        } else if (this.items.get(position) instanceof CustomerInvoiceData) {
            final CustomerInvoiceData invoiceData = (CustomerInvoiceData) this.items.get(position);
            final FiscalDataViewHolder fiscalDataViewHolder = (FiscalDataViewHolder) holder;
            final Context context = this.context;
            // The holder's fields are filled before any early return below, so its click handlers
            // always have the customer, listener, context and fragment manager of this bind.
            fiscalDataViewHolder.customer = invoiceData;
            fiscalDataViewHolder.listener = this.checkoutListener;
            fiscalDataViewHolder.context = context;
            fiscalDataViewHolder.fragmentManager = this.fragmentManager;
            // Dark text is the starting color; only the final fallback for countries other than
            // "co" turns it gray.
            fiscalDataViewHolder.fiscalData.setTextColor(context.getResources().getColor(R.color.gray_900));
            // The customer's data is shown only when invoicing is on and the item is non-null; any
            // other case skips to the fallback after this block.
            if (this.invoiceEnabled) {
                if (fiscalDataViewHolder.customer != null) {
                    // A customer without a tax identification number gets the "choose fiscal
                    // option" prompt, the uncolored icon and no name, and the method returns here.
                    if (fiscalDataViewHolder.customer.getTaxIdentificationNumber().isEmpty()) {
                        fiscalDataViewHolder.fiscalName.setVisibility(View.GONE);
                        fiscalDataViewHolder.fiscalData.setText(fiscalDataViewHolder.context.getString(R.string.label_chooseFiscalOption));
                        fiscalDataViewHolder.fiscalIcon.setImageResource(R.drawable.nd_ic_billing_48);
                        return;
                    }

                    // The country code decides which extra views appear: "co", "pe" and "mx" show
                    // the fiscal name, "mx" also shows both dropdowns when digital invoice usage
                    // is turned on, and every other code hides the name and both dropdowns.
                    switch (AppUtils2.getCountryCode2()) {
                        case "co":
                            fiscalDataViewHolder.fiscalName.setVisibility(View.VISIBLE);
                            break;
                        case "pe":
                            fiscalDataViewHolder.fiscalName.setVisibility(View.VISIBLE);
                            break;
                        case "mx":
                            if (StoreSessionCache.getInstance().isDigitalInvoiceUsageShown()) {
                                fiscalDataViewHolder.invoiceDropdown.setVisibility(View.VISIBLE);
                                fiscalDataViewHolder.usageDropdown.setVisibility(View.VISIBLE);
                            }
                            fiscalDataViewHolder.fiscalName.setVisibility(View.VISIBLE);
                            break;
                        default:
                            fiscalDataViewHolder.fiscalName.setVisibility(View.GONE);
                            fiscalDataViewHolder.invoiceDropdown.setVisibility(View.GONE);
                            fiscalDataViewHolder.usageDropdown.setVisibility(View.GONE);
                    }

                    fiscalDataViewHolder.fiscalName.setText(fiscalDataViewHolder.customer.getFiscalName());
                    String fiscalCode = fiscalDataViewHolder.customer.getTaxIdentificationNumber();

                    // For "co" the shown code becomes tax id, colon and identification type. The
                    // tax id is non-empty here because the empty case returned earlier, so with
                    // tax id "123" and type "X" the text is "123: X".
                    if (AppUtils2.getCountryCode2().equalsIgnoreCase("co")) {
                        String identification = "";
                        if (!fiscalDataViewHolder.customer.getTaxIdentificationNumber().isEmpty()) {
                            identification += fiscalDataViewHolder.customer.getTaxIdentificationNumber() + ": ";
                        }
                        identification += fiscalDataViewHolder.customer.getIdentificationType();

                        fiscalCode = identification;
                    }

                    fiscalDataViewHolder.fiscalData.setText(fiscalCode);
                    fiscalDataViewHolder.fiscalIcon.setImageResource(R.drawable.nd_ic_billing_color_48);

                    // With digital invoice usage on, the labels are set and the tax regimen list
                    // is requested for this holder.
                    if (StoreSessionCache.getInstance().isDigitalInvoiceUsageShown()) {

                        // The cast assumes checkoutListener is a CheckoutMainFragment. Any other
                        // listener throws ClassCastException, which is logged and skipped so the
                        // bind still completes. The FiscalDataFetchListener routes the result back
                        // to this holder.
                        try {
                            fiscalDataViewHolder.invoiceLabel.setText(R.string.label_invoiceRegimen);
                            fiscalDataViewHolder.usageLabel.setText(R.string.label_invoiceUsage);
                            ((CheckoutMainFragment) fiscalDataViewHolder.listener).orderPresenter
                                    .fetchInvoiceTaxRegimensList(new listeners.FiscalDataFetchListener(fiscalDataViewHolder));

                        } catch (Exception e) {
                            ErrorLogger.log(e);
                        }
                    }
                    // Returning here keeps the fallback below from overwriting the customer's
                    // data.
                    return;
                }
            }
            // Reached when invoicing is off or the item is null. "co" shows its do-not-invoice
            // text with the colored icon; other countries show a gray prompt to enter fiscal data.
            fiscalDataViewHolder.fiscalName.setVisibility(View.GONE);
            if (AppUtils2.getCountryCode2().equalsIgnoreCase("co")) {
                fiscalDataViewHolder.fiscalData.setText(fiscalDataViewHolder.context.getString(R.string.label_doNotInvoiceCo));
                fiscalDataViewHolder.fiscalIcon.setImageResource(R.drawable.nd_ic_billing_color_48);
            } else {
                fiscalDataViewHolder.fiscalData.setTextColor(fiscalDataViewHolder.context.getResources().getColor(R.color.gray));
                fiscalDataViewHolder.fiscalData.setText(fiscalDataViewHolder.context.getString(R.string.label_enterFiscalData));
                fiscalDataViewHolder.fiscalIcon.setImageResource(R.drawable.nd_ic_billing_48);
            }
        } else if (this.items.get(position) instanceof UserPreference) {
            // The preference row builds a placeholder invoice record with id -1 rather than using
            // the preference item.
            CustomerInvoiceData invoiceData = new CustomerInvoiceData();
            invoiceData.setId(-1);
            final InvoicePreferenceViewHolder fiscalDataViewHolder = (InvoicePreferenceViewHolder) holder;
            // This branch reads the holder's own context, which onCreateViewHolder passed to
            // InvoicePreferenceViewHolder, not the adapter field.
            final Context context = fiscalDataViewHolder.context;

            fiscalDataViewHolder.fiscalData = invoiceData;
            fiscalDataViewHolder.checkoutFragment = this.checkoutListener;
            fiscalDataViewHolder.fiscalName.setVisibility(View.GONE);

            String invoiceText;
            // The deactivated icon and generic do-not-invoice text are the defaults; "co" replaces
            // both with its own text and the colored icon.
            int drawableIconInt = R.drawable.nd_ic_billing_deactivate_blue_48;

            if (AppUtils2.getCountryCode2().equalsIgnoreCase("co")) {
                invoiceText = context.getString(R.string.label_doNotInvoiceCo);
                drawableIconInt = R.drawable.nd_ic_billing_color_48;
            } else {
                invoiceText = context.getString(R.string.label_doNotInvoice);
            }
            fiscalDataViewHolder.fiscalDataText.setText(invoiceText);
            fiscalDataViewHolder.fiscalIcon.setImageResource(drawableIconInt);

        } else if (this.items.get(position) instanceof LoyaltyPoints) {
            final LoyaltyPoints loyaltyPoints = (LoyaltyPoints) this.items.get(position);
            final LoyaltyViewHolder loyaltyViewHolder = (LoyaltyViewHolder) holder;
            final Context context = this.context;

            loyaltyViewHolder.pointsListener = this.checkoutListener;
            String loyaltyPointsText = context.getString(R.string.label_activateItHere);
            int regularLoyalty = context.getResources().getColor(R.color.white);
            // loyaltyEnabled is true when the item has no loyalty response yet, which means the
            // row offers activation; once a response exists the row shows the accrued points
            // instead.
            loyaltyViewHolder.loyaltyEnabled = !(loyaltyPoints.getLoyaltyResponseModel() != null);
            int drawableIconInt = R.drawable.club_premier_color_120;

            // Only "mx" and "co" change text, icon and background with the state; for any other
            // country the row keeps the activate text, default icon and white background whatever
            // the state.
            switch (AppUtils2.getCountryCode2()) {
                case "mx":
                    // The accrued amount is truncated with intValue, so 150.8 points reads "+150
                    // pts" here and "LM +150" in the "co" branch.
                    loyaltyPointsText = (loyaltyViewHolder.loyaltyEnabled) ? context.getString(R.string.label_activateItHere) : ("+" + String.valueOf(loyaltyPoints.getLoyaltyPointsAccrued().intValue()) + " pts");
                    drawableIconInt = (loyaltyViewHolder.loyaltyEnabled) ? R.drawable.club_premier_color_120 : R.drawable.club_premier_120;
                    regularLoyalty = (loyaltyViewHolder.loyaltyEnabled) ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.loyalty_ClubPremier);
                    break;
                case "co":
                    loyaltyPointsText = (loyaltyViewHolder.loyaltyEnabled) ? context.getString(R.string.label_activateItHere) : ("LM " + "+" + String.valueOf(loyaltyPoints.getLoyaltyPointsAccrued().intValue()));
                    drawableIconInt = (loyaltyViewHolder.loyaltyEnabled) ? R.drawable.life_miles_color_120 : R.drawable.life_miles_120;
                    regularLoyalty = (loyaltyViewHolder.loyaltyEnabled) ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.loyalty_LifeMiles);
                    break;
                default:
                    break;
            }

            loyaltyViewHolder.loyaltyText.setText(loyaltyPointsText);
            // An activated row gets white bold text to sit on the colored background; a row still
            // offering activation uses orange text on white.
            if (!loyaltyViewHolder.loyaltyEnabled) {
                loyaltyViewHolder.loyaltyText.setTextColor(context.getResources().getColor(R.color.white));
                loyaltyViewHolder.loyaltyText.setTextAppearance(context, R.style.TextBaseHighlightBold);
            } else {
                loyaltyViewHolder.loyaltyText.setTextColor(context.getResources().getColor(R.color.orange_400));
                loyaltyViewHolder.loyaltyText.setTextAppearance(context, R.style.TextBaseHighlight);
            }

            loyaltyViewHolder.loyaltyIcon.setImageResource(drawableIconInt);
            loyaltyViewHolder.mainContainer.setBackgroundColor(regularLoyalty);
            // Only rows still offering activation can be tapped, which matches loyaltyEnabled set
            // above.
            loyaltyViewHolder.innerContainer.setClickable(loyaltyViewHolder.loyaltyEnabled);
        } else if (this.items.get(position) instanceof PartnershipCode) {
            final PartnershipCode partnershipCode = (PartnershipCode) this.items.get(position);
            final LoyaltyViewHolder loyaltyViewHolder = (LoyaltyViewHolder) holder;
            final Context context = this.context;

            loyaltyViewHolder.pointsListener = this.checkoutListener;
            // Reuses the loyalty holder: a code that is not active yet offers activation, and an
            // active one shows its discount as a minus sign before the formatted currency amount.
            loyaltyViewHolder.loyaltyEnabled = !partnershipCode.getActive();

            String partnershipText = (loyaltyViewHolder.loyaltyEnabled) ? context.getString(R.string.label_activateItHere) : ("-" + AppUtils.formatCurrency(partnershipCode.getPartnershipDiscount().doubleValue(), true));
            int drawableIconInt = (loyaltyViewHolder.loyaltyEnabled) ? R.drawable.clarin_color_120 : R.drawable.clarin_120;
            int regularLoyalty = (loyaltyViewHolder.loyaltyEnabled) ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.partnership_Clarin);

            loyaltyViewHolder.loyaltyText.setText(partnershipText);
            if (!loyaltyViewHolder.loyaltyEnabled) {
                loyaltyViewHolder.loyaltyText.setTextColor(context.getResources().getColor(R.color.white));
                loyaltyViewHolder.loyaltyText.setTextAppearance(context, R.style.TextBaseHighlightBold);
            } else {
                loyaltyViewHolder.loyaltyText.setTextColor(context.getResources().getColor(R.color.orange_400));
                loyaltyViewHolder.loyaltyText.setTextAppearance(context, R.style.TextBaseHighlight);
            }

            loyaltyViewHolder.loyaltyIcon.setImageResource(drawableIconInt);
            loyaltyViewHolder.mainContainer.setBackgroundColor(regularLoyalty);
            // As with loyalty points, only an inactive code leaves the inner container clickable.
            loyaltyViewHolder.innerContainer.setClickable(loyaltyViewHolder.loyaltyEnabled);
        } else if (this.items.get(position) instanceof OrderPackageModel) {
            final OrderPackageModel orderPackageModel = (OrderPackageModel) this.items.get(position);
            final PackageViewHolder packageViewHolder = (PackageViewHolder) holder;
            final Context context = this.context;
            final CheckoutListener checkoutListener = this.checkoutListener;
            final FragmentManager fragmentManager = this.fragmentManager;

            // The package number is put into the format string from resources.
            String packageNumberText = String.format(context.getString(R.string.label_packageNumber),
                    String.valueOf(orderPackageModel.getPackageNumber()));
            packageViewHolder.packageNumber.setText(packageNumberText);
            ViewGroup productsContainer = packageViewHolder.packageContainer;
            // The container is emptied first because the holder may be recycled and would
            // otherwise keep the previous package's product views.
            productsContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            for (ProductPackageModel productPackageModel : orderPackageModel.getProductPackageModelList()) {
                ProductOrderItemModel productOrderItemModel = productPackageModel.getProductOrderItemModel();
                // Each product view is inflated without a parent and added to the container
                // further down.
                View productView = inflater.inflate(R.layout.mod_list_product_checkout_item, null);
                ImageView mainImage = (ImageView) productView.findViewById(R.id.ivMainImage);
                ImageView deleteIcon = (ImageView) productView.findViewById(R.id.ivDeleteItem);
                TextView productName = (TextView) productView.findViewById(R.id.tvProductName);
                TextView productVariant = (TextView) productView.findViewById(R.id.tvProductVariant);
                TextView productQuantity = (TextView) productView.findViewById(R.id.tvProductQuantity);
                TextView unitPrice = (TextView) productView.findViewById(R.id.tvUnitPrice);
                TextView promoPrice = (TextView) productView.findViewById(R.id.tvProductPromoPrice);
                TextView pricePerUnit = (TextView) productView.findViewById(R.id.tvProductPricePerUnit);
                LinearLayout taxlessBefore = (LinearLayout) productView.findViewById(R.id.llTaxlessEventBefore);
                LinearLayout taxlessOffer = (LinearLayout) productView.findViewById(R.id.llTaxlessEventOffer);
                TextView taxlessPriceLabel = (TextView) productView.findViewById(R.id.tvTaxlessEventPriceLabel);
                LinearLayout discountLayout = (LinearLayout) productView.findViewById(R.id.llDiscount);
                AppUtils.loadImage(String.format(context.getString(R.string.label_imageUrlFormat),
                        productOrderItemModel.getImage()), mainImage);
                productName.setText(productOrderItemModel.getName());
                productVariant.setVisibility(View.GONE);
                // The variation line stays hidden unless AppUtils2 reports the text as meaningful,
                // then it gets the "Opción:" prefix.
                if (AppUtils2.isMeaningfulText(productOrderItemModel.getVariation())) {
                    productVariant.setText("Opci\u00f3n: " + productOrderItemModel.getVariation());
                    productVariant.setVisibility(View.VISIBLE);
                }
                productQuantity.setVisibility(View.GONE);
                // The quantity comes from the package's items map keyed by SKU; with no entry for
                // this SKU the quantity line stays hidden.
                if (orderPackageModel.getPackageModel().getItems().get(productOrderItemModel.getSku()) != null) {
                    productQuantity.setText("Cantidad: " + String.valueOf(orderPackageModel.getPackageModel().getItems()
                            .get(productOrderItemModel.getSku())));
                    productQuantity.setVisibility(View.VISIBLE);
                }
                unitPrice.setText(AppUtils2.formatPrice(productOrderItemModel.getUnitPrice()));
                deleteIcon.setVisibility(View.VISIBLE);
                // The delete tap is routed through OnClickDispatcher with the product listener and
                // this product item.
                deleteIcon.setOnClickListener(new OnClickDispatcher(11, this.productListener, productOrderItemModel));
                Double promotionalPrice = AttributeUtils.getPromotionalPrice(productOrderItemModel.getPromotionalPrices());
                AttributeUtils.showPromotionalPrice(promoPrice, promotionalPrice);
                String consumableUnitPriceMessage = productOrderItemModel.getConsumableUnitPriceMessage();
                // A null message is treated as empty so the per-unit line can be hidden by the
                // isEmpty check below.
                if (consumableUnitPriceMessage == null) {
                    consumableUnitPriceMessage = "";
                }
                pricePerUnit.setText(consumableUnitPriceMessage);
                pricePerUnit.setVisibility(consumableUnitPriceMessage.isEmpty() ? View.GONE : View.VISIBLE);
                // Both taxless views start hidden; TaxlessEventInfo then binds the before-price
                // and label from the product's taxless flag and prices, and the offer view is
                // passed to the discount labels.
                taxlessBefore.setVisibility(View.GONE);
                taxlessOffer.setVisibility(View.GONE);
                TaxlessEventInfo taxlessEventInfo = new TaxlessEventInfo(productOrderItemModel.isTaxlessEvent(),
                        productOrderItemModel.getBeforePriceForTaxlessEvent(),
                        productOrderItemModel.getOfferPriceForTaxlessEvent());
                taxlessEventInfo.bindBeforePrice(taxlessBefore);
                taxlessEventInfo.bindPriceLabel(taxlessPriceLabel);
                discountLayout.setVisibility(View.GONE);
                // Discount labels need both a positive percentage and an original price above the
                // unit price: 20 percent off with original 100 and unit 80 shows them, but the
                // same percentage with original equal to unit does not.
                if (productOrderItemModel.getPercentageOff() > 0.0
                        && productOrderItemModel.getOriginalPrice() > productOrderItemModel.getUnitPrice()) {
                    AppUtils2.setDiscountLabels(context, discountLayout, productOrderItemModel.getPercentageOff().intValue(),
                            productOrderItemModel.getOriginalPrice(), taxlessEventInfo, taxlessOffer);
                }
                productsContainer.addView(productView);
                // Price colors are applied after the promotional price was shown, so they can take
                // the promotional value into account.
                AppUtils2.applyPriceColors(context, unitPrice, promoPrice, promotionalPrice, taxlessPriceLabel);
            }
            // The holder's quote list and selected index are rebuilt on every bind; -1 stays if no
            // kept quote is marked selected.
            packageViewHolder.items = new ArrayList<>();
            packageViewHolder.packageIndex = -1;
            int quoteIndex = 0;
            String selectedFee = "";
            String selectedDeliveryDate = "";
            String selectedName = "";
            // Indexes count only kept quotes. With quotes [store, home selected] and pickup not
            // allowed, items holds only home and packageIndex is 0, matching the holder's list
            // rather than the package's.
            for (ShippingQuote shippingQuote : orderPackageModel.getPackageModel().getShippingQuotes()) {
                // Store pickup quotes are listed only when pickup is allowed
                if (!shippingQuote.getShippingMethod().equalsIgnoreCase("store") || this.storePickupAllowed) {
                    packageViewHolder.items.add(shippingQuote);
                    if (shippingQuote.getSelected()) {
                        selectedName = shippingQuote.getName();
                        selectedFee = AppUtils.formatCurrency(shippingQuote.getFee(), true);
                        selectedDeliveryDate = shippingQuote.getEstimatedDeliveryDate();
                        packageViewHolder.packageIndex = quoteIndex;
                    }
                    quoteIndex++;
                }
            }
            // The shipping method row is inflated like the products and always added after them.
            View shippingMethodsView = inflater.inflate(R.layout.mod_dropdown_shipping_methods, null);
            // With at least one offered quote the row shows the selected name, fee in parentheses
            // and delivery date and opens the shipping options on tap; without quotes the text is
            // set but no click listener is attached.
            if (packageViewHolder.items.size() > 0) {
                ((TextView) shippingMethodsView.findViewById(R.id.tvOptionDetail)).setText(selectedName);
                ((TextView) shippingMethodsView.findViewById(R.id.tvShippingCost)).setText("(+ " + selectedFee + ")");
                ((TextView) shippingMethodsView.findViewById(R.id.tvEstimatedDeliveryDate)).setText(selectedDeliveryDate);
                ((LinearLayout) shippingMethodsView.findViewById(R.id.llShippingMethodContainer))
                        .setOnClickListener(new ActionClickListener(packageViewHolder, context, checkoutListener,
                                orderPackageModel, fragmentManager, 2));
            } else {
                ((TextView) shippingMethodsView.findViewById(R.id.tvOptionDetail)).setText(selectedName + " - " + selectedFee);
            }
            productsContainer.addView(shippingMethodsView);

        } else if (this.items.get(position) instanceof StoredCard) {

            final StoredCard storedCard = (StoredCard) this.items.get(position);
            final RewardsPaymentViewHolder creditCardHolder = (RewardsPaymentViewHolder) holder;
            final Context context = this.context;
            final CardSelector paymentListener = this.paymentListener;

            // The holder gets the card, listeners and context before any view work so its own
            // click handling can use them.
            creditCardHolder.bankRewards = storedCard;
            creditCardHolder.fragmentManager = this.fragmentManager;
            creditCardHolder.checkoutFragment = this.checkoutListener;
            creditCardHolder.itemClickListener = paymentListener;
            creditCardHolder.context = context;
            StoredCardResponse storedCardResponse = storedCard.getStoredCardResponseModel();
            // Card brand image and mask are derived from the card's first digits; the shown number
            // is that mask followed by the stored last digits.
            CardModel cardModel = AppUtils2.getCardInfo(context, storedCardResponse.getFirstDigits());
            ImageView cardIcon = creditCardHolder.cardBrand;
            cardIcon.setImageResource(cardModel.getCardImageColor());
            creditCardHolder.storedCardNumber.setText(cardModel.getCardMask() + storedCard.getStoredCardResponseModel().getLastDigits());
            // A card whose BIN is in the rewards list gets the rewards row and the bank icon.
            // The rewards row is hidden first so a recycled holder does not keep it for
            // non-reward cards.
            creditCardHolder.rewardsContainer.setVisibility(View.GONE);
            // The first digits are parsed as an int on each pass and compared with each rewards
            // BIN; first digits that are not a number throw NumberFormatException.
            for (Integer bin : storedCard.getBinListBankRewards()) {
                if (bin.intValue() == Integer.parseInt(storedCardResponse.getFirstDigits())) {
                    creditCardHolder.rewardsContainer.setVisibility(View.VISIBLE);
                    cardIcon.setImageResource(R.drawable.icon_48_nd_ic_48_bbva);
                    if (storedCard.getBankRewardsStatus() != null) {
                        RadioButton rewardsRadio = creditCardHolder.rewardsRadio;
                        // The radio is hidden when rewards are not available at this bank and
                        // shown for every other status.
                        rewardsRadio.setVisibility(storedCard.getBankRewardsStatus() == BankRewardsStatus.NOT_AVAILABLE_BANK_REWARDS
                                ? View.GONE : View.VISIBLE);
                        TextView rewardsText = creditCardHolder.availableText;
                        // Cases follow the declaration order of BankRewardsStatus
                        switch (storedCard.getBankRewardsStatus().ordinal()) {
                            case 0:
                            case 3:
                                // Statuses with ordinals 0 and 3 ask whether to pay with rewards
                                // and clear the radio; 2 checks it and shows the used balance; 1
                                // shows the available balance; 4 shows that rewards are not
                                // available.
                                rewardsText.setText(context.getString(R.string.label_rewardsYouWantPayWithRewards));
                                rewardsRadio.setChecked(false);
                                break;
                            case 2:
                                rewardsRadio.setChecked(true);
                                rewardsText.setText(androidx.core.text.HtmlCompat.fromHtml(context.getString(
                                        R.string.label_rewardsAvailableUsed, storedCard.getBalancePointAmount()), androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY));
                                break;
                            case 1:
                                rewardsText.setText(androidx.core.text.HtmlCompat.fromHtml(context.getString(
                                        R.string.label_rewardsAvailable, storedCard.getBalancePointAmount()), androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY));
                                break;
                            case 4:
                                rewardsText.setText(context.getString(R.string.label_rewardsNotAvailable));
                                break;
                            default:
                                break;
                        }
                        // Taps on the radio area go to the holder itself.
                        creditCardHolder.rewardsRadioContainer.setOnClickListener(creditCardHolder);
                    }
                }
            }
            View installmentsContainer = creditCardHolder.installmentsContainer;
            // Hidden first so a recycled holder does not show installments for a card without
            // options; shown again only for a non-empty list.
            installmentsContainer.setVisibility(View.GONE);
            if (storedCard.getInstallmentOptionsModelList() != null
                    && storedCard.getInstallmentOptionsModelList().size() > 0) {
                installmentsContainer.setVisibility(View.VISIBLE);
                int optionIndex = 0;
                String selectedDescription = "";
                // If several options are marked selected the last one wins; if none is, the
                // description stays empty and selectedIndex keeps the value from an earlier bind.
                for (InstallmentOptionModel installmentOption : storedCard.getInstallmentOptionsModelList()) {
                    if (installmentOption.getSelected()) {
                        selectedDescription = installmentOption.getDescription();
                        creditCardHolder.selectedIndex = optionIndex;
                    }
                    optionIndex++;
                }
                creditCardHolder.optionDetail.setText(selectedDescription);
                // The installments tap is routed through OnClickDispatcher with the holder and
                // this card.
                installmentsContainer.setOnClickListener(new OnClickDispatcher(10, creditCardHolder, storedCard));
            }
        } else if (this.items.get(position) instanceof PaymentMethodResponseModel) {
            final PaymentMethodResponseModel redPayMethodResponseModel = (PaymentMethodResponseModel) this.items.get(position);
            final SelectedPaymentMethodViewHolder paymentMethodViewHolder = (SelectedPaymentMethodViewHolder) holder;
            final Context context = this.context;

            // The holder receives the method and checkout listener so its click handler can act on
            // them.
            paymentMethodViewHolder.paymentMethod = redPayMethodResponseModel;
            paymentMethodViewHolder.checkoutFragment = this.checkoutListener;
            // The "choose payment method" look with the add-card icon and select arrow is set
            // first, then replaced by the method's own image and name.
            paymentMethodViewHolder.methodIcon.setImageResource(R.drawable.ic_icon_48_add_credit_card_payment_48);
            paymentMethodViewHolder.methodName.setText(context.getString(R.string.label_choosePaymentMethod));
            paymentMethodViewHolder.selectIcon.setVisibility(View.VISIBLE);
            if (redPayMethodResponseModel != null) {
                paymentMethodViewHolder.selectIcon.setVisibility(View.GONE);
                paymentMethodViewHolder.methodIcon.setImageResource(
                        com.galnevik.android.model.checkout.PaymentImages.forKey(redPayMethodResponseModel.getKey()).getPaymentImage());
                paymentMethodViewHolder.methodName.setText(redPayMethodResponseModel.getPaymentName());
            }
            // Clickability is reset first so a recycled row does not stay tappable for a single
            // method.
            paymentMethodViewHolder.itemView.findViewById(R.id.llPaymentMethod).setClickable(false);


            // With paymentMethodCount 1 and a key not among the gateway names the row stays
            // untappable; a second method or a gateway key makes both the row and the select icon
            // open the choice.
            if ((paymentMethodCount > 1) || (PaymentMethodNames.paymentGatewayNames.contains(redPayMethodResponseModel.getKey()))) {
                paymentMethodViewHolder.itemView.findViewById(R.id.llPaymentMethod).setClickable(true);
                paymentMethodViewHolder.itemView.findViewById(R.id.llPaymentMethod).setOnClickListener(paymentMethodViewHolder);
                paymentMethodViewHolder.selectIcon.setOnClickListener(paymentMethodViewHolder);
            }

        } else if (this.items.get(position) instanceof PickupStoreModel) {
            // A pickup store reuses the shipping address holder, with the withdraw label and the
            // store's name and description in place of an address.
            final PickupStoreModel pickupStore = (PickupStoreModel) this.items.get(position);
            final ShippingAddressViewHolder shippingAddressViewHolder = (ShippingAddressViewHolder) holder;
            OrderReceiverDataModel selectedShipping = this.selectedShipping;

            // As for addresses, the receiver section depends on the StoreSessionCache flag;
            // bindReceiver is told this is a pickup.
            if (pickupStore != null && StoreSessionCache.getInstance().isAlternativeRecipientShown()) {
                shippingAddressViewHolder.receiverGroup.setVisibility(View.VISIBLE);
                shippingAddressViewHolder.bindReceiver(selectedShipping, true);
            } else {
                shippingAddressViewHolder.receiverGroup.setVisibility(View.GONE);
            }


            if (pickupStore != null) {
                shippingAddressViewHolder.whoReceiveText.setText(R.string.label_whoWithDraw);
                shippingAddressViewHolder.addressText.setText(pickupStore.getName());
                shippingAddressViewHolder.storeDescriptionText.setText(pickupStore.getDescription());
                shippingAddressViewHolder.storeDescriptionText.setVisibility(View.VISIBLE);
                shippingAddressViewHolder.addressText.setTextColor(shippingAddressViewHolder.context.getResources().getColor(R.color.gray_900));
                shippingAddressViewHolder.addressIcon.setImageResource(R.drawable.nd_ic_48_seller_sm_color);

                // Tapping the container is routed through ClickDispatcher to the holder, and the
                // add-address icon is hidden because a store is already chosen.
                shippingAddressViewHolder.shippingAddressContainer.setOnClickListener(new ClickDispatcher(26, shippingAddressViewHolder));
                shippingAddressViewHolder.addAddressIcon.setVisibility(View.GONE);
            } else {
                shippingAddressViewHolder.shippingAddressContainer.setVisibility(View.INVISIBLE);
            }
        } else if (this.items.get(position) instanceof String) {
            // Only "internationalInfo" is bound; other strings got a shipping address holder and
            // are left unbound here.
            if (this.items.get(position).toString().equals("internationalInfo")) {
                InternationalInfoViewHolder internationalInfoViewHolder = (InternationalInfoViewHolder) holder;
                internationalInfoViewHolder.showInternationalInfo(this.context);
            }
        } else if (this.items.get(position) instanceof TextHolder) {
            // The disclaimer text is rendered as HTML with the white international icon.
            final DisclaimerViewHolder disclaimerViewHolder = (DisclaimerViewHolder) holder;
            String disclaimerText = ((TextHolder) this.items.get(position)).getText();
            final Drawable drawableIconInt = context.getResources().getDrawable(R.drawable.ic_40_international_white);
            AppUtils2.setHtmlText(disclaimerViewHolder.disclaimerText, disclaimerText);
            disclaimerViewHolder.disclaimerIcon.setImageDrawable(drawableIconInt);
        } else if (items.get(position) instanceof ImportedItemData) {
            final ImportedItemData importedItemModel = (ImportedItemData) this.items.get(position);
            ImportedItemViewHolder importedItemViewHolder = (ImportedItemViewHolder) holder;
            // The holder binds the imported item itself; this adapter passes no extra value and
            // false.
            importedItemViewHolder.bindImportedItem(this.context, importedItemModel, null, false);
        } else if (items.get(position) instanceof PaymentPlan) {
            PaymentPlanItemViewHolder paymentPlanViewHolder = (PaymentPlanItemViewHolder) holder;
            // The holder binds the plan and gets the fragment manager for its own actions.
            paymentPlanViewHolder.bindPaymentPlan((PaymentPlan) items.get(position), this.context, this.fragmentManager);
        } else if (items.get(position) instanceof PaymentPlanSummary) {
            PaymentPlanViewHolder paymentPlanViewHolder = (PaymentPlanViewHolder) holder;
            PaymentPlanSummary creditSummary = (PaymentPlanSummary) items.get(position);
            Context context = this.context;
            paymentPlanViewHolder.context = context;
            // The summary container is filled from the plan summary, then the view summary button
            // gets a green down arrow, 24 by 24, in its end drawable slot with the other three
            // slots cleared.
            AppUtils2.bindInstallmentInfo(paymentPlanViewHolder.summaryContainer, creditSummary, context, Boolean.TRUE);
            Drawable arrowDrawable = AppUtils2.getIconDrawable(
                    new ArrowDrawable(R.drawable.nd_ic_arrow_down, R.color.green_700, 24, 24),
                    context
            );
            paymentPlanViewHolder.viewSummaryButton.setCompoundDrawables(null, null, arrowDrawable, null);
        } else if (items.get(position) instanceof PaypalAccount) {
            // Account rows use CreditCardViewHolder with the same listeners and context as stored
            // cards and a fixed account icon.
            final CreditCardViewHolder creditCardHolder = (CreditCardViewHolder) holder;
            final Context context = this.context;
            final PaypalAccount paypalAccount = (PaypalAccount) items.get(position);

            creditCardHolder.fragmentManager = this.fragmentManager;
            creditCardHolder.checkoutListener = this.checkoutListener;
            creditCardHolder.cardSelector = this.paymentListener;
            creditCardHolder.context = context;
            creditCardHolder.cardBrandIcon.setImageResource(R.drawable.nd_ic_48_paypal);
            View installmentsContainer = creditCardHolder.installmentsContainer;
            installmentsContainer.setVisibility(View.GONE);
            // Same installment handling as for stored cards: hidden first, shown for a non-empty
            // list, last selected option wins, and the tap goes through OnClickDispatcher with the
            // holder and this account.
            if (paypalAccount != null && paypalAccount.getInstallmentOptionsModelList() != null
                    && paypalAccount.getInstallmentOptionsModelList().size() > 0) {
                int optionIndex = 0;
                installmentsContainer.setVisibility(View.VISIBLE);
                String selectedDescription = "";
                for (InstallmentOptionModel installmentOption : paypalAccount.getInstallmentOptionsModelList()) {
                    if (installmentOption.getSelected()) {
                        selectedDescription = installmentOption.getDescription();
                        creditCardHolder.selectedPosition = optionIndex;
                    }
                    optionIndex++;
                }
                creditCardHolder.optionDetail.setText(selectedDescription);
                installmentsContainer.setOnClickListener(new OnClickDispatcher(6, creditCardHolder, paypalAccount));
            }
            // The full name is shown only when both first and last name are non-empty; otherwise a
            // fixed label takes its place.
            if (!paypalAccount.getName().isEmpty() && !paypalAccount.getLastname().isEmpty()) {
                creditCardHolder.storedCardNumber.setText(paypalAccount.getName() + " " + paypalAccount.getLastname());
            } else {
                creditCardHolder.storedCardNumber.setText("Paypal");
            }
            if (!paypalAccount.getEmail().isEmpty()) {
                creditCardHolder.customerEmail.setText(paypalAccount.getEmail());
                creditCardHolder.customerEmail.setVisibility(View.VISIBLE);
            } else {
                // The email view is hidden when there is no email.
                creditCardHolder.customerEmail.setVisibility(View.GONE);
            }

        } else if (items.get(position) instanceof CmrPointsCheckout) {
            // Only the callback and the points item are handed to the holder; no views are set in
            // this branch.
            CustomerPointsViewHolder customerPointsViewHolder = (CustomerPointsViewHolder) holder;
            CmrPointsCheckout cmrPointsCheckout = (CmrPointsCheckout) items.get(position);
            customerPointsViewHolder.callback = this.checkoutListener;
            customerPointsViewHolder.customer = cmrPointsCheckout;
        }
    }

    @Override
    public int getItemCount() {
        // Counts every item, including null entries, each of which gets its own row.
        return items.size();
    }
}
