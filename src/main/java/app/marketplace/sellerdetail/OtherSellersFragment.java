/*
 * Full-screen dialog that compares the other sellers of a product. On start it reads display flags
 * and the selected SKU from its arguments and loads the seller list from the memory cache if none
 * was set. It orders sellers new first, then refurbished, lifts the seller matching the selected
 * SKU into a header card, and shows the rest in a recycler view with sticky section headers. The
 * header card and the adapter share one selection: adapter.selectedPosition of -1 means the header
 * seller is chosen. getSkuAt turns that position into the SKU that the cart, buy and click-and-buy
 * buttons send to the parent product detail fragment. Cart results arrive over EventBus only
 * between onStart and onStop.
 */
package app.marketplace.sellerdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.fragments.categories.ProductDetailsFragment;
import com.galnevik.android.views.BaseActivity;
import com.galnevik.android.model.entities.CampaignVoucherModel;
import com.galnevik.android.model.entities.MarketplaceChildModel;

import app.adapters2.ListItemMarker;
import app.adapters2.SkuComparedAdapter;
import app.config.FragmentArgs;
import app.di.AppUtils;
import app.di.AppUtils2;
import app.di.ColorRole;
import app.di.MemoryCacheManager;
import app.di.NavigationIcon;
import app.di.ProductBadgeController;
import app.di.StickyHeaderDecoration;
import app.events.GoToCartEvent;
import app.events.SourceTextEvent;
import app.modal.FragmentClickListener;
import app.tileoverlay.MultiTypeHolder;
import app.ui.enums.SnackbarType;
import ui.clicks.AttributeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.toolbar.ToolbarHelper;

public class OtherSellersFragment extends DialogFragment implements View.OnClickListener, ListItemMarker {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Display order: new sellers first, then refurbished ones, with the header seller removed when
     * its SKU matched. Adapter positions index into this list.
     */
    public ArrayList<MarketplaceChildModel> sellers;
    public View currentProductContainer;
    public RecyclerView recyclerView;
    public View headerView;
    public View snackBarContainer;
    public FrameLayout stickyContainer;

    public SkuComparedAdapter adapter;
    //marketplace
    public List<MarketplaceChildModel> marketplaceChildren;
    /**
     * Seller shown in the header card. getSkuAt(-1) returns its SKU.
     */
    public MarketplaceChildModel selectedProduct;
    public String sellerName = "";

    /**
     * SKU from the arguments that picks which seller goes into the header card.
     */
    public String selectedSku;



    public Boolean showDeliveryTime;
    /**
     * Decides whether the sticky bar shows the click-and-buy row or the buy-now row.
     */
    public Boolean clickAndBuyEnabled = false;

    /**
     * Kept on the fragment so that a later onStart does not add a second decoration to the
     * recycler view.
     */
    public StickyHeaderDecoration stickyHeaderDecoration;

    /**
     * Adapter index of the first refurbished seller, or -1 when there is none. It is moved back
     * one row when the selected seller removed from the list was new.
     */
    public int refurbishedPosition = -1;


    public OtherSellersFragment() {
        // Required empty public constructor
    }


    @Override
    public final int getTheme() {
        return R.style.FullDialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.nd_fragment_master_sku, container, false);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        System.gc();
    }



    @Override
    public final void onStart() {
        super.onStart();

        // Registration happens before the argument and cache checks, so the subscriber methods
        // below receive events from the start. onStop always unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Without arguments the dialog is dismissed and nothing else is set up.
        if (getArguments() == null) {
            dismiss();
            return;
        } else {
            sellerName = getArguments().getString(FragmentArgs.SELLER_NAME, "");
            showDeliveryTime = getArguments().getBoolean(FragmentArgs.SHOW_DELIVERY_TIME, false);
            clickAndBuyEnabled = getArguments().getBoolean(FragmentArgs.CLICK_AND_BUY_ENABLED, false);
            selectedSku = getArguments().getString(FragmentArgs.SELECTED_SKU, "");
        }

        // A list already set on the field is used as it is. Otherwise it is fetched from the
        // memory cache under a fixed key, with -1 passed through unchanged.
        if (marketplaceChildren == null) {
            MemoryCacheManager memoryCacheManager = MemoryCacheManager.getInstance();
            // The type token's getType supplies the full generic list type that the cache lookup
            // is given.
            java.lang.reflect.Type productModelList = new ProductListTypeToken().getType();

            marketplaceChildren = (List<MarketplaceChildModel>) memoryCacheManager.get(
                    "MarketPlaceChildrensKey",
                    -1,
                    productModelList
            );

            if (marketplaceChildren == null) {
                // If nothing is cached the dialog is closed and the rest of the method is skipped.
                dismiss();
                return;
            }
        }

        // The header becomes a single-line title with an ellipsis and no right icon. The alert
        // container is made INVISIBLE rather than GONE, so it still takes up its space.
        headerView = getView().findViewById(R.id.headerProductDetailMoreInfo);
        headerView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.gray_50));
        headerView.findViewById(R.id.ivHeaderGeneralRightIcon).setVisibility(View.GONE);
        headerView.findViewById(R.id.llHeaderGeneralAlertContainer).setVisibility(View.INVISIBLE);
        ((TextView) headerView.findViewById(R.id.tvHeaderGeneralTitle)).setMaxLines(1);
        ((TextView) headerView.findViewById(R.id.tvHeaderGeneralTitle)).setEllipsize(TextUtils.TruncateAt.END);
        ((TextView) headerView.findViewById(R.id.tvHeaderGeneralTitle)).setText(getContext().getString(R.string.label_otherSellers2));
        Toolbar toolbar = getView().findViewById(R.id.tbHeader);
        ToolbarHelper.styleNavigationIcon(NavigationIcon.BACK, ColorRole.GRAY_600, toolbar);
        toolbar.setNavigationOnClickListener(new FragmentClickListener(this, 11));


        //Order Sellers by condition
        ArrayList<MarketplaceChildModel> newSellers = new ArrayList<MarketplaceChildModel>();
        ArrayList<MarketplaceChildModel> refurbishedSellers = new ArrayList<MarketplaceChildModel>();

        // Splitting keeps each group in the order it came from the cache.
        for (MarketplaceChildModel productModel : marketplaceChildren) {
            if (productModel.isRefurbished()) {
                refurbishedSellers.add(productModel);
            } else {
                newSellers.add(productModel);
            }
        }


        // For example, a cached order of R1, N1, R2, N2 (R refurbished, N new) becomes N1, N2, R1,
        // R2.
        sellers = new ArrayList<>();
        sellers.addAll(newSellers);
        sellers.addAll(refurbishedSellers);

        // Both condition icons are first hidden and stripped of their listener. Each one comes
        // back only when its group has at least one seller.
        getView().findViewById(R.id.ivIconNew).setOnClickListener(null);
        getView().findViewById(R.id.ivIconNew).setVisibility(View.GONE);
        getView().findViewById(R.id.ivIconRefurbished).setOnClickListener(null);
        getView().findViewById(R.id.ivIconRefurbished).setVisibility(View.GONE);

        if (newSellers.size() != 0) {
            getView().findViewById(R.id.ivIconNew).setOnClickListener(this);
            getView().findViewById(R.id.ivIconNew).setVisibility(View.VISIBLE);
        }

        if (refurbishedSellers.size() != 0) {
            getView().findViewById(R.id.ivIconRefurbished).setOnClickListener(this);
            getView().findViewById(R.id.ivIconRefurbished).setVisibility(View.VISIBLE);
            // Index where refurbished rows start. With 3 new and 2 refurbished sellers it is 5 - 2
            // = 3.
            refurbishedPosition = sellers.size() - refurbishedSellers.size();
        }



        // An empty seller list skips all of the header card, list and sticky-bar setup below.
        if (marketplaceChildren != null && marketplaceChildren.size() > 0) {
            // The first seller in display order is the default header seller. If no SKU equals
            // selectedSku, that seller is not removed and appears both in the header and in the
            // list.
            MarketplaceChildModel productSelected = sellers.get(0);
            String skuSelected = selectedSku;
            for(MarketplaceChildModel seller:marketplaceChildren){
                if(seller.getSku().equals(skuSelected)){
                    productSelected = seller;
                    sellers.remove(productSelected);
                    // Taking a new seller out of the list shifts the refurbished rows up by one.
                    // For example, 3 new and 2 refurbished give 3; removing a new seller gives 2,
                    // while removing a refurbished seller leaves 3.
                    if (refurbishedPosition != -1 && !productSelected.isRefurbished()) {
                        refurbishedPosition--;
                    }
                    break;
                }
            }
            selectedProduct = productSelected;
            currentProductContainer = getView().findViewById(R.id.itemCurrentProductContainer);
            ((TextView) currentProductContainer.findViewById(R.id.tvListRatingProductItemSeller)).setText(sellerName == null ? "" : sellerName);
            // A missing seller, or a null or zero rating, leaves the stars text empty instead of showing "0".
            if(selectedProduct.getSeller() != null && selectedProduct.getSeller().getRating() != null && selectedProduct.getSeller().getRating() > 0) {
                ((TextView) currentProductContainer.findViewById(R.id.tvListRatingProductItemStars)).setText(
                        String.valueOf(selectedProduct.getSeller().getRating())
                );
            } else {
                ((TextView) currentProductContainer.findViewById(R.id.tvListRatingProductItemStars)).setText("");
            }

            TextView tvProductPrice = currentProductContainer.findViewById(R.id.tvProductPrice);
            String formattedPrice = AppUtils2.formatPrice(selectedProduct.getPrice());
            tvProductPrice.setText(formattedPrice == null ? "" : formattedPrice);

            TextView tvProductPromoPrice = currentProductContainer.findViewById(R.id.tvProductPromoPrice);
            // This promotional price is also used further down to choose the price colors.
            var promoPrice = AttributeUtils.getPromotionalPrice(selectedProduct.getPromotionalPrices());
            AttributeUtils.showPromotionalPrice(tvProductPromoPrice, promoPrice);
            var llDiscountBadge = currentProductContainer.findViewById(R.id.llDiscount);
            // The discount badge starts hidden. It is filled only when the percentage is positive
            // and the original price is above the current price.
            llDiscountBadge.setVisibility(View.GONE);

            if (selectedProduct.getPercentageOff() > 0 && selectedProduct.getOriginalPrice() > selectedProduct.getPrice()) {
                AppUtils2.setDiscountLabelsSimple(
                        getContext(),
                        (LinearLayout) llDiscountBadge,
                        selectedProduct.getPercentageOff().intValue(),
                        selectedProduct.getOriginalPrice()
                );
            }

            TextView tvProductPricePerUnit = currentProductContainer.findViewById(R.id.tvProductPricePerUnit);
            String pricePerUnitMessage = selectedProduct.getConsumableUnitPriceMessage() != null
                    ? selectedProduct.getConsumableUnitPriceMessage()
                    : "";

            tvProductPricePerUnit.setText(pricePerUnitMessage);
            // The per-unit price line collapses when the product has no message for it.
            tvProductPricePerUnit.setVisibility(pricePerUnitMessage.isEmpty() ? View.GONE : View.VISIBLE);

            int promoPoints = AttributeUtils.getPromotionalPoints(selectedProduct.getPromotionalPoints()).intValue();
            TextView tvProductPromoPoints = currentProductContainer.findViewById(R.id.tvProductPromoPoints);
            // Promotional points are read from the product's list, converted to an int and
            // displayed by the helper.
            AttributeUtils.showPromoPoints(tvProductPromoPoints, promoPoints, getContext());

            AppUtils2.applyPriceColors(getContext(), tvProductPrice, tvProductPromoPrice, promoPrice, null);

            // The delivery line stays hidden unless showDeliveryTime is set and the delivery time
            // is positive. A value of 1 uses the one-day string, and any larger value fills the
            // format string, so 3 becomes that format with 3.
            currentProductContainer.findViewById(R.id.tvProductDeliveryTime).setVisibility(View.GONE);
            if (selectedProduct.getDeliveryTime() != null && selectedProduct.getDeliveryTime() > 0 && showDeliveryTime) {
                if (selectedProduct.getDeliveryTime() == 1) {
                    ((TextView) currentProductContainer.findViewById(R.id.tvProductDeliveryTime)).setText(
                            getString(R.string.label_estimatedDeliveryTimeOneDay)
                    );
                } else {
                    ((TextView) currentProductContainer.findViewById(R.id.tvProductDeliveryTime)).setText(
                            String.format(
                                    getString(R.string.label_estimatedDeliveryTimeFormat),
                                    selectedProduct.getDeliveryTime()
                            )
                    );
                }
                currentProductContainer.findViewById(R.id.tvProductDeliveryTime).setVisibility(View.VISIBLE);
            }

            ((TextView) currentProductContainer.findViewById(R.id.tvListRatingProductItemReviewsCount)).setText(
                    String.format(
                            getString(R.string.label_reviewsFormat),
                            selectedProduct.getSeller() != null ? selectedProduct.getSeller().getReviewsQuantity() : 0
                    )
            );

            currentProductContainer.findViewById(R.id.llProductCouponContainer).setVisibility(View.GONE);
            // emptyView is hidden while a voucher is shown and made visible when the product has
            // no voucher.
            getView().findViewById(R.id.emptyView).setVisibility(View.GONE);

            // When the product has a campaign voucher, its description is shown in the card. A
            // snackbar built from that same text appears and the code is copied to the clipboard,
            // all as soon as the dialog starts.
            if (selectedProduct.getCampaignVoucher() != null) {
                CampaignVoucherModel coupon = selectedProduct.getCampaignVoucher();
                ((TextView) currentProductContainer.findViewById(R.id.tvCouponDescription)).setText(
                        String.format(
                                getString(R.string.label_campaingVoucher),
                                coupon.getDiscountPercentage(),
                                coupon.getCode()
                        )
                );

                currentProductContainer.findViewById(R.id.llProductCouponContainer).setVisibility(View.VISIBLE);

                AppUtils.showSnackbarSimple(
                        getContext(),
                        SnackbarType.SNACKBAR_COPIED_INFO,
                        getView().findViewById(R.id.clSnackBarContainer),
                        String.format(
                                getString(R.string.label_snackBar_couponFormat),
                                ((TextView) currentProductContainer.findViewById(R.id.tvCouponDescription)).getText().toString()
                        ),
                        5000
                );

                // A null voucher code copies an empty string.
                AppUtils2.copyToClipboard(
                        getContext(),
                        selectedProduct.getCampaignVoucher().getCode() != null
                                ? selectedProduct.getCampaignVoucher().getCode()
                                : ""
                );
            } else {
                getView().findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
            }

            // Tapping the header card selects the header seller again, as handled in onClick.
            currentProductContainer.findViewById(R.id.llProductSelectedContainer).setOnClickListener(this);

            ViewGroup badgesContainer = getView().findViewById(R.id.llTagsContainer);
            ProductBadgeController badgeController = new ProductBadgeController(badgesContainer);
            badgeController.updateBadges(selectedProduct);

            recyclerView = (RecyclerView) getView().findViewById(R.id.rvMarketplaceChildren);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The decoration and adapter are created only on the first start. Later starts reuse
            // the same instances.
            if (stickyHeaderDecoration == null) {
                final int sectionHeaderHeight = getResources().getDimensionPixelSize(R.dimen.sticky_bar_header_height);
                stickyHeaderDecoration = new StickyHeaderDecoration(sectionHeaderHeight, new MultiTypeHolder(26, this, sellers));
                recyclerView.addItemDecoration(stickyHeaderDecoration);
            }
            if (adapter == null) {
                adapter = new SkuComparedAdapter(sellers, showDeliveryTime, this);
            }
            recyclerView.setAdapter(adapter);

            if (refurbishedSellers.size() != 0) {
                // The refurbished section header is added only when there are refurbished sellers.
                // While scrolling, the icon of the section at the top of the list is highlighted.
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView list, int dx, int dy) {
                        // For example, with refurbishedPosition 2, a first visible row of 2 or
                        // more highlights the refurbished icon. Rows 0 and 1 highlight the new
                        // icon.
                        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
                        updateConditionIcons(first >= refurbishedPosition);
                    }
                });
            }

            snackBarContainer = getView().findViewById(R.id.clSnackBarContainer);

            stickyContainer = getView().findViewById(R.id.flStickyProductContainer);


            stickyContainer.findViewById(R.id.ivAddToCart).setOnClickListener(this);

            stickyContainer.findViewById(R.id.btnBuy).setOnClickListener(this);
            stickyContainer.findViewById(R.id.btnClickAndBuy).setOnClickListener(this);
            // Exactly one of the click-and-buy and buy-now rows is visible, depending on
            // clickAndBuyEnabled.
            stickyContainer.findViewById(R.id.rlClickAndBuy).setVisibility(clickAndBuyEnabled ? View.VISIBLE : View.GONE);
            stickyContainer.findViewById(R.id.rlBuyNow).setVisibility(clickAndBuyEnabled ? View.GONE : View.VISIBLE);

            // A list selection kept in the adapter from an earlier start marks the header as not
            // selected. A value of -1 marks the header as selected.
            if (adapter.selectedPosition != -1) {
                updateSelectedSellerState(false);
            } else {
                updateSelectedSellerState(true);
            }
        }
    }

    /**
     * Returns the SKU for an adapter position. -1 maps to the SKU of the seller in the header
     * card, and any other value indexes the reordered list.
     */
    public final String getSkuAt(int index) {
        String result = "";
        // Any index other than -1 must lie inside sellers, or get throws.
        if (index == -1) {
            result = selectedProduct.getSku();
        } else {
            result = sellers.get(index).getSku();
        }

        return result;
    }

    /**
     * Switches the header card between the selected text with a filled radio icon and the select
     * prompt with an empty one. It changes only the header, so callers must keep
     * adapter.selectedPosition in step.
     */
    public final void updateSelectedSellerState(boolean isOriginalSelected) {
        if (isOriginalSelected) {
            ((TextView) currentProductContainer.findViewById(R.id.llProductSelectedContainer)
                    .findViewById(R.id.tvProductSelectedStateText)).setText(
                    getString(R.string.label_selectedSeller)
            );
            ((ImageView) currentProductContainer.findViewById(R.id.llProductSelectedContainer)
                    .findViewById(R.id.ivProductSelectedStateIcon)).setImageResource(
                    R.drawable.nd_ic_radio_button_filled
            );
        } else {
            ((TextView) currentProductContainer.findViewById(R.id.llProductSelectedContainer)
                    .findViewById(R.id.tvProductSelectedStateText)).setText(
                    getString(R.string.label_selectSeller)
            );
            ((ImageView) currentProductContainer.findViewById(R.id.llProductSelectedContainer)
                    .findViewById(R.id.ivProductSelectedStateIcon)).setImageResource(
                    R.drawable.nd_ic_radio_button_empty
            );
        }
    }

    /**
     * Shows cart results posted on EventBus in the dialog's snackbar container, using the event's
     * own snackbar type and text. The handler runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddToCartResult(SourceTextEvent sourceTextEvent) {
        AppUtils.showSnackbarSimple(getContext(), sourceTextEvent.source, snackBarContainer, sourceTextEvent.text, 5000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoToCartEvent(GoToCartEvent anEvent) {
        // Only a visible dialog asks the activity to open tab 1. The cast requires the host
        // activity to be a BaseActivity.
        if (this.isVisible())
            ((BaseActivity) getActivity()).openTab(1);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Matches the registration in onStart, so events posted while the dialog is stopped are
        // not received.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.llProductSelectedContainer:
                // Clearing the list selection to -1 and redrawing every row moves the selection
                // back to the header seller.
                adapter.selectedPosition = -1;
                adapter.notifyDataSetChanged();
                updateSelectedSellerState(true);
                break;
            case R.id.ivIconNew:
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(DEFAULT_INDEX, 0);
                updateConditionIcons(false);
                break;
            case R.id.ivIconRefurbished:
                // Scrolls so the first refurbished row is at the top. The refurbished icon is
                // highlighted either way.
                if (refurbishedPosition != -1)
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(refurbishedPosition, 0);
                updateConditionIcons(true);
                break;
            case R.id.ivAddToCart:
                // All three purchase buttons resolve the selected SKU through getSkuAt and act
                // only when the parent is a ProductDetailsFragment; otherwise the click does
                // nothing. The flag passed to addToCartIfInStock is false for add to cart and true
                // for buy.
                if (adapter != null && getParentFragment() instanceof ProductDetailsFragment) {
                    ((ProductDetailsFragment) getParentFragment()).addToCartIfInStock(getSkuAt(adapter.selectedPosition), false);
                }
                break;
            case R.id.btnBuy:
                if (adapter != null && getParentFragment() instanceof ProductDetailsFragment) {
                    ((ProductDetailsFragment) getParentFragment()).addToCartIfInStock(getSkuAt(adapter.selectedPosition), true);
                }
                break;
            case R.id.btnClickAndBuy:
                if (adapter != null && getParentFragment() instanceof ProductDetailsFragment) {
                    ((ProductDetailsFragment) getParentFragment()).placeClickAndBuy(getSkuAt(adapter.selectedPosition));
                }
                break;

        }
    }

    /**
     * Highlights one condition icon and dims the other. true highlights refurbished, false
     * highlights new.
     */
    public final void updateConditionIcons(boolean refurbished) {
        if (refurbished) {
            ((ImageView) getView().findViewById(R.id.ivIconRefurbished)).setImageResource(R.drawable.ic_refurbished_on_40);
            ((ImageView) getView().findViewById(R.id.ivIconNew)).setImageResource(R.drawable.nd_ic_new_off_40);
        } else {
            ((ImageView) getView().findViewById(R.id.ivIconRefurbished)).setImageResource(R.drawable.ic_refurbished_off_40);
            ((ImageView) getView().findViewById(R.id.ivIconNew)).setImageResource(R.drawable.nd_ic_new_on_40);
        }
    }

}
