package com.galnevik.android.views;

import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.galnevik.android.R;

import app.bottomsheet.ModalHelper;
import app.ui.enums.ScreenName;
import app.ui3.ProductDetailHiltActivity;
import app.ui3.ProductSwitchMaps;
import logging.ErrorLogger;

/**
 * The product detail screen, shown as a bottom sheet over the previous screen: dragging the sheet
 * down closes the activity (the sheet callback is ModalHelper's product detail kind).
 */
public class ProductDetailActivity extends ProductDetailHiltActivity {
    /** Set by the sheet callback: true once the user has dragged the sheet far enough down to close it. */
    public boolean closedByUser = false;
    public BottomSheetBehavior sheetBehavior;
    public final ModalHelper sheetCallback = new ModalHelper(18, this);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View sheet = findViewById(R.id.productDetailSheet);
        if (sheet != null) {
            sheetBehavior = new BottomSheetBehavior();
            ((CoordinatorLayout.LayoutParams) sheet.getLayoutParams()).setBehavior(sheetBehavior);
            sheetBehavior.setHideable(true);
            sheetBehavior.setSkipCollapsed(true);
            sheetBehavior.addBottomSheetCallback(sheetCallback);
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * The product's own screens (reviews, seller rating, click and buy, gallery, size guide) open in
     * this activity's graph; every other screen goes the base way.
     */
    @Override
    public void navigateTo(Bundle bundle, ScreenName screenName) {
        int destinationId;
        switch (ProductSwitchMaps.$SwitchMap$screens$ScreenType[screenName.ordinal()]) {
            case 2:
                destinationId = R.id.productReviews;
                break;
            case 3:
                destinationId = R.id.sellerRatingMain;
                break;
            case 4:
                destinationId = R.id.clickAndBuyFragment;
                break;
            case 5:
                destinationId = R.id.imagesGallery;
                break;
            case 6:
                destinationId = R.id.chartSizesShoeGuide;
                break;
            default:
                super.navigateTo(bundle, screenName);
                return;
        }
        try {
            this.navController.navigate(destinationId, bundle, null);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public void onResponse(String url, boolean isDeepLink) {
    }

    @Override
    public void onDismiss() {
        onCartUpdated();
    }
}
