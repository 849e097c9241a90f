/*
 * Binds a ProductSummary to a product card and routes taps on the favourite button and the card
 * body. bind first resets every badge, price, label and shipping view, then shows only what the
 * product qualifies for, so a recycled holder never keeps the previous product's state. bind also
 * stores the product, context, listeners and list name that onClick reads later, so onClick must
 * not run before bind. onClick toggles wish-list membership through the BaseFragment behind
 * actionListener or opens product details, then posts analytics objects on AnalyticsTracker's
 * event bus. A listType of 7 suppresses most of those events, while 3 adds a select-item catalog
 * event.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.galnevik.android.R;
import com.galnevik.android.model.entities.CategoryNode;
import com.galnevik.android.model.entities.ProductSummary;
import com.galnevik.android.model.entities.ShippingEstimateResponse;

import app.action.AnalyticsEventType;
import app.action.AnalyticsTracker;
import app.action.CatalogEventData;
import app.action.IdentifierHolder;
import app.di.AppUtils;
import app.di.AppUtils2;
import app.di.GridSpanHelper;
import app.di.ProductBadgeController;
import app.di.StoreSessionCache;
import app.events.IdEvent;
import app.events.NameEvent;
import app.events.TokenEvent;
import app.measurement.TaxlessEventInfo;
import app.modal.BaseFragment;
import app.ui.callback.WishListChangeListener;
import callbacks.SimpleCallback;
import serialization.CouponInfo;
import ui.clicks.AttributeUtils;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class ProductCardViewHolder extends RecyclerView.ViewHolder {
    public Context context;

    /**
     * List name passed to openProductDetailsWithAd when the card is opened.
     */
    public String listName;

    /**
     * Read only for the listType 3 select-item event, so it must be non-null for that list type.
     */
    public final CategoryNode categoryModel;

    /**
     * Optional; when null, bind skips coupon marking.
     */
    public final CouponInfo couponInfo;

    /**
     * Compared with 7 and 3 in onClick; since it is an Integer those comparisons unbox it, so it
     * must not be null there.
     */
    public final Integer listType;

    /**
     * Subtracted from the adapter position to get the product's index in its list.
     */
    public final int headerCount;

    public final FrameLayout mainContainer;

    /**
     * Cast to BaseFragment in onClick, which carries out the wish-list and navigation calls.
     */
    public SimpleCallback actionListener;

    public final RelativeLayout productContainer;

    public final ImageView mainImage;

    public final ImageView lighthouseImage;

    public final TextView productName;

    public final TextView productPrice;

    public final TextView noReviewsText;

    public final TextView promoPrice;

    public final TextView pricePerUnit;

    public final TextView shippingText;

    public final TextView freeShippingText;

    public final TextView brandName;

    public final RatingBar ratingBar;

    public final CardView favoriteCard;

    public final Chip sponsoredChip;

    public final LinearLayout discountLayout;

    public final LinearLayout taxlessEventOffer;

    public final LinearLayout taxlessEventBefore;

    public final TextView taxlessEventPriceLabel;
    public final TextView installmentText;

    public final RelativeLayout outOfStockLayout;

    public final ChipGroup badgesGroup;

    public WishListChangeListener wishListListener;
    public ProductSummary product;
    /**
     * Set by bind when any badge chip is visible; onClick posts a TokenEvent only when it is true.
     */
    public boolean hasVisibleBadge = false;

    public ProductCardViewHolder(
            View itemView,
            Integer listType,
            int headerCount,
            CategoryNode categoryModel,
            CouponInfo couponInfo) {
        super(itemView);

        this.listType = listType;
        this.headerCount = headerCount;
        this.categoryModel = categoryModel;
        this.couponInfo = couponInfo;

        this.mainContainer = itemView.findViewById(R.id.flMainProductSmallContainer);
        this.productContainer = itemView.findViewById(R.id.rlProductContainer);
        ImageView favImage = itemView.findViewById(R.id.ivFavImage);
        this.mainImage = itemView.findViewById(R.id.ivMainImage);
        this.lighthouseImage = itemView.findViewById(R.id.ivLighthouse);
        this.noReviewsText = itemView.findViewById(R.id.tvNoReviews);
        this.productName = itemView.findViewById(R.id.tvProductName);
        this.productPrice = itemView.findViewById(R.id.tvProductPrice);
        this.brandName = itemView.findViewById(R.id.tvProductBrandName);
        this.promoPrice = itemView.findViewById(R.id.tvProductPromoPrice);
        this.pricePerUnit = itemView.findViewById(R.id.tvProductPricePerUnit);
        this.ratingBar = itemView.findViewById(R.id.rbProductRating);
        this.favoriteCard = itemView.findViewById(R.id.cvFavorite);
        this.outOfStockLayout = itemView.findViewById(R.id.rlOutOfStock);
        this.badgesGroup = itemView.findViewById(R.id.cgBadges);
        this.sponsoredChip = itemView.findViewById(R.id.chipSponsored);
        this.shippingText = itemView.findViewById(R.id.tvShipping);
        this.freeShippingText = itemView.findViewById(R.id.tvFreeShipping);
        this.discountLayout = itemView.findViewById(R.id.llDiscount);
        LinearLayout innerContainer = itemView.findViewById(R.id.llProductSmallInnerContainer);
        this.taxlessEventOffer = itemView.findViewById(R.id.llTaxlessEventOffer);
        this.taxlessEventBefore = itemView.findViewById(R.id.llTaxlessEventBefore);
        this.taxlessEventPriceLabel = itemView.findViewById(R.id.tvTaxlessEventPriceLabel);
        this.installmentText = itemView.findViewById(R.id.tvInstallments);
    }

    /**
     * Precondition: lighthouseImageUrl must be non-null because isEmpty is called on it. shownMap
     * is keyed by skuSimple and is mutated here, so the caller must keep the same map across binds
     * for the shipping fade-in to run only once per product.
     */
    public final void bind(
            ProductSummary product,
            Context context,
            GridSpanHelper helper,
            int position,
            SimpleCallback actionListener,
            WishListChangeListener wishListListener,
            String lighthouseImageUrl,
            String listName,
            HashMap shownMap) {
        this.context = context;
        this.product = product;
        this.actionListener = actionListener;
        this.wishListListener = wishListListener;
        this.listName = listName;

        // --- Layout Params para GridLayoutManager
        GridLayoutManager.LayoutParams layoutParams = null;
        // Margins are applied later only when the container sits in a GridLayoutManager; other
        // layout managers skip that step.
        if (this.mainContainer != null &&
                this.mainContainer.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            layoutParams = (GridLayoutManager.LayoutParams) this.mainContainer.getLayoutParams();
        }

        // --- Cupom
        if (this.couponInfo != null) {
            // Marks the product itself when any coupon SKU equals its skuSimple. Example: skus
            // ["A","B"] with skuSimple "B" sets hasCoupon and copies the coupon label. The flag
            // lives on the model and is never cleared here, so it survives rebinds.
            List<String> skus = this.couponInfo.getSkus();
            for (String sku : skus) {
                if (product.getSkuSimple().equals(sku)) {
                    product.setHasCoupon(true);
                    product.setCouponLabel(this.couponInfo.getCouponLabel());
                }
            }
        }

        // --- Badges
        ProductBadgeController badgeController = new ProductBadgeController(this.badgesGroup);

        // Oculta todos
        ChipGroup group = this.badgesGroup;
        // Every badge is hidden first so that recycled rows do not keep stale badges.
        group.findViewById(R.id.chipGalnevikPlus).setVisibility(View.GONE);
        group.findViewById(R.id.chipGalnevikPlus48).setVisibility(View.GONE);
        group.findViewById(R.id.chipInternational).setVisibility(View.GONE);
        group.findViewById(R.id.chipRefurbished).setVisibility(View.GONE);
        group.findViewById(R.id.chipAlcoholicDrinks).setVisibility(View.GONE);
        group.findViewById(R.id.chipCouponsBySeller).setVisibility(View.GONE);

        // Level 1 shows the first plus chip and level 2 the 48 variant; any other level shows
        // neither.
        if (product.getGalnevikPlusLevel().intValue() == 1) {
            group.findViewById(R.id.chipGalnevikPlus).setVisibility(View.VISIBLE);
        } else if (product.getGalnevikPlusLevel().intValue() == 2) {
            group.findViewById(R.id.chipGalnevikPlus48).setVisibility(View.VISIBLE);
        }
        if (product.getImported()) {
            group.findViewById(R.id.chipInternational).setVisibility(View.VISIBLE);
        }
        // The condition type is matched case-insensitively against the literal "reacondicionado".
        if (product.getConditionType().equalsIgnoreCase("reacondicionado")) {
            group.findViewById(R.id.chipRefurbished).setVisibility(View.VISIBLE);
        }
        // The alcohol chip is shown only when the country code is "co", ignoring case.
        if (product.getIsAlcohol() && AppUtils2.getCountryCode2().equalsIgnoreCase("co")) {
            group.findViewById(R.id.chipAlcoholicDrinks).setVisibility(View.VISIBLE);
        }
        // The seller-coupon chip needs store settings, a store model and the Android flag all
        // present; any missing step leaves it hidden.
        if (product.getHasCoupon()) {
            StoreSessionCache sessionData = StoreSessionCache.getInstance();
            boolean hasSettings = sessionData.getStoreSettings() != null;
            boolean isEnabled = hasSettings &&
                    sessionData.getStoreSettings().getStoreModel() != null &&
                    sessionData.getStoreSettings().getStoreModel().isCouponsBySellerAndroidEnabled();
            if (isEnabled) {
                group.findViewById(R.id.chipCouponsBySeller).setVisibility(View.VISIBLE);
                Chip chip = group.findViewById(R.id.chipCouponsBySeller);
                chip.setText(product.getCouponLabel());
            }
        }

        // Verifica se há algum chip visível
        boolean visible = false;
        // Any visible child of the badge group sets the flag; the scan stops at the first one it
        // finds.
        for (int i = 0; i < badgeController.container.getChildCount(); i++) {
            if (badgeController.container.getChildAt(i).getVisibility() == View.VISIBLE) {
                visible = true;
                break;
            }
        }
        this.hasVisibleBadge = visible;

        // --- Imagem principal
        AppUtils.loadImageDefaultSize(product.getImage(), this.mainImage);

        // --- Nome, Marca, Preço
        this.productName.setText(product.getName());
        // The product's brand must be non-null.
        this.brandName.setText(product.getBrand().getName());
        String formattedPrice = AppUtils2.formatPrice(product.getActualPrice());
        this.productPrice.setText(formattedPrice);

        // Produto fora de estoque
        this.outOfStockLayout.findViewById(R.id.rlOutOfStockGeneralContent).setVisibility(View.GONE);
        this.productPrice.setVisibility(View.VISIBLE);
        if (product.getIsOutOfStock()) {
            this.outOfStockLayout.findViewById(R.id.rlOutOfStockGeneralContent).setVisibility(View.VISIBLE);
            this.productPrice.setVisibility(View.GONE);
        }

        // Favoritos
        ImageView favheart = this.favoriteCard.findViewById(R.id.ivFavImage);
        if (favheart != null) { // null safe
            favheart.setImageResource(R.drawable.ic_fav_off_fill_gray);
            if (AppUtils2.hasNonSaveForLaterItems(context, product.getInWishLists(), product.getWishListIds())) {
                favheart.setImageResource(R.drawable.ic_fav_on_pink);
            }
        }

        // Ratings
        float rating = product.getAveragePoint().floatValue();
        // An average of 0 or less is treated as no reviews: the text replaces the rating bar.
        if (rating > 0.0f) {
            this.ratingBar.setRating(rating);
            this.noReviewsText.setVisibility(View.GONE);
            this.ratingBar.setVisibility(View.VISIBLE);
        } else {
            this.noReviewsText.setVisibility(View.VISIBLE);
            this.ratingBar.setVisibility(View.GONE);
        }

        // --- Grid params
        if (layoutParams != null) {
            helper.applyMargins(layoutParams, this.mainContainer, position);
        }

        // --- Out of stock
        AppUtils2.updateOutOfStockVisibility(
                this.mainContainer,
                !product.getIsOutOfStock() ? 1 : 0,
                false);

        // --- Lighthouse
        this.lighthouseImage.setVisibility(View.GONE);
        // Shown only when the product has the lighthouse flag and a non-empty image URL.
        if (product.getLighthouse() && !lighthouseImageUrl.isEmpty()) {
            this.lighthouseImage.setVisibility(View.VISIBLE);
            AppUtils.loadImageWithPlaceholder(lighthouseImageUrl, this.lighthouseImage, -1);
        }

        // --- Promocional
        Double promoPrice = AttributeUtils.getPromotionalPrice(product.getPromotionalPrices());
        // Hidden first and shown only for in-stock products; the computed promo value is still
        // passed to applyPriceColors either way.
        this.promoPrice.setVisibility(View.GONE);
        if (!product.getIsOutOfStock()) {
            AttributeUtils.showPromotionalPrice(this.promoPrice, promoPrice);
        }

        // --- Price per unit
        String pricePerUnitText = product.getConsumableUnitPriceMessage();
        // A null unit-price message is treated as empty, and the view stays hidden when the text
        // is empty or the product is out of stock.
        if (pricePerUnitText == null)
            pricePerUnitText = "";
        this.pricePerUnit.setText(pricePerUnitText);
        this.pricePerUnit.setVisibility(
                !pricePerUnitText.isEmpty() && !product.getIsOutOfStock() ? View.VISIBLE : View.GONE);

        // --- Listeners
        this.favoriteCard.setOnClickListener(new ClickRouter(this, 0));
        this.productContainer.setOnClickListener(new ClickRouter(this, 1));

        // --- Taxless event
        this.taxlessEventPriceLabel.setVisibility(View.GONE);
        this.taxlessEventBefore.setVisibility(View.GONE);
        this.taxlessEventOffer.setVisibility(View.GONE);

        TaxlessEventInfo taxlessInfo = new TaxlessEventInfo(
                product.isTaxlessEvent(),
                product.getBeforePriceForTaxlessEvent(),
                product.getOfferPriceForTaxlessEvent());

        taxlessInfo.bindBeforePrice(this.taxlessEventBefore);
        taxlessInfo.bindPriceLabel(this.taxlessEventPriceLabel);
        AppUtils2.applyPriceColors(
                this.context,
                this.productPrice,
                this.promoPrice,
                promoPrice,
                this.taxlessEventPriceLabel);

        // --- Discount
        this.discountLayout.setVisibility(View.GONE);
        // The discount shows only when in stock, the percentage is positive and the previous price
        // exceeds the actual one. Example: previous 100, actual 80, percentage 19.9 passes 19,
        // since intValue truncates.
        if (product.getPercentageOff() > 0.0 &&
                !product.getIsOutOfStock() &&
                product.getPreviousPrice() > product.getActualPrice()) {
            AppUtils2.setDiscountLabels(
                    this.context,
                    this.discountLayout,
                    product.getPercentageOff().intValue(),
                    product.getPreviousPrice(),
                    taxlessInfo,
                    this.taxlessEventOffer);
        }

        // --- Sponsored
        this.sponsoredChip.setVisibility(View.GONE);
        if (product.getAdvertisementInformation() != null) {
            this.sponsoredChip.setVisibility(View.VISIBLE);
        }

        // --- Shipping estimate
        this.shippingText.setVisibility(View.GONE);
        this.shippingText.setAlpha(0.0f);
        ShippingEstimateResponse estimate = product.getShippingEstimateResponse();
        if (estimate != null) {
            this.shippingText.setVisibility(View.VISIBLE);
            this.shippingText.setText(estimate.getMessage());
            // A delivery range of at least 1 day uses the estimate colours; 0 or less uses green
            // with white text.
            if (estimate.getDeliveryDaysRange() >= 1) {
                this.shippingText.setBackgroundTintList(
                        ContextCompat.getColorStateList(this.context, R.color.estimate_bg));
                this.shippingText.setTextColor(
                        ContextCompat.getColorStateList(this.context, R.color.estimate_text));
            } else {
                this.shippingText.setBackgroundTintList(
                        ContextCompat.getColorStateList(this.context, R.color.green_700));
                this.shippingText.setTextColor(
                        ContextCompat.getColorStateList(this.context, R.color.white));
            }

            // The first bind of a SKU fades the label in and records it in shownMap; later binds
            // of that SKU set full opacity at once, so scrolling back does not replay the
            // animation.
            boolean shown = AppUtils.booleanOrFalse((Boolean) shownMap.get(product.getSkuSimple()));
            if (!shown) {
                this.shippingText.animate().alpha(1.0f).start();
                shownMap.put(product.getSkuSimple(), true);
            } else {
                this.shippingText.setAlpha(1.0f);
            }
        }

        // --- Free Shipping
        this.freeShippingText.setVisibility(View.GONE);
        if (product.getHasFreeShipping()) {
            this.freeShippingText.setVisibility(View.VISIBLE);
        }

        // --- Installments
        this.installmentText.setVisibility(View.GONE);
        // Shown only for more than one fee-free instalment; for example, 6 is formatted into the
        // label string and rendered as HTML.
        if (product.getMaxInstallmentsNoFee() > 1) {
            this.installmentText.setVisibility(View.VISIBLE);
            String str = context.getString(R.string.label_installments);
            String formatted = String.format(str, product.getMaxInstallmentsNoFee());
            this.installmentText.setText(androidx.core.text.HtmlCompat.fromHtml(formatted, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
    }

    /**
     * Dispatches on the tapped view's id; only the favourite card and the product container are
     * handled.
     */
    public final void onClick(View v) {
        int vid = v.getId();
        Integer itemType = this.listType;

        if (vid == R.id.cvFavorite) {
            // Not yet in a regular wish list: the product is marked, the store id is added, and
            // the fragment call and listener notification follow. The other branch reverses this,
            // removing the store id only after the listener is told.
            if (!AppUtils2.hasNonSaveForLaterItems(this.context, this.product.getInWishLists(),
                    this.product.getWishListIds())) {
                this.product.setInWishLists(true);
                AppUtils2.addCurrentStoreId(this.product.getWishListIds());

                BaseFragment fragment = (BaseFragment) this.actionListener;
                fragment.addProductToCart(
                        this.product.getSKU(),
                        this.product.getName(),
                        this.product.getActualPrice(),
                        this.favoriteCard);

                if (this.wishListListener != null) {
                    this.wishListListener.onChanged(this.product.getSKU(), true);
                }
            } else {
                this.product.setInWishLists(false);
                BaseFragment fragment = (BaseFragment) this.actionListener;
                fragment.addProductToCartWithCard(
                        this.product.getSKU(),
                        this.product.getPreviousPrice(),
                        this.favoriteCard,
                        null,
                        null);

                if (this.wishListListener != null) {
                    this.wishListListener.onChanged(this.product.getSKU(), false);
                }
                AppUtils2.removeCurrentStoreId(this.product.getWishListIds());
            }
            // List type 7 posts no IdEvent; every other type does, whichever way the favourite was
            // toggled.
            if (itemType != 7) {
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                String sku = this.product.getSKU();
                IdEvent event = new IdEvent(sku);
                tracker.eventBus.post(event);
            }
        }

        else if (vid == R.id.rlProductContainer) {
            String sku = this.product.getSKU();

            AppUtils2.setCurrentScreenName(this.context, sku);

            String adId = null;
            if (this.product.getAdvertisementInformation() != null) {
                adId = this.product.getAdvertisementInformation().getAdId();
            }
            // Example: adapter position 5 with headerCount 2 gives realPos 2, one further slot
            // being subtracted after the headers.
            int adapterPos = this.getAdapterPosition();
            int realPos = adapterPos - this.headerCount - 1;

            BaseFragment fragment = (BaseFragment) this.actionListener;
            // Both the binding adapter position and realPos are passed, so the fragment gets the
            // raw row as well as the list index.
            fragment.openProductDetailsWithAd(
                    this.product.getSlug(),
                    adId,
                    this.listName,
                    this.getBindingAdapterPosition(),
                    realPos);

            // An imported product on a list of any type other than 7 also posts a NameEvent.
            if (itemType != 7 && this.product.getImported()) {
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                String sku2 = this.product.getSKU();
                NameEvent event = new NameEvent(sku2);
                tracker.eventBus.post(event);
            }

            if (itemType != 7 && this.hasVisibleBadge) {
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                String sku2 = this.product.getSKU();
                TokenEvent event = new TokenEvent(sku2);
                tracker.eventBus.post(event);
            }
            // List type 3 posts a select-item catalog event built from the category's name and id,
            // a list holding only this product, list number 1, and realPos as the count argument.
            if (itemType == 3) {
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                ProductSummary product = this.product;
                int resultsCount = realPos;
                CategoryNode category = this.categoryModel;
                String categoryName = category.getName();
                String categoryId = category.getCategoryId();
                Objects.toString(product);
                ArrayList<ProductSummary> productOnly = new ArrayList<>();
                productOnly.add(product);
                int numeroLista = 1;
                List<String> listname = null;
                CatalogEventData event = new CatalogEventData(
                        AnalyticsEventType.SelectItem,
                        null,
                        categoryName,
                        categoryId,
                        null,
                        productOnly,
                        numeroLista,
                        listname,
                        resultsCount);
                tracker.eventBus.post(event);
            }
            // Posted whenever a shipping estimate exists, regardless of list type.
            if (this.product.getShippingEstimateResponse() != null) {
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                String sku2 = this.product.getSKU();
                IdentifierHolder holder = new IdentifierHolder(sku2);
                tracker.eventBus.post(holder);
            }
        }
    }
}
