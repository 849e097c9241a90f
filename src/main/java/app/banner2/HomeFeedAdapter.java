/*
 * Turns a mixed list of feed objects into RecyclerView rows. getItemViewType maps each object to
 * an integer code by its class, and for strings, recommendation cells and legal banners also by
 * value, display type or layout; onCreateViewHolder inflates the holder for that code, and
 * onBindViewHolder tests the class again and casts the holder, so all three must agree on every
 * code. Rows share three pieces of state: the items list, which removeItem shrinks; the
 * dealHolders map, filled by deal binds and used by the countdown timer; and progressStep,
 * advanced by animation binds. Nested carousel adapters and some holders receive this adapter as
 * their callback, and wish-list changes go out through favoriteListener, which the caller must
 * assign.
 */
package app.banner2;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.ClickDispatcher;

import com.galnevik.android.R;
import com.galnevik.android.model.cms.ProductRecommendationItem;
import com.galnevik.android.model.cms.ResourceImageModel;
import com.galnevik.android.model.cms.LandingCell;
import com.galnevik.android.model.customer.OrderLineItem;
import com.galnevik.android.model.entities.BannerModel;
import com.galnevik.android.model.entities.CategoryNode;
import com.galnevik.android.model.entities.SearchSelectionModel;
import com.galnevik.android.model.entities.CmsTwoCellModel;
import com.galnevik.android.model.entities.CmsThreeCellModel;
import com.galnevik.android.model.entities.CmsLegalModel;
import com.galnevik.android.model.entities.ClickableLinkModel;
import com.galnevik.android.model.entities.TitleModel;
import com.galnevik.android.model.entities.ProductSummary;
import com.galnevik.android.model.entities.EmptyModel;
import com.galnevik.android.model.recommendation.ProductWrapper;
import com.galnevik.android.model.recommendation.ProductDetails;
import com.galnevik.android.model.recommendation.RecommendationItem;
import com.galnevik.android.model.recommendation.RecommendationCell;

import app.adapters.SmartObjectClickListener;
import app.adapters.CarouselViewHolder;
import app.adapters.CmsBannerViewHolder;
import app.adapters.CountdownBannerViewHolder;
import app.adapters.DailyCardViewHolder;
import app.adapters.CmsLegalBannerViewHolder;
import app.adapters.EmptyViewHolder;
import app.adapters.BigItemViewHolder;
import app.adapters.LottieViewHolder;
import app.adapters.EmptyItemViewHolder;
import app.adapters.ProductViewHolder;
import app.adapters.MainProductViewHolder;
import app.adapters.MainProductDealViewHolder;
import app.adapters.ProductSmallHolder;
import app.adapters.ProductCardViewHolder;
import app.adapters.DoubleItemViewHolder;
import app.adapters.TripleItemViewHolder;
import app.adapters.ProductTitleViewHolder;
import app.adapters.AdBannerViewHolder;
import app.adapters.ListTitleViewHolder;
import app.adapters.MenuContentViewHolder;
import app.adapters.PageChangeListener;
import holders.BannerCarouselViewHolder;
import holders.OrderCardViewHolder;

import app.action.HomeBannerViewEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import app.ui.compose.ClickHandler;

import app.measurement.DispatchTask;

import androidx.core.content.ContextCompat;

import app.di.StoreSessionCache;
import app.di.AppUtils;
import app.di.AppUtils2;
import app.di.ProductBadgeController;
import app.di.GravityPagerSnapHelper;
import app.di.GridSpanHelper;

import app.adapters2.BannerAdapter;
import app.adapters2.BannerPagerAdapter;
import app.adapters2.OnClickDispatcher;
import adapters.ProductCarouselAdapter;

import callbacks.SimpleCallback;
import callbacks.WeldeVexListener;
import callbacks.ProductListener;
import callbacks.ItemRemovalCallback;

import app.ui.callback.WishListChangeListener;

import app.modal.BaseFragment;
import app.modal.DispatchingClickListener;

import app.banner.BannerCounterModel;

import serialization.CouponInfo;

import ui.clicks.AttributeUtils;

import timers.DealCountdownTask;

/**
 * Implements three callback interfaces so that the nested banner, carousel and countdown
 * components bound below can report back through this adapter. Row content comes from items; the
 * other fields are per-adapter settings and state that the holders read.
 */
public final class HomeFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements WeldeVexListener, WishListChangeListener, ItemRemovalCallback {
    /**
     * Used both as the count for a null list and as padding values in the cell binds.
     */
    public static final int ZERO = 0;
    /**
     * Handed to each product card holder when it is created, not when it is bound.
     */
    public final CategoryNode category;
    /**
     * One instance per adapter; it supplies the product card query whenever searchQuery is null or
     * searchMode is 1.
     */
    public final SearchSelectionModel searchSelection = new SearchSelectionModel();
    /**
     * Source of strings, colors, drawables and layout managers for every bind.
     */
    public final Context context;
    /**
     * Not set by the constructor. onChanged, bindFavorite and the product binds pass it on or call
     * it, so it must be assigned before rows are bound or favorites change.
     */
    public WishListChangeListener favoriteListener;
    /**
     * Built from the context. Supplies leftMargin, used as bottom and side padding, and
     * applyMargins, which places grid cells by their cell position.
     */
    public final GridSpanHelper imageLoader;
    /**
     * The caller's list reference is stored as given, so its contents and the adapter's rows are
     * the same data; removeItem mutates it. Only getItemCount tolerates null; the other methods
     * index into it directly.
     */
    public final List<Object> items;
    /**
     * Passed to most holders as their click host. bindFavorite casts it to BaseFragment, so there
     * it must be one.
     */
    public final SimpleCallback listener;
    /**
     * Passed to each product card bind together with the chosen query.
     */
    public String listSource;
    public final ProductListener productListener;
    /**
     * Query for product cards; when null, the search selection's category query is used instead
     * and searchMode is not read.
     */
    public String searchQuery;
    /**
     * Starting progress for the bottom animation. It steps by 0.25 on each EmptyModel bind and is
     * shared by all such rows.
     */
    public float progressStep = 0.0f;
    /**
     * Read when product card and small product holders are created.
     */
    public int displayMode = 0;
    /**
     * Boxed, and unboxed during a ProductSummary bind whenever searchQuery is non-null, so it must
     * be set before such rows bind. It is also read at holder creation.
     */
    public Integer searchMode;
    /**
     * Passed to product card holders at creation only.
     */
    public CouponInfo couponInfo;
    /**
     * Created on the first deal bind that registers a holder; it fires once a second after a
     * one-second delay.
     */
    public Timer countdownTimer;
    /**
     * Guards countdownTimer so that only one timer is scheduled per adapter.
     */
    public Boolean timerStarted = Boolean.FALSE;
    /**
     * Maps an adapter position to the deal holder bound there, for deals whose status is not
     * "finished". The put is made while holding this map's own monitor, so code reading it from
     * the timer thread can lock the same object.
     */
    public final HashMap<Number, MainProductDealViewHolder> dealHolders = new HashMap<>();
    /**
     * The no-argument Handler attaches to the looper of the thread that constructs the adapter, so
     * construction must happen on a thread that has one, normally the main thread.
     */
    public final Handler handler = new Handler();
    public final DispatchTask uiTask = new DispatchTask(12, this);
    /**
     * Passed to every product card bind so that each card can show its wish-list state.
     */
    public final HashMap<String, Boolean> wishListIds;

    /**
     * Stores the given references and builds the grid helper from the context. favoriteListener,
     * searchQuery, searchMode, listSource and couponInfo are left for the caller to set
     * afterwards.
     */
    public HomeFeedAdapter(List<Object> list, Context context, SimpleCallback simpleCallback, ProductListener productListener, HashMap<String, Boolean> map, CategoryNode category) {
        this.items = list;
        this.context = context;
        this.listener = simpleCallback;
        this.imageLoader = new GridSpanHelper(context);
        this.productListener = productListener;
        this.wishListIds = map;
        this.category = category;
    }

    /**
     * Forwards the SKU and new wish-list state unchanged. A null favoriteListener makes this
     * throw.
     */
    @Override
    public final void onChanged(String sku, boolean inWishList) {
        this.favoriteListener.onChanged(sku, inWishList);
    }

    /**
     * A null list yields zero rows, the same as an empty list, so RecyclerView shows nothing
     * instead of failing.
     */
    @Override
    public final int getItemCount() {
        List<Object> list = this.items;
        if (list == null) {
            return ZERO;
        }
        return list.size();
    }

    /**
     * The first matching test wins, so the order of the checks decides the code. Codes 0 to 24
     * must match the cases in onCreateViewHolder and the class branches in onBindViewHolder. Code
     * 2 is never returned, and 3 is the default.
     */
    @Override
    public final int getItemViewType(int position) {
        Object obj = this.items.get(position);
        if (obj instanceof ProductSummary) {
            return 10;
        }
        if (obj instanceof BannerPagerAdapter) {
            return 0;
        }
        if (obj instanceof BannerAdapter) {
            return 1;
        }
        if (obj instanceof CmsTwoCellModel) {
            return 5;
        }
        if (obj instanceof CmsThreeCellModel) {
            return 6;
        }
        if (obj instanceof ClickableLinkModel) {
            return 8;
        }
        if (obj instanceof ProductDetails) {
            return 9;
        }
        // Strings are told apart by value. For example, "adBanner" gives 24, while any other text,
        // such as a section heading, gives 15 and is bound as a title.
        if (obj instanceof String) {
            if (obj.equals("orderProgress")) {
                return 17;
            }
            if (obj.equals("addSpace")) {
                return 19;
            }
            if (obj.equals("dailyCheckIn")) {
                return 23;
            }
            if (obj.equals("adBanner")) {
                return 24;
            }
            return 15;
        }
        if (obj instanceof ProductCarouselAdapter) {
            return 12;
        }
        // Boolean and Integer share code 7 and the empty-item holder; onBindViewHolder toggles
        // visibility only for Boolean rows.
        if ((obj instanceof Boolean) || (obj instanceof Integer)) {
            return 7;
        }
        if (obj instanceof TitleModel) {
            return 11;
        }
        if (obj instanceof RecommendationCell) {
            RecommendationCell recommendationCell = (RecommendationCell) obj;
            // A blank display type counts as "regular". A RecommendationCell whose display type is
            // neither blank, "regular" nor "cta" also gets type 14, the holder its bind expects.
            // getDisplayType() must not return null, or this line throws.
            if (recommendationCell.getDisplayType().isEmpty() || recommendationCell.getDisplayType().equalsIgnoreCase("regular")) {
                return 14;
            }
            if (recommendationCell.getDisplayType().equalsIgnoreCase("cta")) {
                return 13;
            }
            return 14;
        } else if (obj instanceof ProductRecommendationItem) {
            ProductRecommendationItem productRecommendationItem = (ProductRecommendationItem) obj;
            // This checks "cta" before "regular", the reverse of the RecommendationCell branch.
            // Other display types also get type 14, the holder its bind expects.
            if (productRecommendationItem.getDisplayType().equalsIgnoreCase("cta")) {
                return 13;
            }
            if (productRecommendationItem.getDisplayType().isEmpty() || productRecommendationItem.getDisplayType().equalsIgnoreCase("regular")) {
                return 14;
            }
            return 14;
        } else if (obj instanceof CmsLegalModel) {
            // getCellModel() must be non-null here.
            CmsLegalModel cmsLegalModel = (CmsLegalModel) obj;
            // Content type "carousel" or "banner_counter" (case ignored) gives the rectangular
            // layout before the layout string is looked at.
            if (cmsLegalModel.getCellModel().getContentType().equalsIgnoreCase("carousel") || cmsLegalModel.getCellModel().getContentType().equalsIgnoreCase("banner_counter")) {
                return 3;
            }
            // A null layout is treated as "" so the equalsIgnoreCase calls cannot throw.
            String layout = cmsLegalModel.getLayout();
            if (layout == null) {
                layout = "";
            }
            if (layout.equalsIgnoreCase("BANNER_RECT")) {
                return 3;
            }
            String layout2 = cmsLegalModel.getLayout();
            if (layout2 == null) {
                layout2 = "";
            }
            // Only this case selects the USP layout. For example, content type "banner" with
            // layout "banner_usp" gives 4, while "BANNER_RECT", an empty layout or any other value
            // gives 3.
            if (layout2.equalsIgnoreCase("BANNER_USP")) {
                return 4;
            }
            return 3;
        } else if (obj instanceof EmptyModel) {
            return 16;
        } else {
            if (obj instanceof OrderLineItem) {
                return 18;
            }
            if (obj instanceof ProductWrapper) {
                return 20;
            }
            if (obj instanceof BannerCounterModel) {
                return 21;
            }
            if (obj instanceof ResourceImageModel) {
                return 22;
            }
        }
        // An object of any other class falls through to code 3, the rectangular legal banner
        // layout.
        return 3;
    }

    /**
     * Branches on the object's class in its own order. Because each object matches exactly one
     * class test, the cast in each branch relies on getItemViewType having chosen the holder for
     * that same class.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Object obj = this.items.get(position);
        // Chooses the query passed to the card. For example, searchQuery "shoes" with searchMode 0
        // passes "shoes"; with searchMode 1, or with searchQuery null, the search selection's
        // category query is passed instead.
        if (obj instanceof ProductSummary) {
            ProductSummary productSummary = (ProductSummary) obj;
            String query = this.searchQuery;
            if (query == null || this.searchMode.intValue() == 1) {
                query = this.searchSelection.getSearchCategoryQuery();
            }
            ProductCardViewHolder productCardViewHolder = (ProductCardViewHolder) viewHolder;
            productCardViewHolder.bind(productSummary, this.context, this.imageLoader, position, this.listener, this.favoriteListener, this.listSource, query, this.wishListIds);
        } else if (obj instanceof ProductDetails) {
            // Deal cell: a price block and a claimed-percentage bar whose labels and colors depend
            // on the deal status.
            ProductDetails productDetails = (ProductDetails) obj;
            MainProductDealViewHolder mainProductDealViewHolder = (MainProductDealViewHolder) viewHolder;
            // The holder is kept in dealHolders for countdown updates, so it is taken out of
            // recycling; otherwise the recycler could rebind it to another row while the map still
            // points to it.
            mainProductDealViewHolder.setIsRecyclable(false);
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) mainProductDealViewHolder.mainProductDealContainer.getLayoutParams();
            // The comparison is case-sensitive; any status other than exactly "finished" registers
            // the holder under its current adapter position.
            if (!productDetails.getStatus().equals("finished")) {
                synchronized (this.dealHolders) {
                    this.dealHolders.put(Integer.valueOf(mainProductDealViewHolder.getAdapterPosition()), mainProductDealViewHolder);
                }
            }
            // The countdown timer starts only once per adapter, and only when the map already
            // holds a deal holder. The map is filled before this check, so the first deal bind
            // that adds a holder starts it. Clearing timerStarted
            // without cancelling countdownTimer would schedule a second timer.
            if (!this.timerStarted.booleanValue() && this.dealHolders.size() > 0) {
                this.countdownTimer = new Timer();
                this.countdownTimer.schedule(new DealCountdownTask(1, this), 1000L, 1000L);
                this.timerStarted = Boolean.TRUE;
            }
            // All seven tag icons are looked up inside the tags container and hidden for this cell
            // type.
            View tagsContainer = mainProductDealViewHolder.tagsContainer;
            ImageView plusIcon = (ImageView) tagsContainer.findViewById(R.id.ivPlus);
            ImageView plus48Icon = (ImageView) tagsContainer.findViewById(R.id.ivPlus48);
            ImageView freeShipIcon = (ImageView) tagsContainer.findViewById(R.id.ivFreeShip);
            ImageView warrantyIcon = (ImageView) tagsContainer.findViewById(R.id.ivWarranty);
            ImageView fulfillmentIcon = (ImageView) tagsContainer.findViewById(R.id.ivFullFill);
            ImageView refurbishedIcon = (ImageView) tagsContainer.findViewById(R.id.ivRefurbished);
            ImageView internationalIcon = (ImageView) tagsContainer.findViewById(R.id.ivInternational);
            // If a lookup returned null, the exception is caught. The icons before it stay hidden
            // and the ones after it are left as they were; for example, a missing ivFullFill
            // leaves the first four hidden.
            try {
                plusIcon.setVisibility(View.GONE);
                plus48Icon.setVisibility(View.GONE);
                freeShipIcon.setVisibility(View.GONE);
                warrantyIcon.setVisibility(View.GONE);
                fulfillmentIcon.setVisibility(View.GONE);
                refurbishedIcon.setVisibility(View.GONE);
                internationalIcon.setVisibility(View.GONE);
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
            // getImage() must be non-null.
            AppUtils.loadImage(productDetails.getImage().getUrl(), mainProductDealViewHolder.mainImage);
            // The price shown in the discount field. A finished deal replaces it with the deal
            // price further down.
            Double specialPrice = productDetails.getSpecialPrice();
            // Resets the price views and clickability so that a rebind of the same holder starts
            // hidden and inert before status-specific setup.
            mainProductDealViewHolder.brandName.setVisibility(View.INVISIBLE);
            mainProductDealViewHolder.productPrice.setVisibility(View.INVISIBLE);
            mainProductDealViewHolder.productDiscount.setVisibility(View.INVISIBLE);
            mainProductDealViewHolder.productDiscountPrice.setVisibility(View.INVISIBLE);
            mainProductDealViewHolder.productDealContainer.setClickable(false);
            // The struck original price and the percentage appear only when store settings allow
            // discounts and the deal is not pending. intValue truncates: 25.7 percent off shows "-
            // 25%".
            if (StoreSessionCache.getInstance().getStoreSettings().getStoreModel().getDisplayDiscounts() && !productDetails.getStatus().equals("pending")) {
                mainProductDealViewHolder.productPrice.setVisibility(View.VISIBLE);
                mainProductDealViewHolder.productPrice.setText(AppUtils2.formatPrice(productDetails.getOriginalPrice().doubleValue()));
                TextView productPrice = mainProductDealViewHolder.productPrice;
                // strike-through the original price
                productPrice.setPaintFlags(productPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mainProductDealViewHolder.productDiscount.setVisibility(View.VISIBLE);
                mainProductDealViewHolder.productDiscount.setText("- " + String.valueOf(productDetails.getPercentageOff().intValue()) + "%");
            }
            // Truncated to an int. "pending" later overrides it with 0, and any status other than
            // "ongoing" or "pending" overrides it with 100.
            int intValue = productDetails.getClaimedPercentage().intValue();
            mainProductDealViewHolder.claimedPercentage.setText(String.format(this.context.getString(R.string.label_claimedPercentage), String.valueOf(intValue)));
            mainProductDealViewHolder.claimedProgress.setProgress(intValue);
            String status = productDetails.getStatus();
            // String switch, case-sensitive. "ongoing" makes the cell clickable with an end
            // countdown; "pending" shows a start countdown from the same end date with 0% claimed;
            // every other status, "finished" included, shows the finished label, 100% and the
            // ended progress drawable.
            switch (status) {
                case "ongoing":
                    mainProductDealViewHolder.productDealContainer.setClickable(true);
                    mainProductDealViewHolder.productDealContainer.setOnClickListener(new ClickHandler(9, this, productDetails));
                    mainProductDealViewHolder.productDiscountPrice.setVisibility(View.VISIBLE);
                    mainProductDealViewHolder.finishDeal.setText(AppUtils2.formatCountdown(productDetails.getSpecialPriceTo()));
                    mainProductDealViewHolder.finishDealLabel.setText(this.context.getString(R.string.label_endsIn));
                    mainProductDealViewHolder.claimedPercentage.setText(String.format(this.context.getString(R.string.label_claimedPercentage), String.valueOf(productDetails.getClaimedPercentage().intValue())));
                    mainProductDealViewHolder.claimedProgress.setProgress(productDetails.getClaimedPercentage().intValue());
                    mainProductDealViewHolder.claimedProgress.setProgressDrawable(this.context.getDrawable(R.drawable.nd_progressbar_deal));
                    break;
                case "pending":
                    mainProductDealViewHolder.productDiscountPrice.setVisibility(View.INVISIBLE);
                    mainProductDealViewHolder.finishDeal.setText(AppUtils2.formatCountdown(productDetails.getSpecialPriceTo()));
                    mainProductDealViewHolder.finishDealLabel.setText(this.context.getString(R.string.label_startIn));
                    mainProductDealViewHolder.claimedPercentage.setText(String.format(this.context.getString(R.string.label_claimedPercentage), "0"));
                    mainProductDealViewHolder.claimedProgress.setProgress(0);
                    break;
                default:
                    mainProductDealViewHolder.productDiscountPrice.setVisibility(View.VISIBLE);
                    mainProductDealViewHolder.finishDeal.setText("");
                    mainProductDealViewHolder.finishDealLabel.setText(this.context.getString(R.string.label_finished));
                    mainProductDealViewHolder.claimedPercentage.setText(String.format(this.context.getString(R.string.label_claimedPercentage), "100"));
                    mainProductDealViewHolder.claimedProgress.setProgress(100);
                    mainProductDealViewHolder.claimedProgress.setProgressDrawable(this.context.getDrawable(R.drawable.nd_progressbar_deal_ended));
                    break;
            }
            // Compared ignoring case. The shown price then becomes getDealPrice(), which must be
            // non-null because it is unboxed below.
            if (productDetails.getStatus().equalsIgnoreCase("finished")) {
                specialPrice = productDetails.getDealPrice();
            }
            mainProductDealViewHolder.productName.setText(productDetails.getName());
            // specialPrice is unboxed here, so whichever price was chosen must be non-null.
            mainProductDealViewHolder.productDiscountPrice.setText(AppUtils2.formatPrice(specialPrice.doubleValue()));
            // Spaces the cell according to its cell position in the grid.
            this.imageLoader.applyMargins(layoutParams, mainProductDealViewHolder.mainProductDealContainer, productDetails.getCellPosition());
            // Promotional price derived from the list of promotional prices; the promo text is
            // visible only when it is above zero.
            Double promotionalPrice = AttributeUtils.getPromotionalPrice(productDetails.getPromotionalPrices());
            mainProductDealViewHolder.promoPrice.setText(AppUtils2.formatPrice(AttributeUtils.getPromotionalPrice(productDetails.getPromotionalPrices()).doubleValue()));
            mainProductDealViewHolder.promoPrice.setVisibility(promotionalPrice.doubleValue() > 0.0d ? View.VISIBLE : View.GONE);
            // A null message becomes "", which hides the per-unit line.
            String consumableUnitPriceMessage = productDetails.getConsumableUnitPriceMessage();
            if (consumableUnitPriceMessage == null) {
                consumableUnitPriceMessage = "";
            }
            mainProductDealViewHolder.pricePerUnit.setText(consumableUnitPriceMessage);
            mainProductDealViewHolder.pricePerUnit.setVisibility(consumableUnitPriceMessage.isEmpty() ? View.GONE : View.VISIBLE);
            // When a promo price exists, the lower of the deal and promo prices is colored scarlet
            // and the other gray. For example, deal 80 and promo 90 makes the deal scarlet; on a
            // tie of 90 and 90 both tests are false, so the deal is gray and the promo scarlet.
            // Any exception leaves the colors unchanged.
            try {
                if (promotionalPrice > 0.0d) {
                    double dealPrice = specialPrice;
                    double promoValue = promotionalPrice;
                    int dealColor = dealPrice < promoValue ? R.color.scarlet : R.color.gray_600;
                    int promoColor = specialPrice.doubleValue() < promotionalPrice.doubleValue() ? R.color.gray_600 : R.color.scarlet;
                    TextView dealPriceText = mainProductDealViewHolder.productDiscountPrice;
                    dealPriceText.setTextColor(ContextCompat.getColor(this.context, dealColor));
                    mainProductDealViewHolder.promoPrice.setTextColor(ContextCompat.getColor(this.context, promoColor));
                }
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        } else if (obj instanceof CmsTwoCellModel) {
            // Two-cell category row. Each cell's click listener gets the model, the row position
            // and the cell index, 0 for left and 1 for right.
            CmsTwoCellModel cmsTwoCellModel = (CmsTwoCellModel) obj;
            DoubleItemViewHolder doubleItemViewHolder = (DoubleItemViewHolder) viewHolder;
            View leftView = AppUtils.bindCategoryItemOne(doubleItemViewHolder.itemOne, cmsTwoCellModel.getLeftCell());
            // bindCategoryItemOne can return null, and then that cell gets no click listener.
            if (leftView != null) {
                leftView.setOnClickListener(new BannerClickListener(this, cmsTwoCellModel, position, 0));
            }
            View rightView = AppUtils.bindCategoryItemOne(doubleItemViewHolder.itemTwo, cmsTwoCellModel.getRightCell());
            if (rightView != null) {
                rightView.setOnClickListener(new BannerClickListener(this, cmsTwoCellModel, position, 1));
            }
            // When more cells follow, the bottom padding is zero. Otherwise it is leftMargin, for
            // example 16 px, which separates the group from the next row.
            if (cmsTwoCellModel.getHasMore()) {
                doubleItemViewHolder.doubleItemContainer.setPadding(0, ZERO, ZERO, ZERO);
            } else {
                doubleItemViewHolder.doubleItemContainer.setPadding(0, ZERO, ZERO, this.imageLoader.leftMargin);
            }
        } else if (obj instanceof CmsThreeCellModel) {
            // Three-cell category row. The click wiring is done inside bindCategoryItemTwo with
            // the shared tracking model and listener, and bottom padding follows the same hasMore
            // rule as the two-cell row.
            CmsThreeCellModel cmsThreeCellModel = (CmsThreeCellModel) obj;
            TripleItemViewHolder tripleItemViewHolder = (TripleItemViewHolder) viewHolder;
            AppUtils.bindCategoryItemTwo(tripleItemViewHolder.itemOne, this.context, cmsThreeCellModel.getLeftCell(), cmsThreeCellModel.getClickedContentSingleModel(), this.listener);
            AppUtils.bindCategoryItemTwo(tripleItemViewHolder.itemTwo, this.context, cmsThreeCellModel.getMiddleCell(), cmsThreeCellModel.getClickedContentSingleModel(), this.listener);
            AppUtils.bindCategoryItemTwo(tripleItemViewHolder.itemThree, this.context, cmsThreeCellModel.getRightCell(), cmsThreeCellModel.getClickedContentSingleModel(), this.listener);
            if (cmsThreeCellModel.getHasMore()) {
                tripleItemViewHolder.tripleItemContainer.setPadding(0, ZERO, ZERO, ZERO);
            } else {
                tripleItemViewHolder.tripleItemContainer.setPadding(0, ZERO, ZERO, this.imageLoader.leftMargin);
            }
        } else if (obj instanceof CmsLegalModel) {
            CmsLegalBannerViewHolder bannerViewHolder = (CmsLegalBannerViewHolder) viewHolder;
            CmsLegalModel cmsLegalModel = (CmsLegalModel) obj;
            // Checks whether the next row is also a legal banner; the last row counts as not
            // followed by one.
            int nextPosition = position + 1;
            boolean nextIsBanner = nextPosition < this.items.size() ? this.items.get(nextPosition) instanceof CmsLegalModel : false;
            SimpleCallback simpleCallback = this.listener;
            // These holder fields are what the holder's own click handling reads, so they must be
            // set before it is made the click listener below.
            bannerViewHolder.tracker = cmsLegalModel.getClickedContentSingleModel();
            bannerViewHolder.host = simpleCallback;
            bannerViewHolder.item = cmsLegalModel;
            View markdownText = bannerViewHolder.markdownText;
            // Hidden first, then shown only if a legal URL is found on the model or, failing that,
            // on its cell model; null URLs count as empty.
            markdownText.setVisibility(View.GONE);
            LandingCell cellModel = cmsLegalModel.getCellModel();
            // 1 only when the cell has data with a non-empty smart object name and its content
            // type is "dynamic_yield_banner" (case ignored); any other case gives 0. When data is
            // present, getSmartObjectName() must be non-null.
            int smartObject = (cellModel.getData() == null || cellModel.getData().getSmartObjectName().isEmpty() || !cellModel.getContentType().equalsIgnoreCase("dynamic_yield_banner")) ? 0 : 1;
            AppUtils.loadImageWithCallback(cellModel.getImage(), bannerViewHolder.bannerImage);
            String legalUrl = cmsLegalModel.getLegalUrl();
            if (legalUrl == null) {
                legalUrl = "";
            }
            if (legalUrl.isEmpty()) {
                if (cmsLegalModel.getCellModel() != null) {
                    String legalUrl2 = cmsLegalModel.getCellModel().getLegalUrl();
                    if (legalUrl2 == null) {
                        legalUrl2 = "";
                    }
                    if (!legalUrl2.isEmpty()) {
                        markdownText.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                markdownText.setVisibility(View.VISIBLE);
            }
            View clickableArea = bannerViewHolder.clickableArea;
            // With 0, taps go to the holder itself; with 1, they go to a SmartObjectClickListener
            // built from the cell and the listener.
            if (smartObject == 0) {
                clickableArea.setOnClickListener(bannerViewHolder);
            } else {
                clickableArea.setOnClickListener(new SmartObjectClickListener(cellModel, simpleCallback, 1));
            }
            markdownText.setOnClickListener(bannerViewHolder);
            View fullPadding = bannerViewHolder.fullPadding;
            View minorPadding = bannerViewHolder.minorPadding;
            // Consecutive legal banners get the minor spacing. For example, rows 4 and 5 both
            // banners with a product at 6: row 4 shows the minor padding and row 5 the full
            // padding.
            if (nextIsBanner) {
                fullPadding.setVisibility(View.GONE);
                minorPadding.setVisibility(View.VISIBLE);
            } else {
                minorPadding.setVisibility(View.GONE);
                fullPadding.setVisibility(View.VISIBLE);
            }
            // Posts a view event on the default EventBus for content type "banner"
            // (case-sensitive) when the type is "campaign" or the href starts with "/cm/". It
            // fires on every bind, so scrolling back to the row posts again. getType() must be
            // non-null, and getHref() too whenever the type is not "campaign".
            if (cmsLegalModel.getCellModel().getContentType().equals("banner") && (cmsLegalModel.getCellModel().getType().equals("campaign") || cmsLegalModel.getCellModel().getHref().startsWith("/cm/"))) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new HomeBannerViewEvent(cmsLegalModel.getCellModel().getHref(), bannerViewHolder.getBindingAdapterPosition(), cmsLegalModel.getCellModel().getSlug(), cmsLegalModel.getCellModel().getTitle()));
            }
        } else if (obj instanceof Boolean) {
            // true shows the empty container and false leaves it hidden; it is reset to hidden
            // first, so a rebind is correct either way.
            EmptyItemViewHolder emptyItemViewHolder = (EmptyItemViewHolder) viewHolder;
            emptyItemViewHolder.emptyContainer.setVisibility(View.GONE);
            if (((Boolean) obj).booleanValue()) {
                emptyItemViewHolder.emptyContainer.setVisibility(View.VISIBLE);
            }
        } else if (obj instanceof BannerPagerAdapter) {
            BannerCarouselViewHolder bannerCarouselViewHolder = (BannerCarouselViewHolder) viewHolder;
            // Kept out of recycling so that each pager holder stays with the pager adapter it was
            // first given.
            bannerCarouselViewHolder.setIsRecyclable(false);
            BannerPagerAdapter bannerPagerAdapter = (BannerPagerAdapter) obj;
            // Assigned on every bind so the pager adapter reports back to this adapter.
            bannerPagerAdapter.listener = this;
            SimpleCallback simpleCallback = this.listener;
            ViewPager viewPager = bannerCarouselViewHolder.viewPager;
            // The pager adapter is attached only once per holder. Holders of this type are not
            // recycled, so the holder stays tied to the first BannerPagerAdapter it was bound
            // with. Its page change listener is added at the same time, once per holder.
            if (viewPager.getAdapter() == null) {
                viewPager.setAdapter(bannerPagerAdapter);
                viewPager.addOnPageChangeListener(new PageChangeListener(bannerPagerAdapter));
            }
            // Restores the page recorded in the pager adapter's position field.
            viewPager.setCurrentItem(bannerPagerAdapter.position);
            bannerCarouselViewHolder.pageCounter.setVisibility(View.GONE);
            // Re-links the tab indicator on each bind; the page counter is hidden for this layout.
            bannerCarouselViewHolder.tabIndicator.setupWithViewPager(viewPager);
            View legalContainer = bannerCarouselViewHolder.legalContainer;
            // Hidden first, then shown and made clickable only when the pager adapter's legal text
            // is non-empty; null counts as empty.
            legalContainer.setVisibility(View.GONE);
            String legalText = bannerPagerAdapter.legalText;
            if (legalText == null) {
                legalText = "";
            }
            if (!legalText.isEmpty()) {
                legalContainer.setVisibility(View.VISIBLE);
                legalContainer.setOnClickListener(new OnClickDispatcher(bannerPagerAdapter, simpleCallback));
            }
        } else if (obj instanceof BannerAdapter) {
            // Each bind gives the inner list a new horizontal layout manager and a new snap helper
            // before setting the adapter, whose callback is this adapter.
            CarouselViewHolder carouselViewHolder = (CarouselViewHolder) viewHolder;
            BannerAdapter bannerAdapter = (BannerAdapter) obj;
            bannerAdapter.weldeVexListener = this;
            carouselViewHolder.carousel.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false));
            new GravityPagerSnapHelper().attachToRecyclerView(carouselViewHolder.carousel);
            carouselViewHolder.carousel.setAdapter(bannerAdapter);
        } else if (obj instanceof ClickableLinkModel) {
            MenuContentViewHolder menuContentViewHolder = (MenuContentViewHolder) viewHolder;
            ClickableLinkModel link = (ClickableLinkModel) obj;
            // The cell model's label wins when a cell model exists; otherwise the link's own label
            // is used.
            menuContentViewHolder.menuButton.setText(link.getCellModel() != null ? link.getCellModel().getLabel() : link.getLabel());
            menuContentViewHolder.menuButton.setOnClickListener(new ClickHandler(10, this, link));
        } else if (obj instanceof String) {
            if (obj.equals("dailyCheckIn")) {
                DailyCardViewHolder dailyCardViewHolder = (DailyCardViewHolder) viewHolder;
                SimpleCallback simpleCallback = this.listener;
                // The daily card's tap is dispatched to the listener with a fixed code.
                ClickDispatcher clickDispatcher = new ClickDispatcher(28, simpleCallback);
                dailyCardViewHolder.card.setOnClickListener(clickDispatcher);
            } else if (obj.equals("adBanner")) {
                ((AdBannerViewHolder) viewHolder).loadAd();
            } else if (!obj.equals("addSpace") && !obj.equals("orderProgress")) {
                // "addSpace" and "orderProgress" need no binding beyond their layouts. Any other
                // string is a section title padded on both sides by leftMargin and aligned to the
                // text start.
                ListTitleViewHolder listTitleViewHolder = (ListTitleViewHolder) viewHolder;
                TextView titleText = listTitleViewHolder.titleText;
                String title = obj.toString();
                titleText.setText(title != null ? title : "");
                TextView paddedTitle = listTitleViewHolder.titleText;
                int spacing = this.imageLoader.leftMargin;
                paddedTitle.setPadding(spacing, 0, spacing, 0);
                listTitleViewHolder.titleText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            }
        } else if (obj instanceof TitleModel) {
            ((ProductTitleViewHolder) viewHolder).titleText.setText(((TitleModel) obj).getTitle());
        } else if (obj instanceof RecommendationCell) {
            // The holder is chosen by display type exactly as in getItemViewType: "cta" gives the
            // large holder, and every other type the small one.
            RecommendationCell recommendationCell = (RecommendationCell) obj;
            FrameLayout container;
            GridLayoutManager.LayoutParams layoutParams;
            LinearLayout tagsContainer;
            if (recommendationCell.getDisplayType().equalsIgnoreCase("cta")) {
                MainProductViewHolder mainProductViewHolder = (MainProductViewHolder) viewHolder;
                container = mainProductViewHolder.ctaContainer;
                layoutParams = (GridLayoutManager.LayoutParams) container.getLayoutParams();
                tagsContainer = mainProductViewHolder.tagsContainer;
                // A cell without a recommendation item is hidden, and the return skips the shared
                // badge, margin and stock steps after the branch.
                if (recommendationCell.getRecommendationItem() == null) {
                    mainProductViewHolder.ctaContainer.setVisibility(View.GONE);
                    return;
                }
                AppUtils.loadImage(recommendationCell.getRecommendationItem().getImage(), mainProductViewHolder.mainImage);
                mainProductViewHolder.ctaContainer.setVisibility(View.VISIBLE);
                TextView brandText = mainProductViewHolder.brandText;
                String brandName = recommendationCell.getRecommendationItem().getBrandName();
                if (brandName == null) {
                    brandName = "";
                }
                brandText.setText(brandName);
                mainProductViewHolder.nameText.setText(recommendationCell.getRecommendationItem().getName());
                mainProductViewHolder.buyButton.setText(this.context.getString(R.string.label_seeProduct));
                mainProductViewHolder.innerFavoriteContainer.setVisibility(View.GONE);
                // Wish-list state is drawn only when the item carries a flag.
                // AppUtils2.isInWishList combines that flag with the item's ids to pick the filled
                // or empty icon and the remove or add label.
                if (recommendationCell.getRecommendationItem().isInWishList() != null) {
                    ((ImageView) mainProductViewHolder.innerFavoriteContainer.findViewById(R.id.ivFavImage)).setImageResource(AppUtils2.isInWishList(this.context, recommendationCell.getRecommendationItem().isInWishList(), recommendationCell.getRecommendationItem().getWishListIds()) ? R.drawable.ic_fav_on_pink : R.drawable.ic_fav_off_fill_gray);
                    ((TextView) mainProductViewHolder.innerFavoriteContainer.findViewById(R.id.tvFavNumber)).setText(AppUtils2.isInWishList(this.context, recommendationCell.getRecommendationItem().isInWishList(), recommendationCell.getRecommendationItem().getWishListIds()) ? this.context.getString(R.string.label_remove) : this.context.getString(R.string.label_add));
                    mainProductViewHolder.innerFavoriteContainer.setOnClickListener(new DispatchingClickListener(this, recommendationCell, mainProductViewHolder, 4));
                }
                // The area, the buy button and the small card's area get distinct third arguments
                // so their clicks can be told apart.
                mainProductViewHolder.clickableArea.setOnClickListener(new RecommendationClickListener(this, recommendationCell, 0));
                mainProductViewHolder.buyButton.setOnClickListener(new RecommendationClickListener(this, recommendationCell, 1));
                AppUtils2.setPriceViewsWithoutLabel(this.context, mainProductViewHolder.priceText, mainProductViewHolder.promoPriceText, mainProductViewHolder.pricePerUnitText, recommendationCell.getRecommendationItem().getPrice(), AttributeUtils.getPromotionalPrice(recommendationCell.getRecommendationItem().getPromotionalPrices()), recommendationCell.getRecommendationItem().getConsumableUnitPriceMessage());
            } else {
                ProductSmallHolder productSmallHolder = (ProductSmallHolder) viewHolder;
                container = productSmallHolder.smallContainer;
                layoutParams = (GridLayoutManager.LayoutParams) container.getLayoutParams();
                tagsContainer = productSmallHolder.tagsContainer;
                if (recommendationCell.getRecommendationItem() == null) {
                    productSmallHolder.smallContainer.setVisibility(View.GONE);
                    return;
                }
                AppUtils.loadImage(recommendationCell.getRecommendationItem().getImage(), productSmallHolder.mainImage);
                productSmallHolder.smallContainer.setVisibility(View.VISIBLE);
                TextView brandText = productSmallHolder.brandName;
                String brandName2 = recommendationCell.getRecommendationItem().getBrandName();
                if (brandName2 == null) {
                    brandName2 = "";
                }
                brandText.setText(brandName2);
                productSmallHolder.productName.setText(recommendationCell.getRecommendationItem().getName());
                productSmallHolder.priceText.setText(AppUtils2.formatPrice(recommendationCell.getRecommendationItem().getPrice()));
                productSmallHolder.ratingBar.setVisibility(View.GONE);
                productSmallHolder.favoritesTag.setVisibility(View.GONE);
                if (recommendationCell.getRecommendationItem().isInWishList() != null) {
                    ((ImageView) productSmallHolder.favoritesTag.findViewById(R.id.ivFavImage)).setImageResource(AppUtils2.isInWishList(this.context, recommendationCell.getRecommendationItem().isInWishList(), recommendationCell.getRecommendationItem().getWishListIds()) ? R.drawable.ic_fav_on_pink : R.drawable.ic_fav_off_fill_gray);
                    ((TextView) productSmallHolder.favoritesTag.findViewById(R.id.tvFavNumber)).setText(AppUtils2.isInWishList(this.context, recommendationCell.getRecommendationItem().isInWishList(), recommendationCell.getRecommendationItem().getWishListIds()) ? this.context.getString(R.string.label_remove) : this.context.getString(R.string.label_add));
                    productSmallHolder.favoritesTag.setOnClickListener(new DispatchingClickListener(this, recommendationCell, productSmallHolder, 5));
                    productSmallHolder.favoritesTag.setVisibility(View.VISIBLE);
                }
                // A null rating leaves both the bar and the no-reviews text hidden. A rating above
                // 0 shows the bar, and 0 or less shows the no-reviews text.
                Float averageRating = recommendationCell.getRecommendationItem().getAverageRating();
                productSmallHolder.noReviewsText.setVisibility(View.GONE);
                productSmallHolder.ratingBar.setVisibility(View.GONE);
                if (averageRating != null) {
                    if (averageRating.floatValue() > 0.0f) {
                        productSmallHolder.ratingBar.setRating(averageRating);
                        productSmallHolder.noReviewsText.setVisibility(View.GONE);
                        productSmallHolder.ratingBar.setVisibility(View.VISIBLE);
                    } else {
                        productSmallHolder.noReviewsText.setVisibility(View.VISIBLE);
                        productSmallHolder.ratingBar.setVisibility(View.GONE);
                    }
                }
                productSmallHolder.clickableArea.setOnClickListener(new RecommendationClickListener(this, recommendationCell, 2));
                AppUtils2.setPriceViewsWithoutLabel(this.context, productSmallHolder.priceText, productSmallHolder.promoPrice, productSmallHolder.pricePerUnit, recommendationCell.getRecommendationItem().getPrice(), AttributeUtils.getPromotionalPrice(recommendationCell.getRecommendationItem().getPromotionalPrices()), recommendationCell.getRecommendationItem().getConsumableUnitPriceMessage());
            }
            // Shared tail for both holders: badges, grid margins and out-of-stock state, all
            // applied to the container chosen above.
            new ProductBadgeController(tagsContainer).showRecommendationBadges(recommendationCell.getRecommendationItem());
            this.imageLoader.applyMargins(layoutParams, container, recommendationCell.getCellPosition());
            AppUtils2.updateOutOfStockVisibility(container, recommendationCell.getRecommendationItem().getStock(), false);
        } else if (obj instanceof ProductRecommendationItem) {
            // Same cta-or-small split as getItemViewType. Here the object is the item itself, so
            // there is no null-item check.
            ProductRecommendationItem productRecommendationItem = (ProductRecommendationItem) obj;
            FrameLayout container;
            GridLayoutManager.LayoutParams layoutParams;
            LinearLayout tagsContainer;
            if (productRecommendationItem.getDisplayType().equalsIgnoreCase("cta")) {
                MainProductViewHolder mainProductViewHolder = (MainProductViewHolder) viewHolder;
                container = mainProductViewHolder.ctaContainer;
                layoutParams = (GridLayoutManager.LayoutParams) container.getLayoutParams();
                tagsContainer = mainProductViewHolder.tagsContainer;
                AppUtils.loadImage(productRecommendationItem.getImage(), mainProductViewHolder.mainImage);
                mainProductViewHolder.ctaContainer.setVisibility(View.VISIBLE);
                TextView brandText = mainProductViewHolder.brandText;
                String brand = productRecommendationItem.getBrand();
                if (brand == null) {
                    brand = "";
                }
                brandText.setText(brand);
                mainProductViewHolder.nameText.setText(productRecommendationItem.getTitle());
                mainProductViewHolder.buyButton.setText(this.context.getString(R.string.label_seeProduct));
                ((ImageView) mainProductViewHolder.innerFavoriteContainer.findViewById(R.id.ivFavImage)).setImageResource(AppUtils2.isInWishList(this.context, productRecommendationItem.getInWishList(), productRecommendationItem.getWishListIds()) ? R.drawable.ic_fav_on_pink : R.drawable.ic_fav_off_fill_gray);
                ((TextView) mainProductViewHolder.innerFavoriteContainer.findViewById(R.id.tvFavNumber)).setText(AppUtils2.isInWishList(this.context, productRecommendationItem.getInWishList(), productRecommendationItem.getWishListIds()) ? this.context.getString(R.string.label_remove) : this.context.getString(R.string.label_add));
                mainProductViewHolder.innerFavoriteContainer.setOnClickListener(new DispatchingClickListener(this, productRecommendationItem, mainProductViewHolder, 6));
                mainProductViewHolder.clickableArea.setOnClickListener(new SkuSlugClickListener(this, productRecommendationItem, 0));
                mainProductViewHolder.buyButton.setOnClickListener(new SkuSlugClickListener(this, productRecommendationItem, 1));
                mainProductViewHolder.priceText.setVisibility(View.VISIBLE);
                AppUtils2.setPriceViewsWithoutLabel(this.context, mainProductViewHolder.priceText, mainProductViewHolder.promoPriceText, mainProductViewHolder.pricePerUnitText, productRecommendationItem.getPrice(), AttributeUtils.getPromotionalPrice(productRecommendationItem.getPromotionalPrices()), productRecommendationItem.getConsumableUnitPriceMessage());
                mainProductViewHolder.discountContainer.setVisibility(View.GONE);
                // The discount label appears only when both the percentage is positive and the
                // original price is above the price. For example, 100 and 75 with 25% shows it;
                // 100 and 100 does not.
                if (productRecommendationItem.getPercentageOff() > 0.0d && productRecommendationItem.getOriginalPrice() > productRecommendationItem.getPrice()) {
                    AppUtils2.setDiscountLabelsSimple(this.context, mainProductViewHolder.discountContainer, productRecommendationItem.getPercentageOff().intValue(), productRecommendationItem.getOriginalPrice());
                }
                // With zero stock, every price view and the discount in the large card are hidden
                // after being filled.
                if (productRecommendationItem.getStock() == 0) {
                    mainProductViewHolder.priceText.setVisibility(View.GONE);
                    mainProductViewHolder.promoPriceText.setVisibility(View.GONE);
                    mainProductViewHolder.pricePerUnitText.setVisibility(View.GONE);
                    mainProductViewHolder.discountContainer.setVisibility(View.GONE);
                }
            } else {
                ProductSmallHolder productSmallHolder = (ProductSmallHolder) viewHolder;
                container = productSmallHolder.smallContainer;
                layoutParams = (GridLayoutManager.LayoutParams) container.getLayoutParams();
                tagsContainer = productSmallHolder.tagsContainer;
                AppUtils.loadImage(productRecommendationItem.getImage(), productSmallHolder.mainImage);
                productSmallHolder.smallContainer.setVisibility(View.VISIBLE);
                TextView brandText = productSmallHolder.brandName;
                String brand = productRecommendationItem.getBrand();
                if (brand == null) {
                    brand = "";
                }
                brandText.setText(brand);
                productSmallHolder.productName.setText(productRecommendationItem.getTitle());
                productSmallHolder.priceText.setText(AppUtils2.formatPrice(productRecommendationItem.getPrice().doubleValue()));
                productSmallHolder.ratingBar.setVisibility(View.GONE);
                productSmallHolder.noReviewsText.setVisibility(View.GONE);
                ((ImageView) productSmallHolder.favoritesTag.findViewById(R.id.ivFavImage)).setImageResource(productRecommendationItem.getInWishList().booleanValue() ? R.drawable.ic_fav_on_pink : R.drawable.ic_fav_off_fill_gray);
                ((TextView) productSmallHolder.favoritesTag.findViewById(R.id.tvFavNumber)).setText(productRecommendationItem.getInWishList().booleanValue() ? this.context.getString(R.string.label_remove) : this.context.getString(R.string.label_add));
                productSmallHolder.favoritesTag.setOnClickListener(new DispatchingClickListener(this, productRecommendationItem, productSmallHolder, 3));
                productSmallHolder.clickableArea.setOnClickListener(new SkuSlugClickListener(this, productRecommendationItem, 2));
                AppUtils2.setPriceViewsWithoutLabel(this.context, productSmallHolder.priceText, productSmallHolder.promoPrice, productSmallHolder.pricePerUnit, productRecommendationItem.getPrice(), AttributeUtils.getPromotionalPrice(productRecommendationItem.getPromotionalPrices()), productRecommendationItem.getConsumableUnitPriceMessage());
                productSmallHolder.discountContainer.setVisibility(View.GONE);
                if (productRecommendationItem.getPercentageOff() > 0.0d && productRecommendationItem.getOriginalPrice() > productRecommendationItem.getPrice()) {
                    AppUtils2.setDiscountLabelsSimple(this.context, productSmallHolder.discountContainer, productRecommendationItem.getPercentageOff().intValue(), productRecommendationItem.getOriginalPrice());
                }
            }
            // Product recommendation items show no badges, unlike recommendation cells.
            new ProductBadgeController(tagsContainer).hideBadges();
            this.imageLoader.applyMargins(layoutParams, container, productRecommendationItem.getCellPosition());
            AppUtils2.updateOutOfStockVisibility(container, productRecommendationItem.getStock(), false);
        } else if (obj instanceof ProductCarouselAdapter) {
            BigItemViewHolder bigItemViewHolder = (BigItemViewHolder) viewHolder;
            // Not recycled. The inner list gets a fixed-size horizontal layout and a snap helper,
            // and the carousel adapter keeps a reference to this feed adapter.
            bigItemViewHolder.setIsRecyclable(false);
            ProductCarouselAdapter productCarouselAdapter = (ProductCarouselAdapter) obj;
            productCarouselAdapter.feedAdapter = this;
            bigItemViewHolder.bigItemList.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false));
            bigItemViewHolder.bigItemList.setHasFixedSize(true);
            new GravityPagerSnapHelper().attachToRecyclerView(bigItemViewHolder.bigItemList);
            bigItemViewHolder.bigItemList.setAdapter(productCarouselAdapter);
        } else if (obj instanceof EmptyModel) {
            LottieViewHolder lottieViewHolder = (LottieViewHolder) viewHolder;
            lottieViewHolder.animation.setAnimation(this.context.getString(R.string.lottie_blue_doggy));
            // Each EmptyModel bind starts where the previous one left off: 0, 0.25, 0.5, 0.75,
            // 1.0, then back to 0. Quarter steps are exact in binary floating point, so the
            // equality test with 1.0f matches.
            lottieViewHolder.animation.setProgress(this.progressStep);
            lottieViewHolder.animation.playAnimation();
            float step = this.progressStep;
            if (step == 1.0f) {
                this.progressStep = 0.0f;
            } else {
                this.progressStep = step + 0.25f;
            }
        } else if (obj instanceof OrderLineItem) {
            OrderCardViewHolder orderCardViewHolder = (OrderCardViewHolder) viewHolder;
            OrderLineItem orderLineItem = (OrderLineItem) obj;
            // The holder keeps the item for its own use. The status model is built from the
            // package order and from whether a pickup store is set, and
            // getShipping().getShipping() must be non-null.
            orderCardViewHolder.orderLineItem = orderLineItem;
            if (orderLineItem != null) {
                String image = orderLineItem.getImage();
                ImageView productImage = orderCardViewHolder.productImage;
                Context holderContext = orderCardViewHolder.context;
                AppUtils.loadImage(image, productImage);
                BannerModel orderStatus = AppUtils.buildOrderStatusModel(orderCardViewHolder.orderLineItem.getPackageOrderModel(), orderCardViewHolder.orderLineItem.getShipping().getShipping().getPickupStore() == null ? false : true, Boolean.TRUE);
                int statusImage = orderStatus.getImage();
                orderCardViewHolder.statusIcon.setImageResource(statusImage);
                int color = holderContext.getResources().getColor(orderStatus.getColor().intValue());
                orderCardViewHolder.statusText.setTextColor(color);
                orderCardViewHolder.statusText.setText(orderStatus.getStatusCopy());
                orderCardViewHolder.firstCopy.setText("");
                orderCardViewHolder.secondCopy.setText("");
                orderCardViewHolder.thirdCopy.setText("");
                // Exactly one of the three copy slots gets the status copy, chosen by the status
                // image; for example, the second tracking bar fills only the second slot. An
                // unlisted image leaves all three empty.
                switch (orderStatus.getImage()) {
                    case R.drawable.tracking_bar_home_1:
                        orderCardViewHolder.firstCopy.setText(orderStatus.getCopy());
                        return;
                    case R.drawable.tracking_bar_home_2:
                        orderCardViewHolder.secondCopy.setText(orderStatus.getCopy());
                        return;
                    case R.drawable.tracking_bar_home_3:
                        orderCardViewHolder.thirdCopy.setText(orderStatus.getCopy());
                        return;
                    default:
                        return;
                }
            }
        } else if (obj instanceof ProductWrapper) {
            ((ProductViewHolder) viewHolder).bind(this.context, ((ProductWrapper) obj).getProduct(), this.listener, this.favoriteListener, null, false);
        } else if (obj instanceof BannerCounterModel) {
            ((CountdownBannerViewHolder) viewHolder).bind(this.context, (BannerCounterModel) obj, this.listener, this);
        } else if (obj instanceof ResourceImageModel) {
            ((CmsBannerViewHolder) viewHolder).bind((ResourceImageModel) obj, this.listener);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates into the parent without attaching, as RecyclerView requires.
        Context parentContext = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(parentContext);
        // 0 and 1 are handled before the switch. Code 3, and any code the switch does not list,
        // falls through to the rectangular legal banner at the end.
        if (viewType != 0) {
            if (viewType == 1) {
                return new CarouselViewHolder(inflater.inflate(R.layout.mod_list_banner_carousel_small_gca_container, viewGroup, false));
            }
            switch (viewType) {
                case 4:
                    return new CmsLegalBannerViewHolder(parentContext, inflater.inflate(R.layout.mod_list_banner_usp_gca_container, viewGroup, false));
                case 5:
                    return new DoubleItemViewHolder(inflater.inflate(R.layout.mod_list_category_item_gca_container, viewGroup, false));
                case 6:
                    return new TripleItemViewHolder(inflater.inflate(R.layout.mod_list_category_item_small_gca_container, viewGroup, false));
                // Codes 7 and 19 both use the empty-item holder, with different layouts.
                case 7:
                    return new EmptyItemViewHolder(inflater.inflate(R.layout.mod_list_empty_item, viewGroup, false));
                case 8:
                    return new MenuContentViewHolder(inflater.inflate(R.layout.mod_list_menu_gca_container, viewGroup, false));
                case 9:
                    return new MainProductDealViewHolder(inflater.inflate(R.layout.mod_list_product_deals_item_gca_container, viewGroup, false));
                case 10:
                    // searchMode, displayMode, category and couponInfo are read when
                    // the holder is created, not when it is bound. Changing them later does not
                    // affect holders that already exist.
                    return new ProductCardViewHolder(inflater.inflate(R.layout.mod_list_product_small_item_new, viewGroup, false), this.searchMode, this.displayMode, this.category, this.couponInfo);
                case 11:
                    return new ProductTitleViewHolder(inflater.inflate(R.layout.mod_list_title_product_item, viewGroup, false));
                case 12:
                    return new BigItemViewHolder(inflater.inflate(R.layout.mod_big_item_carousel, viewGroup, false));
                case 13:
                    return new MainProductViewHolder(inflater.inflate(R.layout.mod_list_product_cta_item_gca_container, viewGroup, false));
                case 14:
                    // searchMode and displayMode are read at creation here too, so later changes
                    // affect only new holders.
                    return new ProductSmallHolder(inflater.inflate(R.layout.mod_list_product_small_item_gca_container, viewGroup, false), this.searchMode, this.displayMode);
                case 15:
                    return new ListTitleViewHolder(inflater.inflate(R.layout.mod_list_title_item, viewGroup, false));
                case 16:
                    return new LottieViewHolder(inflater.inflate(R.layout.mod_bottom_animation, viewGroup, false));
                case 17:
                    return new EmptyViewHolder(inflater.inflate(R.layout.mod_progress, viewGroup, false));
                case 18:
                    return new OrderCardViewHolder(parentContext, inflater.inflate(R.layout.mod_card_order_home, viewGroup, false));
                case 19:
                    return new EmptyItemViewHolder(inflater.inflate(R.layout.mod_list_empty_space_item, viewGroup, false));
                case 20:
                    return new ProductViewHolder(inflater.inflate(R.layout.mod_list_cta_personalized, viewGroup, false));
                case 21:
                    return new CountdownBannerViewHolder(inflater.inflate(R.layout.mod_banner_counter, viewGroup, false));
                case 22:
                    return new CmsBannerViewHolder(inflater.inflate(R.layout.mod_list_banner_claims_book, viewGroup, false));
                case 23:
                    return new DailyCardViewHolder(inflater.inflate(R.layout.mod_banner_daily_checkin, viewGroup, false));
                case 24:
                    return new AdBannerViewHolder(inflater.inflate(R.layout.mod_ad_banner, viewGroup, false));
            }
        } else {
            return new BannerCarouselViewHolder(inflater.inflate(R.layout.mod_list_banner_carousel_gca_container, viewGroup, false));
        }
        // Reached for code 3 and any unlisted code; it builds the same holder class as code 4 with
        // the rectangular layout.
        return new CmsLegalBannerViewHolder(parentContext, inflater.inflate(R.layout.mod_list_banner_rect_gca_container, viewGroup, false));
    }

    /**
     * Does nothing for a null layout or object. Otherwise it first resets the icon and label to
     * the not-added state, then, for each of the three known item types, calls
     * addProductToCartWithCard on the listener with the SKU and that type's original or previous
     * price, and reports the SKU as removed through favoriteListener. listener must be a
     * BaseFragment and favoriteListener must be set. An object of any other class is only reset.
     */
    public final void bindFavorite(Context context, LinearLayout linearLayout, Object obj) {
        if (linearLayout != null && obj != null) {
            ImageView imageView = linearLayout.findViewById(R.id.ivFavImage);
            imageView.setImageResource(R.drawable.ic_fav_off_fill_gray);
            TextView favLabel = linearLayout.findViewById(R.id.tvFavNumber);
            favLabel.setText(context.getString(R.string.label_add));
            if (obj instanceof ProductRecommendationItem) {
                ProductRecommendationItem productRecommendationItem = (ProductRecommendationItem) obj;
                ((BaseFragment) this.listener).addProductToCartWithCard(productRecommendationItem.getSku(), productRecommendationItem.getOriginalPrice(), null, null, null);
                this.favoriteListener.onChanged(productRecommendationItem.getSku(), false);
            } else if (obj instanceof ProductSummary) {
                ProductSummary productSummary = (ProductSummary) obj;
                ((BaseFragment) this.listener).addProductToCartWithCard(productSummary.getSKU(), productSummary.getPreviousPrice(), null, null, null);
                this.favoriteListener.onChanged(productSummary.getSKU(), false);
            } else if (obj instanceof RecommendationItem) {
                RecommendationItem recommendationItem = (RecommendationItem) obj;
                ((BaseFragment) this.listener).addProductToCartWithCard(recommendationItem.getSku(), recommendationItem.getOriginalPrice(), null, null, null);
                this.favoriteListener.onChanged(recommendationItem.getSku(), false);
            }
        }
    }

    /**
     * Drops the row at position from the feed, as an expired countdown banner asks; NO_POSITION
     * (an unbound holder) changes nothing.
     */
    @Override
    public void removeItem(int position) {
        if (position != RecyclerView.NO_POSITION) {
            // With an int argument this is List.remove(int), which removes by index, so items must
            // be a mutable list. Removing before notifying keeps getItemCount in step with the
            // removal RecyclerView is told about.
            this.items.remove(position);
            notifyItemRemoved(position);
        }
    }
}
