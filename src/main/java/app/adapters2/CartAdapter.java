/*
 * Renders the cart's mixed list of models in a RecyclerView. getItemViewType maps each element's
 * class to a number, onCreateViewHolder inflates the layout and holder for that number, and
 * onBindViewHolder repeats the class checks to cast the holder and fill it, so the three must stay
 * in step. Every row shares the cart listener, coupon listener, fragment manager, pending form
 * options and imported flag given to the constructor. The remote-config coupon flag, read once per
 * adapter, picks between two coupon holders in both creation and binding.
 */
package app.adapters2;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.galnevik.android.R;
import com.galnevik.android.model.cms.CellList;
import com.galnevik.android.model.entities.EmptyStateModel;
import com.galnevik.android.model.order.CouponResponseModel;
import com.galnevik.android.model.order.ProductOrderItemModel;

import app.adapters.CartItemViewHolder;
import app.adapters.SavedItemViewHolder;
import app.adapters.CartRulesViewHolder;
import app.adapters.CouponSummaryViewHolder;
import app.adapters.CouponInputViewHolder;
import app.adapters.DescriptionHolder;
import app.adapters.DisclaimerViewHolder;
import app.adapters.EmptyStateViewHolder;
import app.adapters.FormViewHolder;
import app.adapters.ImportedItemViewHolder;
import app.adapters.NavItemViewHolder;
import app.adapters.PaymentPlanItemViewHolder;
import app.adapters.SafeTransactionViewHolder;
import app.adapters.TitleLegendHolder;
import app.di.AppUtils;
import app.di.AppUtils2;
import app.di.FormViewBuilder;
import app.measurement.TaxlessEventInfo;
import app.ui.enums.InfoBannerType;
import wishlist2.SaveForLaterResponse;
import app.product.PaymentPlan;
import ui.clicks.AttributeUtils;
import cartmodels.SeparatorModel;
import cartmodels.DisclaimerModel;
import cartmodels.ImportedItemData;
import cartmodels.SameDayDeliveryModel;
import app.listeners.CarouselListener;
import listeners.CouponListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.List;

public final class CartAdapter
        extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Pending form values handed to every form row's holder and then passed with the form builder
     * to sendNonEmptyMap.
     */
    public final HashMap options;
    public final List items;
    /**
     * Boxed flag unboxed when binding product rows, so it must be non-null whenever the list holds
     * a ProductOrderItemModel; it also goes to imported-item rows.
     */
    public final Boolean imported;
    public final androidx.fragment.app.FragmentManager fragmentManager;
    public final CarouselListener cartView;
    public final CouponListener presenter;
    /**
     * Read once when the adapter is built; a later remote-config change is not seen until a new
     * adapter is made, which keeps the coupon holder chosen at creation and the cast at binding
     * the same type.
     */
    public final boolean showCouponInCart = FirebaseRemoteConfig.getInstance().getBoolean("show_coupon_in_cart");

    public CartAdapter(final CarouselListener cartView, final CouponListener couponListener, final List items, final Context context, final androidx.fragment.app.FragmentManager fragmentManager, final HashMap options, final Boolean imported) {
        this.presenter = couponListener;
        this.cartView = cartView;
        this.fragmentManager = fragmentManager;
        this.options = options;
        this.items = items;
        this.context = context;
        this.imported = imported;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // The checks run in order and the first match wins; 3 is both the InfoBannerType result
        // and the fallback for any unmatched class, and 3 has no case below, so it reaches the
        // default safe-transactions layout.
        if (items.get(position) instanceof ProductOrderItemModel)
            return 0;
        if (items.get(position) instanceof CouponResponseModel)
            return 1;
        if (items.get(position) instanceof FormViewBuilder)
            return 2;
        if (items.get(position) instanceof DisclaimerModel)
            return 4;
        if (items.get(position) instanceof ImportedItemData)
            return 5;
        if (items.get(position) instanceof EmptyStateModel)
            return 6;
        if (items.get(position) instanceof SaveForLaterResponse)
            return 7;
        if (items.get(position) instanceof SeparatorModel)
            return 8;
        if (items.get(position) instanceof CartRulePagerAdapter)
            return 9;
        if (items.get(position) instanceof SameDayDeliveryModel)
            return 10;
        if (items.get(position) instanceof PaymentPlan)
            return 11;
        if (items.get(position) instanceof InfoBannerType)
            return 3;
        if (items.get(position) instanceof CellList)
            return 12;
        return 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView;
        switch (viewType) {
            case 0:
                itemView = inflater.inflate(R.layout.mod_list_product_purchased_qty_item, parent, false);
                return new CartItemViewHolder(itemView);
            case 1:
                // Both coupon layouts serve type 1; the flag decides which, and onBindViewHolder
                // tests the same flag before casting.
                if (showCouponInCart) {
                    itemView = inflater.inflate(R.layout.mod_cart_coupon_item, parent, false);
                    return new CouponSummaryViewHolder(itemView);
                } else {
                    itemView = inflater.inflate(R.layout.mod_cart_input_item, parent, false);
                    return new CouponInputViewHolder(itemView);
                }
            case 2:
                itemView = inflater.inflate(R.layout.mod_cart_form_container_item, parent, false);
                return new FormViewHolder(itemView);
            case 4:
                itemView = inflater.inflate(R.layout.mod_disclaimer_orange_item, parent, false);
                return new DisclaimerViewHolder(itemView);
            case 5:
                itemView = inflater.inflate(R.layout.mod_list_imported_title, parent, false);
                return new ImportedItemViewHolder(itemView);
            case 6:
                itemView = inflater.inflate(R.layout.mod_list_empty_state_item, parent, false);
                return new EmptyStateViewHolder(itemView);
            case 7:
                itemView = inflater.inflate(R.layout.mod_list_product_saved_item, parent, false);
                return new SavedItemViewHolder(itemView);
            case 8:
                itemView = inflater.inflate(R.layout.mod_list_cart_separator_item, parent, false);
                return new DescriptionHolder(itemView);
            case 9:
                itemView = inflater.inflate(R.layout.mod_list_cart_rules_container, parent, false);
                return new CartRulesViewHolder(itemView);
            case 10:
                itemView = inflater.inflate(R.layout.mod_same_day_deliver_card, parent, false);
                return new TitleLegendHolder(itemView);
            case 11:
                itemView = inflater.inflate(R.layout.mod_card_payment_plan_item, parent, false);
                return new PaymentPlanItemViewHolder(itemView);
            case 12:
                itemView = inflater.inflate(R.layout.mod_card_cmr_falabella_card_item, parent, false);
                return new NavItemViewHolder(itemView);
            // Type 3 lands here, covering InfoBannerType items and any item no check in
            // getItemViewType matched; onBindViewHolder has no branch for them, so the layout
            // shows as inflated.
            default:
                itemView = inflater.inflate(R.layout.mod_cart_safe_transactions_item, parent, false);
                return new SafeTransactionViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Each branch below tests the element's class again, casts the holder created for that
        // class and returns, so an item is bound by at most one branch.
        if (items.get(position) instanceof ProductOrderItemModel) {
            final ProductOrderItemModel product = (ProductOrderItemModel) items.get(position);
            final CartItemViewHolder cartItemViewHolder = (CartItemViewHolder) holder;
            final boolean isImported = imported;
            // The holder keeps its position, model and cart listener because it is also the click
            // listener for the row's buttons below.
            cartItemViewHolder.position = position;
            cartItemViewHolder.item = product;
            cartItemViewHolder.cartActions = cartView;
            // The product image value is inserted into the label_imageUrlFormat string resource to
            // build the URL loaded into the main image.
            AppUtils.loadImage(String.format(context.getString(R.string.label_imageUrlFormat), product.getImage()), cartItemViewHolder.mainImage);
            cartItemViewHolder.productName.setText(product.getName());
            final String optionText = context.getString(R.string.label_option, product.getVariation());
            // an ellipsis as variation means there is no option to show
            final String variationText = product.getVariation().equals("...") || product.getVariation().equals("\u2026") ? "" : optionText;
            final TextView tvVariation = cartItemViewHolder.productSize;
            tvVariation.setText(variationText);
            // Visibility is decided from the text just set, so an ellipsis variation gives an
            // empty string and a gone view.
            tvVariation.setVisibility(AppUtils.stringOrEmpty(tvVariation.getText()).isEmpty() ? View.GONE : View.VISIBLE);
            // The same quantity, through integerOrZero, fills both the formatted quantity label
            // and the bare counter text.
            final String quantityText = String.format(context.getString(R.string.label_quantity_lower), String.valueOf(AppUtils.integerOrZero(product.getQuantity())));
            cartItemViewHolder.productQuantity.setText(quantityText);
            final String quantityValue = String.valueOf(AppUtils.integerOrZero(product.getQuantity()));
            cartItemViewHolder.itemQuantity.setText(quantityValue);
            final String unitPrice = AppUtils2.formatPrice(product.getUnitPrice());
            final TextView tvPrice = cartItemViewHolder.productPrice;
            tvPrice.setText(unitPrice);
            // The promotional price is picked from the product's promotional price list, handed to
            // showPromotionalPrice and used again by applyPriceColors with the price views.
            final Double promotionalPrice = AttributeUtils.getPromotionalPrice(product.getPromotionalPrices());
            final TextView tvPromotionalPrice = cartItemViewHolder.promoPrice;
            AttributeUtils.showPromotionalPrice(tvPromotionalPrice, promotionalPrice);
            final ImageView ivRemove = cartItemViewHolder.removeButton;
            // Set to invisible first because holders are reused; imported rows keep the button
            // invisible, holding its space, while other rows show it and route its click to the
            // holder.
            ivRemove.setVisibility(View.INVISIBLE);
            if (!isImported) {
                ivRemove.setVisibility(View.VISIBLE);
                ivRemove.setOnClickListener(cartItemViewHolder);
            }
            final String consumableUnitPriceMessage = product.getConsumableUnitPriceMessage();
            final String consumableText = consumableUnitPriceMessage != null ? consumableUnitPriceMessage : "";
            final TextView tvConsumableUnitPrice = cartItemViewHolder.pricePerUnit;
            tvConsumableUnitPrice.setText(consumableText);
            tvConsumableUnitPrice.setVisibility(consumableText.isEmpty() ? View.GONE : View.VISIBLE);
            // The three taxless views are hidden on every bind before the TaxlessEventInfo built
            // from the product's taxless flag and prices binds the before-price container and the
            // label, so a reused holder starts from a hidden state.
            final TextView tvTaxlessLabel = cartItemViewHolder.taxlessEventPriceLabel;
            tvTaxlessLabel.setVisibility(View.GONE);
            final LinearLayout taxlessPriceContainer = cartItemViewHolder.taxlessEventBefore;
            taxlessPriceContainer.setVisibility(View.GONE);
            cartItemViewHolder.taxlessEventOffer.setVisibility(View.GONE);
            final TaxlessEventInfo taxlessEventInfo = new TaxlessEventInfo(product.isTaxlessEvent(), product.getBeforePriceForTaxlessEvent(),
                    product.getOfferPriceForTaxlessEvent());
            taxlessEventInfo.bindBeforePrice(taxlessPriceContainer);
            taxlessEventInfo.bindPriceLabel(tvTaxlessLabel);
            AppUtils2.applyPriceColors(context, tvPrice, tvPromotionalPrice, promotionalPrice, tvTaxlessLabel);
            cartItemViewHolder.discountLayout.setVisibility(View.GONE);
            // Discount labels are set only when the percentage off is above zero and the original
            // price exceeds the current price; for 20.6 percent off with 100 original and 79.4
            // current, setDiscountLabels gets 20 because intValue truncates.
            if (product.getPercentageOff() > 0.0 && product.getOriginalPrice() > product.getPrice()) {
                AppUtils2.setDiscountLabels(context, cartItemViewHolder.discountLayout, product.getPercentageOff().intValue(), product.getOriginalPrice(), taxlessEventInfo, cartItemViewHolder.taxlessEventOffer);
            }
            final TextView tvInstallments = cartItemViewHolder.installments;
            tvInstallments.setVisibility(View.GONE);
            // Installments show only for a positive no-fee count; with 6 the label_installments
            // format gets 6 and the result is parsed as legacy-mode HTML.
            if (product.getMaxInstallmentsNoFee() > 0) {
                tvInstallments.setVisibility(View.VISIBLE);
                tvInstallments.setText(androidx.core.text.HtmlCompat.fromHtml(String.format(context.getString(R.string.label_installments),
                        Integer.valueOf(product.getMaxInstallmentsNoFee())), androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY));
            }
            cartItemViewHolder.clickableArea.setOnClickListener(cartItemViewHolder);
            cartItemViewHolder.increaseButton.setOnClickListener(cartItemViewHolder);
            cartItemViewHolder.decreaseButton.setOnClickListener(cartItemViewHolder);
            cartItemViewHolder.saveForLater.setOnClickListener(cartItemViewHolder);
            // Returning after each branch stops the later instanceof checks from running for an
            // item already bound.
            return;
        }
        if (items.get(position) instanceof CouponResponseModel) {
            final CouponResponseModel coupon = (CouponResponseModel) items.get(position);
            // Same flag as onCreateViewHolder, so the cast matches the holder made for this row.
            if (showCouponInCart) {
                final CouponSummaryViewHolder couponSummaryViewHolder = (CouponSummaryViewHolder) holder;
                couponSummaryViewHolder.bind(presenter, coupon);
            } else {
                final CouponInputViewHolder couponViewHolder = (CouponInputViewHolder) holder;
                couponViewHolder.presenter = presenter;
                // The input card is flattened here: no margins, no elevation and no title.
                final CardView cardView = couponViewHolder.couponContainer;
                ((ViewGroup.MarginLayoutParams) cardView.getLayoutParams()).setMargins(0, 0, 0, 0);
                cardView.setCardElevation(0.0F);
                couponViewHolder.titleText.setVisibility(View.GONE);
                if (coupon != null) {
                    // An empty coupon code means nothing is applied yet, so the button reads
                    // apply; any code turns it into remove.
                    final String buttonText = context.getString(coupon.getCode().isEmpty() ? R.string.label_apply : R.string.label_remove);
                    final Button btnApply = couponViewHolder.applyButton;
                    btnApply.setText(buttonText);
                    // Without a cashback description the editable input shows; with one, the
                    // applied container shows the code and description instead and the input is
                    // gone.
                    final boolean noCashback = coupon.getCashbackDescription().isEmpty();
                    final View cashbackContainer = couponViewHolder.appliedContainer;
                    final TextInputLayout tilCoupon = couponViewHolder.couponInput;
                    if (noCashback) {
                        cashbackContainer.setVisibility(View.GONE);
                        tilCoupon.setVisibility(View.VISIBLE);
                        tilCoupon.setHint(context.getString(R.string.label_applyCoupon));
                        // The hint ends as the applied-coupon text when a code exists and the
                        // apply-coupon text otherwise.
                        tilCoupon.setHint(context.getString(!coupon.getCode().isEmpty() ? R.string.label_appliedCoupon
                                : R.string.label_applyCoupon));
                        // The field is editable only while no code is applied, and it shows the
                        // current code, which is empty in that case.
                        tilCoupon.setEnabled(coupon.getCode().isEmpty());
                        tilCoupon.getEditText().setText(coupon.getCode());
                        final Integer style = 0;
                        AppUtils2.attachCardTextWatcher(tilCoupon, style, context, null);
                        tilCoupon.getEditText().setOnFocusChangeListener(new app.di.FocusClickListener());
                    } else {
                        tilCoupon.setVisibility(View.GONE);
                        cashbackContainer.setVisibility(View.VISIBLE);
                        couponViewHolder.codeText.setText(coupon.getCode());
                        couponViewHolder.descriptionText.setText(coupon.getCashbackDescription());
                    }
                    // The holder handles the button click in both the input and the cashback
                    // layouts.
                    btnApply.setOnClickListener(couponViewHolder);
                } else {
                    cardView.setVisibility(View.GONE);
                }
            }
            return;
        }
        if (items.get(position) instanceof FormViewBuilder) {
            final FormViewBuilder formViewBuilder = (FormViewBuilder) items.get(position);
            final FormViewHolder formViewHolder = (FormViewHolder) holder;
            // The holder gets the cart listener, fragment manager, pending options and context
            // before the form is built, and the apply button routes its click to the holder.
            formViewHolder.host = cartView;
            formViewHolder.fragmentManager = fragmentManager;
            formViewHolder.pendingValues = options;
            formViewHolder.context = context;
            formViewHolder.applyButton.setOnClickListener(formViewHolder);
            formViewHolder.presenter = formViewBuilder;
            final LinearLayout formContainer = formViewHolder.formContainer;
            // Views from a previous bind of this reused holder are cleared so the builder does not
            // add a second copy of the form.
            formContainer.removeAllViews();
            formViewBuilder.buildForm(formViewHolder.context, formContainer, 2);
            // After building, the pending options map and the builder are passed to
            // sendNonEmptyMap.
            AppUtils2.sendNonEmptyMap(formViewHolder.pendingValues, formViewBuilder);
            return;
        }
        if (items.get(position) instanceof DisclaimerModel) {
            final DisclaimerViewHolder disclaimerViewHolder = (DisclaimerViewHolder) holder;
            final DisclaimerModel disclaimer = (DisclaimerModel) items.get(position);
            disclaimerViewHolder.host = cartView;
            final String message = disclaimer.getMessage();
            AppUtils2.setHtmlText(disclaimerViewHolder.disclaimerText, message);
            disclaimerViewHolder.disclaimerIcon.setImageDrawable(disclaimer.getIcon());
            // The disclaimer's background is a colour resource id, turned into a colour value
            // through the context's resources.
            final int color = context.getResources().getColor(disclaimer.getBackground());
            disclaimerViewHolder.container.setCardBackgroundColor(color);
            // The clickable area gets the holder as listener only when a cart listener exists,
            // matching the host assigned just above.
            if (cartView != null) {
                disclaimerViewHolder.clickableArea.setOnClickListener(disclaimerViewHolder);
            }
            return;
        }
        if (items.get(position) instanceof ImportedItemData) {
            final ImportedItemData importedItem = (ImportedItemData) items.get(position);
            final ImportedItemViewHolder importedItemViewHolder = (ImportedItemViewHolder) holder;
            // Binding is delegated to the holder, which gets the context, model, cart listener and
            // the adapter's imported flag.
            importedItemViewHolder.bindImportedItem(context, importedItem, cartView, imported);
            return;
        }
        if (items.get(position) instanceof EmptyStateModel) {
            final EmptyStateModel entity = (EmptyStateModel) items.get(position);
            final EmptyStateViewHolder emptyStateViewHolder = (EmptyStateViewHolder) holder;
            emptyStateViewHolder.emptyImage.setImageDrawable(entity.getImage());
            emptyStateViewHolder.emptyTitleText.setText(entity.getTitle());
            emptyStateViewHolder.emptyDescText.setText(entity.getDescription());
            return;
        }
        if (items.get(position) instanceof SaveForLaterResponse) {
            final SaveForLaterResponse product = (SaveForLaterResponse) items.get(position);
            final SavedItemViewHolder savedItemViewHolder = (SavedItemViewHolder) holder;
            // The holder keeps the model and cart listener because it is the click listener for
            // the add-to-cart, product area and remove views set below.
            savedItemViewHolder.product = product;
            savedItemViewHolder.cartFragment = cartView;
            final String name = product.getName();
            savedItemViewHolder.productName.setText(name);
            // Both prices are formatted by formatCurrency with its flag set to true; the saved
            // price is the one drawn struck through.
            final String savedPrice = AppUtils.formatCurrency(product.getSavedPrice(), true);
            final TextView tvSavedPrice = savedItemViewHolder.oldPrice;
            tvSavedPrice.setText(savedPrice);
            // strike-through flag
            tvSavedPrice.setPaintFlags(tvSavedPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            final String price = AppUtils.formatCurrency(product.getPrice(), true);
            final TextView tvPrice = savedItemViewHolder.unitPrice;
            tvPrice.setText(price);
            final String fromText = context.getString(R.string.label_from);
            final TextView tvPriceLabel = savedItemViewHolder.pricePrefix;
            tvPriceLabel.setText(fromText);
            final View priceComparison = savedItemViewHolder.strikeThroughContainer;
            priceComparison.setVisibility(View.GONE);
            final TextView tvPriceStatus = savedItemViewHolder.priceVariation;
            tvPriceStatus.setVisibility(View.VISIBLE);
            // Equal prices show the unit-price text and keep the comparison hidden; a saved price
            // above the current one, such as 100 saved and 80 now, shows the cheapest-price text
            // and the comparison; a lower saved price shows the more-expensive text and the
            // comparison.
            if (product.getSavedPrice().equals(product.getPrice())) {
                tvPriceStatus.setText(context.getString(R.string.label_unitPrice));
            } else if (product.getSavedPrice() > product.getPrice()) {
                tvPriceStatus.setText(context.getString(R.string.label_cheapestPrice));
                priceComparison.setVisibility(View.VISIBLE);
            } else {
                tvPriceStatus.setText(context.getString(R.string.label_moreExpensivePrice));
                priceComparison.setVisibility(View.VISIBLE);
            }
            final int stock = product.getStock();
            final ImageView ivProduct = savedItemViewHolder.mainImage;
            final View productContainer = savedItemViewHolder.clickableArea;
            final View btnAddToCart = savedItemViewHolder.sendToCart;
            // Zero stock overrides the price block: no add-to-cart button or status text, the
            // comparison shown, the current price replaced by out-of-stock text, the prefix
            // changed to last price, a fixed out-of-stock image and no clicks on the product area.
            if (stock == 0) {
                btnAddToCart.setVisibility(View.GONE);
                tvPriceStatus.setVisibility(View.GONE);
                priceComparison.setVisibility(View.VISIBLE);
                tvPrice.setText(context.getString(R.string.label_outofStockFull));
                productContainer.setClickable(false);
                tvPriceLabel.setText(context.getString(R.string.label_lastPrice));
                ivProduct.setImageDrawable(context.getDrawable(R.drawable.nd_ic_100_producto_agotado));
            } else {
                btnAddToCart.setVisibility(View.VISIBLE);
                productContainer.setClickable(true);
                btnAddToCart.setOnClickListener(savedItemViewHolder);
                productContainer.setOnClickListener(savedItemViewHolder);
                final String image = product.getImage();
                // A null image becomes an empty string, and any URL not containing http gets
                // https: prepended, so a protocol-relative path turns into a full https address.
                final String imageUrl = image != null ? image : "";
                AppUtils.loadImage(!imageUrl.contains("http") ? "https:".concat(imageUrl) : imageUrl, ivProduct);
            }
            // The remove button is wired in both stock cases.
            savedItemViewHolder.removeButton.setOnClickListener(savedItemViewHolder);
            return;
        }
        if (items.get(position) instanceof SeparatorModel) {
            final SeparatorModel separator = (SeparatorModel) items.get(position);
            final DescriptionHolder descriptionHolder = (DescriptionHolder) holder;
            // Separator rows show the model's text and icon; no click is attached.
            final String text = separator.getText();
            descriptionHolder.description.setText(text);
            descriptionHolder.image.setImageDrawable(separator.getIcon());
            return;
        }
        if (items.get(position) instanceof CartRulePagerAdapter) {
            // Here the list element is itself a CartRulePagerAdapter; it becomes the ViewPager's
            // adapter on every bind.
            final CartRulePagerAdapter adapter = (CartRulePagerAdapter) items.get(position);
            final CartRulesViewHolder cartRulesViewHolder = (CartRulesViewHolder) holder;
            final ViewPager viewPager = cartRulesViewHolder.viewPager;
            viewPager.setAdapter(adapter);
            final TabLayout tabLayout = cartRulesViewHolder.tabLayout;
            // The false argument stops the tabs from auto-refreshing when the pager adapter
            // changes; the tab strip is shown only when there is more than one page.
            tabLayout.setupWithViewPager(viewPager, false);
            tabLayout.setVisibility(adapter.getCount() > 1 ? View.VISIBLE : View.GONE);
            return;
        }
        if (items.get(position) instanceof SameDayDeliveryModel) {
            final TitleLegendHolder titleLegendHolder = (TitleLegendHolder) holder;
            SameDayDeliveryModel model = (SameDayDeliveryModel) items.get(position);
            final String title = model.getTitle();
            titleLegendHolder.title.setText(title);
            titleLegendHolder.legend.setText(model.getLegend());
            return;
        }
        if (items.get(position) instanceof PaymentPlan) {
            final PaymentPlanItemViewHolder paymentPlanViewHolder = (PaymentPlanItemViewHolder) holder;
            final PaymentPlan paymentPlan = (PaymentPlan) items.get(position);
            // Payment plans bind through the holder, which also gets the context and fragment
            // manager.
            paymentPlanViewHolder.bindPaymentPlan(paymentPlan, context, fragmentManager);
            return;
        }
        if (items.get(position) instanceof CellList) {
            final NavItemViewHolder navItemViewHolder = (NavItemViewHolder) holder;
            final CellList cellList = (CellList) items.get(position);
            // Only the first cell's label is shown, so the CellList must hold at least one item or
            // get(0) throws.
            final String label = cellList.getItems().get(0).getLabel();
            AppUtils2.setHtmlText(navItemViewHolder.title, label);
            // A new OnClickDispatcher built with kind 5, the cell list and the context handles
            // taps on the container.
            final OnClickDispatcher clickDispatcher = new OnClickDispatcher(5, cellList, context);
            navItemViewHolder.cmrContainer.setOnClickListener(clickDispatcher);
        }
    }
}
