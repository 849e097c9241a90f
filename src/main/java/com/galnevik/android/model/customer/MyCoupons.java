package com.galnevik.android.model.customer;

import android.content.Context;

import app.adapters2.CouponAdapter;
import app.adapters2.RefundMethodAdapter;

import callbacks.SimpleCallback;

import com.galnevik.android.model.RetrofitClient;
import com.galnevik.android.model.cms.SlugRequest;

import listeners.ActionResultListener;
import interfaces.MyCouponsViewModelInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * This class is in charge of obtaining all the coupons associated to an user.
 */
public final class MyCoupons {

    public static final String TAG = "s1";

    private Context context;
    private List<CouponResponseModel> couponResponseModels;
    private CouponAdapter myCouponsAdapter;
    private RefundMethodAdapter spinnerValuesAdapter;
    private MyCouponsViewModelInterface myCouponsViewModelInterface;
    private SimpleCallback homeItemInterface;
    private ActionResultListener couponListInterface;
    private boolean showInactiveCoupons = false;

    public MyCoupons(Context context, MyCouponsViewModelInterface myCouponsViewModelInterface, SimpleCallback homeItemInterface, ActionResultListener couponListInterface) {
        this.couponResponseModels = new ArrayList<>();
        this.context = context;
        this.myCouponsViewModelInterface = myCouponsViewModelInterface;
        this.homeItemInterface = homeItemInterface;
        this.couponListInterface = couponListInterface;
    }

    /**
     * Retrieves the coupon promotion for special events.
     */
    private void getSimpleFMSCoupon() {
        SlugRequest slugRequest = new SlugRequest("coupon-my_account");
        RetrofitClient.sharedInstance().getCmsAPIService().getSimpleImageCMS(slugRequest).enqueue(new SpecialEventCouponCallback(this));
    }

    /**
     * Checks whether the given date is still in the future.
     *
     * @param date Receives the date of the coupon
     * @return Returns true if the date is after the current time
     */

    private boolean isValidCoupon(Date date) {
        // The coupon counts as valid only while its expiry is strictly after this moment, so a
        // coupon expiring exactly now is treated as inactive.
        Date currentDate = new Date(System.currentTimeMillis());
        if (date.after(currentDate)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reorder coupon based on status.
     * Puts in the full list first the active coupons, then the special event coupons,
     * then (if requested) the inactive coupons.
     *
     * @return Returns a list of coupons in order
     */
    private List<CouponResponseModel> orderCoupons() {
        List<CouponResponseModel> orderedCoupons = new ArrayList<>();
        List<CouponResponseModel> unclassifiedCoupons = new ArrayList<>();
        List<CouponResponseModel> activeCoupons = new ArrayList<>();
        List<CouponResponseModel> specialCoupons = new ArrayList<>();
        List<CouponResponseModel> inactiveCoupons = new ArrayList<>();

        // Reads the current couponResponseModels, so it must run after a callback has stored the
        // fetched list; a null list from cleanCouponResponseModels would throw here.
        for (CouponResponseModel couponResponse : couponResponseModels) {
            // Check if it is a special coupon for events
            if (couponResponse.getDiscountType().equalsIgnoreCase("specialEvent")) {
                specialCoupons.add(couponResponse);
            } else {
                if (!couponResponse.getDiscountType().isEmpty()) {
                    unclassifiedCoupons.add(couponResponse);
                }
            }
        }

        // Order active coupons depending on status and valid date
        for (CouponResponseModel couponResponse : unclassifiedCoupons) {
            if (couponResponse.getActive() && isValidCoupon(couponResponse.getValidUntil())) {
                activeCoupons.add(couponResponse);
            } else {
                inactiveCoupons.add(couponResponse);
            }
        }

        // Active coupons are sorted ascending and inactive ones descending by validity, as
        // ValidUntilComparator decides for each flag.
        sortList(activeCoupons, true);
        sortList(inactiveCoupons, false);
        orderedCoupons.addAll(activeCoupons);
        orderedCoupons.addAll(specialCoupons);

        // Inactive coupons are sorted even when they will not be shown.
        if (showInactiveCoupons) {
            orderedCoupons.addAll(inactiveCoupons);
        }

        return orderedCoupons;
    }

    /**
     * This method sets up the refund method adapter
     */
    private void setUpAdapter(RefundInformationModel refundInfo) {
        // A null refund info or an empty method list still builds an adapter, just with no items.
        ArrayList<Object> itemList = new ArrayList<>();
        if (refundInfo != null) {
            if (refundInfo.getRefundMethods().size() > 0) {
                for (RefundMethod refundMethodModel : refundInfo.getRefundMethods()) {
                    itemList.add(refundMethodModel);
                }
            }
        }

        spinnerValuesAdapter = new RefundMethodAdapter(context, itemList);
    }

    /**
     * Retrieves the refund information required for a user's coupon
     */
    public void getCouponRefundInformation(CouponResponseModel couponResponseModel) {
        RetrofitClient.sharedInstance().getCustomerAPIService().getCouponRefundInformation(couponResponseModel.getOrderNumber(), couponResponseModel.getCode()).enqueue(new CouponResponseCallback(this));
    }

    /**
     * Retrieves the list of coupons associated to a customer, ordered using orderCoupons
     */
    public void getMyCoupons(boolean filter) {
        // The flag is stored before the request so that the ordering done when the response
        // arrives uses it.
        showInactiveCoupons = filter;
        // Resets the list so that results from an earlier load are not mixed with the new
        // response.
        couponResponseModels = new ArrayList<>();
        RetrofitClient.sharedInstance().getCustomerAPIService().getCoupons().enqueue(new CouponListCallback(this));
    }

    // Accessors used by the request callbacks
    public static ActionResultListener accessCouponListInterface(MyCoupons myCoupons) {
        return myCoupons.couponListInterface;
    }

    public static List<CouponResponseModel> accessCouponResponseModels(MyCoupons myCoupons) {
        return myCoupons.couponResponseModels;
    }

    public static SimpleCallback accessHomeItemInterface(MyCoupons myCoupons) {
        return myCoupons.homeItemInterface;
    }

    public static MyCouponsViewModelInterface accessMyCouponsViewModelInterface(MyCoupons myCoupons) {
        return myCoupons.myCouponsViewModelInterface;
    }

    public static void setCouponResponseModelsOf(MyCoupons myCoupons, List<CouponResponseModel> couponResponseModels) {
        myCoupons.couponResponseModels = couponResponseModels;
    }

    public static void setMyCouponsAdapterOf(MyCoupons myCoupons, CouponAdapter myCouponsAdapter) {
        myCoupons.myCouponsAdapter = myCouponsAdapter;
    }

    public static void callGetSimpleFMSCoupon(MyCoupons myCoupons) {
        myCoupons.getSimpleFMSCoupon();
    }

    public static List<CouponResponseModel> callOrderCoupons(MyCoupons myCoupons) {
        return myCoupons.orderCoupons();
    }

    public static void callSetUpAdapter(MyCoupons myCoupons, RefundInformationModel refundInfo) {
        myCoupons.setUpAdapter(refundInfo);
    }

    /**
     * Clears the coupon list
     */
    public void cleanCouponResponseModels() {
        // After this, any call that iterates the list, such as orderCoupons, throws until a new
        // list is set.
        couponResponseModels = null;
    }

    /**
     * Sorts the list according to descending or ascending validity
     */
    private void sortList(List<CouponResponseModel> list, boolean isAscending) {
        Collections.sort(list, new ValidUntilComparator(this, isAscending));
    }

    /**
     * Return the user's coupon responses
     */
    public List<CouponResponseModel> getCouponResponseModels() {
        return couponResponseModels;
    }

    /**
     * Returns the adapter for the account coupons
     */
    public CouponAdapter getMyCouponsAdapter() {
        return myCouponsAdapter;
    }

    /*
    This method returns the adapter to show in a spinner the refund methods of a coupon
    */
    public RefundMethodAdapter getSpinnerValuesAdapter() {
        return spinnerValuesAdapter;
    }

    /**
     * This method refreshes the coupons list
     *
     * @param filter State for flag to show/hide all/inactive coupons
     */
    public void refreshCoupons(boolean filter) {
        getMyCoupons(filter);
    }

}
