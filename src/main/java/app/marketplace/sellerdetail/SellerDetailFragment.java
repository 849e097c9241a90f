/*
 * Shows a full-screen dialog with the seller details for one marketplace product: seller name,
 * rating, prices, discount, promotional points, delivery time and up to four badge rows.
 * onCreateView only inflates the layout, and onStart fills every view. onStart first reads
 * showDeliveryTime from the arguments and takes the product from the public field or, failing
 * that, the memory cache. It then loads the CMS badge texts, fills the toolbar and price views,
 * and passes the product and texts to loadGalnevikDifferential for the badge rows. Because the
 * filling happens in onStart, it runs again on every start against the same product field. The
 * remaining lifecycle overrides only call super, and getTheme supplies the dialog style.
 */
package app.marketplace.sellerdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.galnevik.android.R;
import com.galnevik.android.model.entities.MarketplaceChildModel;

import java.util.HashMap;

import app.toolbar.ToolbarHelper;
import ui.clicks.AttributeUtils;
import app.config.FragmentArgs;
import app.di.AppUtils2;
import app.di.ColorRole;
import app.di.MemoryCacheManager;
import app.di.NavigationIcon;
import app.di.ProductBadgeController;
import app.modal.FragmentClickListener;

/**
 * Fragmento de información del vendedor
 *
 */
public class SellerDetailFragment extends androidx.fragment.app.DialogFragment {

    /**
     * Shared state between the caller and onStart. A caller may set it before showing the dialog;
     * if it is still null at onStart it is filled from the memory cache, and after that later
     * starts reuse it.
     */
    public MarketplaceChildModel product;
    /**
     * Boxed flag that stays null until onStart reads it from the arguments; it gates the
     * delivery-time row.
     */
    public Boolean showDeliveryTime;
    public static final int DEFAULT_FLAGS = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself;
        // nothing is populated here, since that is left to onStart.
        return inflater.inflate(R.layout.nd_fragment_master_sku_detail, container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();

        // showDeliveryTime stays null when there are no arguments, and the delivery-time check
        // below unboxes it, so a missing Bundle dismisses and returns from this method.
        if (getArguments() != null) {
            // getBoolean returns the false default when the key is absent, so after this branch
            // the flag is never null.
            showDeliveryTime = getArguments().getBoolean(FragmentArgs.SHOW_DELIVERY_TIME, false);
        } else {
            dismiss();
            return;
        }

        if (product == null) {

            // When the caller did not set product before showing the fragment, it is read from the
            // memory cache under "MarketPlaceChildrenKey"; if that also yields null, dismiss()
            // is called and the method returns before product is dereferenced below.
            product = (MarketplaceChildModel) MemoryCacheManager.getInstance().get("MarketPlaceChildrenKey", -1, new ProductTypeToken().getType());
            if (product == null){
                dismiss();
                return;
            }
        }

        // Raw map of CMS texts keyed by names such as "DifferentialRefurbishedKey"; it is only
        // read later, as the badge descriptions in loadGalnevikDifferential.
        HashMap mapTextBadge = ProductBadgeController.loadCmsTexts();

        // The view inflated in onCreateView already exists by onStart, so getView() finds the
        // toolbar in it.
        Toolbar toolbar = (Toolbar) getView().findViewById(R.id.tbHeader);
        // The right icon is set to GONE so it gives up its space, while the alert container is set
        // to INVISIBLE so it keeps its space in the header layout.
        toolbar.findViewById(R.id.ivHeaderGeneralRightIcon).setVisibility(View.GONE);
        toolbar.findViewById(R.id.llHeaderGeneralAlertContainer).setVisibility(View.INVISIBLE);

        ToolbarHelper.styleNavigationIcon(NavigationIcon.BACK, ColorRole.GRAY_600, toolbar);

        toolbar.setNavigationOnClickListener(new FragmentClickListener(this, 10));

        String label_galnevikName = getContext().getString(R.string.label_galnevik_upper);
        String sellerName;

        // Only a seller whose type equals "merchant" shows its own name, and an empty name falls
        // back to label_marketplaceSeller; no seller, a null type or any other type shows
        // label_galnevik_upper. For example, type "merchant" with name "" shows the
        // marketplace-seller label.
        if (product.getSeller() != null && product.getSeller().getType() != null && product.getSeller().getType().equals("merchant")) {
            sellerName = product.getSeller().getName().equals("") ? getContext().getString(R.string.label_marketplaceSeller) : product.getSeller().getName();
        } else {
            sellerName = label_galnevikName;
        }

        ((TextView) toolbar.findViewById(R.id.tvHeaderGeneralTitle)).setMaxLines(1);
        ((TextView) toolbar.findViewById(R.id.tvHeaderGeneralTitle)).setEllipsize(TextUtils.TruncateAt.END);
        ((TextView) toolbar.findViewById(R.id.tvHeaderGeneralTitle)).setText(getContext().getString(R.string.label_sellerDetails));

        ((TextView) getView().findViewById(R.id.tvSellerName)).setText(sellerName);

        // A product with no seller, or a rating of 0 or less, shows an empty text rather than
        // "0".
        if (product.getSeller() != null && product.getSeller().getRating() != null && product.getSeller().getRating() > 0) {
            ((TextView) getView().findViewById(R.id.tvSellerRatingAverage)).setText(String.valueOf(product.getSeller().getRating()));
        } else {
            ((TextView) getView().findViewById(R.id.tvSellerRatingAverage)).setText("");
        }


        TextView tvProductPrice = ((TextView) getView().findViewById(R.id.tvProductPrice));
        tvProductPrice.setText(AppUtils2.formatPrice(product.getPrice()));

        TextView tvProductPromoPrice = ((TextView) getView().findViewById(R.id.tvProductPromoPrice));
        // The promotional price is computed once and reused both for showPromotionalPrice and for
        // applyPriceColors, so the shown price and its colouring agree.
        Double promotionalPrice = AttributeUtils.getPromotionalPrice(product.getPromotionalPrices());

        AttributeUtils.showPromotionalPrice((TextView) getView().findViewById(R.id.tvProductPromoPrice), promotionalPrice);

        LinearLayout llDiscount = ((LinearLayout) getView().findViewById(R.id.llDiscount));
        // The discount row starts hidden, and only setDiscountLabelsSimple can fill it. That call
        // needs a positive percentage and an original price above the current one; for example 100
        // against 80 qualifies. intValue truncates the percentage, so 15.7 becomes 15.
        llDiscount.setVisibility(View.GONE);
        if (product.getPercentageOff() > 0
                && product.getOriginalPrice() > product.getPrice()) {

            AppUtils2.setDiscountLabelsSimple(getContext(), llDiscount, product.getPercentageOff().intValue(), product.getOriginalPrice());
        }

        TextView tvProductPromoPoints = ((TextView) getView().findViewById(R.id.tvProductPromoPoints));
        // intValue drops any fraction of the points value before showPromoPoints receives it.
        int promotionalPoints = AttributeUtils.getPromotionalPoints(product.getPromotionalPoints()).intValue();
        AttributeUtils.showPromoPoints(tvProductPromoPoints, promotionalPoints, getContext());

        AppUtils2.applyPriceColors(getContext(), tvProductPrice, tvProductPromoPrice,
                promotionalPrice,
                null);

        //Delivery time
        getView().findViewById(R.id.tvProductDeliveryTime).setVisibility(View.GONE);

        // The row stays GONE from the line above unless the delivery time is above zero and the
        // argument flag is true; a null delivery time is checked first, so it is never unboxed.
        if (product.getDeliveryTime() != null
                && product.getDeliveryTime().intValue() > 0
                && showDeliveryTime) {

            // A delivery time of exactly 1 uses the singular string. Any other positive value,
            // such as 3, is passed to the format string as the boxed value.
            if (product.getDeliveryTime().intValue() == 1) {
                ((TextView) getView().findViewById(R.id.tvProductDeliveryTime)).setText(getString(R.string.label_estimatedDeliveryTimeOneDay));
            } else {
                ((TextView) getView().findViewById(R.id.tvProductDeliveryTime)).setText(String.format(getString(R.string.label_estimatedDeliveryTimeFormat), product.getDeliveryTime()));
            }

            // This visibility is what the following title line reads: a visible delivery row gives
            // label_priceAndShipment, otherwise the title is label_price.
            getView().findViewById(R.id.tvProductDeliveryTime).setVisibility(View.VISIBLE);
        }

        ((TextView) getView().findViewById(R.id.tvPriceAndShipmentTitle)).setText(getString(getView().findViewById(R.id.tvProductDeliveryTime).getVisibility() == View.VISIBLE ? R.string.label_priceAndShipment : R.string.label_price));

        // The raw map is passed where HashMap<String, String> is expected, as an unchecked
        // conversion.
        loadGalnevikDifferential(product, getView().findViewById(R.id.llDifferentialsContainer), mapTextBadge);
    }

    /**
     * carga de información de diferenciadores
     */
    private void loadGalnevikDifferential(@Nullable MarketplaceChildModel productModel, @Nullable
            View differentialsContainer, HashMap<String, String> mapTextBadge) {

        // The four row lookups run before the try, so an exception from them is not caught by the
        // catch below.
        LinearLayout llDifferentialContainer1 = (LinearLayout) differentialsContainer.findViewById(R.id.llDifferentialContainer1);
        LinearLayout llDifferentialContainer2 = (LinearLayout) differentialsContainer.findViewById(R.id.llDifferentialContainer2);
        LinearLayout llDifferentialContainer3 = (LinearLayout) differentialsContainer.findViewById(R.id.llDifferentialContainer3);
        LinearLayout llDifferentialContainer4 = (LinearLayout) differentialsContainer.findViewById(R.id.llDifferentialContainer4);

        // An exception in any step leaves the method through the catch, so every row after the
        // failing step keeps the GONE set just below.
        try {


            // All four rows are hidden first, so a row is shown only when its own condition holds
            // on this pass, and rows left over from an earlier onStart are reset.
            llDifferentialContainer1.setVisibility(View.GONE);
            llDifferentialContainer2.setVisibility(View.GONE);
            llDifferentialContainer3.setVisibility(View.GONE);
            llDifferentialContainer4.setVisibility(View.GONE);

            String differentialRefurbishedCmsText = productModel.getConditionTypeNote();

            // For row 1, the description is the product's condition note unless that note is
            // empty; then the CMS text under DifferentialRefurbishedKey is used, or "" when that
            // key is absent.
            if (productModel.isRefurbished()) {
                ((ImageView) llDifferentialContainer1.findViewById(R.id.ivDifferentialIcon1)).setImageResource(R.drawable.ic_refurbished_on_40);
                ((TextView) llDifferentialContainer1.findViewById(R.id.tvDifferentialTitle1)).setText(getString(R.string.label_differential_refurbishedDetail));

                AppUtils2.setHtmlText((TextView) llDifferentialContainer1.findViewById(R.id.tvDifferentialDescription1), differentialRefurbishedCmsText.isEmpty() ? (mapTextBadge.get("DifferentialRefurbishedKey") != null ? mapTextBadge.get("DifferentialRefurbishedKey") : "") : differentialRefurbishedCmsText);
                llDifferentialContainer1.setVisibility(View.VISIBLE);
            }

            // For row 2, the plus level takes precedence over free shipping. Level 1 uses
            // nd_ic_plus_40 and label_differential_plusDetail, and any higher level, such as 2,
            // uses the 48 icon and label. Level 0 or below falls through to the free-shipping
            // check.
            if (productModel.getGalnevikPlusLevel().intValue() > 0) {
                int iconResource = productModel.getGalnevikPlusLevel().intValue() == 1 ? R.drawable.nd_ic_plus_40 : R.drawable.nd_ic_plus_48_40;
                ((ImageView) llDifferentialContainer2.findViewById(R.id.ivDifferentialIcon2)).setImageResource(iconResource);

                String label = productModel.getGalnevikPlusLevel().intValue() == 1 ? getString(R.string.label_differential_plusDetail) :
                        getString(R.string.label_differential_plus_48Detail);

                ((TextView) llDifferentialContainer2.findViewById(R.id.tvDifferentialTitle2)).setText(label);

                AppUtils2.setHtmlText((TextView) llDifferentialContainer2.findViewById(R.id.tvDifferentialDescription2), mapTextBadge.get("DifferentialGalnevikPlusKey") != null ? mapTextBadge.get("DifferentialGalnevikPlusKey") : "");
                llDifferentialContainer2.setVisibility(View.VISIBLE);
            } else if (productModel.getHasFreeShipping()) {
                ((ImageView) llDifferentialContainer2.findViewById(R.id.ivDifferentialIcon2)).setImageResource(R.drawable.nd_ic_free_shipping_40);
                ((TextView) llDifferentialContainer2.findViewById(R.id.tvDifferentialTitle2)).setText(getString(R.string.label_differential_freeShippingDetail));

                AppUtils2.setHtmlText((TextView) llDifferentialContainer2.findViewById(R.id.tvDifferentialDescription2), mapTextBadge.get("DifferentialFreeShippingKey") != null ? mapTextBadge.get("DifferentialFreeShippingKey") : "");
                llDifferentialContainer2.setVisibility(View.VISIBLE);
            }

            // For row 3, an imported product takes precedence. Otherwise the fulfillment label is
            // compared case-insensitively against the two fixed phrases.
            if (productModel.getImported()) {

                ((ImageView) llDifferentialContainer3.findViewById(R.id.ivDifferentialIcon3)).setImageResource(R.drawable.ic_international_40);
                ((TextView) llDifferentialContainer3.findViewById(R.id.tvDifferentialTitle3)).setText(getString(R.string.label_differential_internationalDetail));

                AppUtils2.setHtmlText((TextView) llDifferentialContainer3.findViewById(R.id.tvDifferentialDescription3), mapTextBadge.get("DifferentialInternationalKey") != null ? mapTextBadge.get("DifferentialInternationalKey") : "");
                llDifferentialContainer3.setVisibility(View.VISIBLE);
            } else if (productModel.getFulfillmentLabel().equalsIgnoreCase("Enviado por Galnevik y Vendido por:") ||
                    productModel.getFulfillmentLabel().equalsIgnoreCase("Enviado y Vendido por Galnevik")) {

                ((ImageView) llDifferentialContainer3.findViewById(R.id.ivDifferentialIcon3)).setImageResource(R.drawable.nd_ic_fullfill_40);
                ((TextView) llDifferentialContainer3.findViewById(R.id.tvDifferentialTitle3)).setText(getString(R.string.label_differential_fullFillment_by_galnevikDetail));

                AppUtils2.setHtmlText((TextView) llDifferentialContainer3.findViewById(R.id.tvDifferentialDescription3), mapTextBadge.get("DifferentialFullFillmentByGalnevikKey") != null ? mapTextBadge.get("DifferentialFullFillmentByGalnevikKey") : "");
                llDifferentialContainer3.setVisibility(View.VISIBLE);
            }

            // A null warranty is treated as "", so the emptiness checks below cannot fail on null.
            String warranty = productModel.getWarranty() != null ? productModel.getWarranty() : "";

            // Row 4 is shown only for a non-empty warranty.
            if (!warranty.isEmpty()) {

                ((ImageView) llDifferentialContainer4.findViewById(R.id.ivDifferentialIcon4)).setImageResource(R.drawable.nd_ic_garantia_40);

                if (warranty.isEmpty()) {
                    ((TextView) llDifferentialContainer4.findViewById(R.id.tvDifferentialTitle4)).setText(String.format(getString(R.string.label_differential_warrantyFormatDetail), ""));
                    AppUtils2.setHtmlText((TextView) llDifferentialContainer4.findViewById(R.id.tvDifferentialDescription4), mapTextBadge.get("DifferentialWarrantyKey") != null ? mapTextBadge.get("DifferentialWarrantyKey") : "");
                } else {
                    ((TextView) llDifferentialContainer4.findViewById(R.id.tvDifferentialTitle4)).setText(getString(R.string.label_differential_warranty));
                    // The warranty text itself becomes the description and is rendered as HTML,
                    // with the fixed label_differential_warranty as the title.
                    AppUtils2.setHtmlText((TextView) llDifferentialContainer4.findViewById(R.id.tvDifferentialDescription4), warranty);
                }
                llDifferentialContainer4.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {

            ex.getLocalizedMessage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // System.gc only suggests a collection, and the runtime is free to ignore it.
        System.gc();
    }

    @Override
    public int getTheme() {
        // DialogFragment applies this style when it creates its dialog, which gives the FullDialog
        // appearance.
        return R.style.FullDialog;
    }

}
