/*
 * Shows a list of coupons in a RecyclerView with two row kinds: special-event coupons become image
 * banners, and every other coupon becomes a swipeable coupon card. getItemViewType and
 * onBindViewHolder test the discount type in the same way, so the holder built by
 * onCreateViewHolder always matches the cast made during binding. Card rows are colored, unlocked
 * for swiping and filled with dates and amounts depending on whether the coupon is active and not
 * yet expired. Banner holders receive couponListener and card holders receive refundListener.
 */
package app.adapters2;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CouponViewHolder;
import app.adapters.MarkdownBannerViewHolder;
import app.di.AppUtils;
import app.di.AppUtils2;

import callbacks.SimpleCallback;

import com.galnevik.android.R;
import com.galnevik.android.model.customer.CouponResponseModel;
import com.galnevik.android.utils.ND_SwipeRevealLayout;

import androidx.core.content.ContextCompat;

import java.util.List;

import listeners.ActionResultListener;

public final class CouponAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Discount types are always compared with equalsIgnoreCase, so values such as "SpecialEvent"
     * or "MONEY" match these constants too.
     */
    private static final String DISCOUNT_TYPE_PERCENT = "percent";
    private static final String DISCOUNT_TYPE_MONEY = "money";
    private static final String DISCOUNT_TYPE_FIXED = "fixed";
    private static final String DISCOUNT_TYPE_EVENT = "specialEvent";

    /**
     * The caller's list is kept by reference, so changes made to it appear only after the caller
     * notifies the adapter.
     */
    public final List<CouponResponseModel> items;
    /**
     * Assigned to every banner holder during binding.
     */
    public final SimpleCallback couponListener;

    /**
     * Assigned to every card holder during binding.
     */
    public final ActionResultListener refundListener;

    /**
     * Set from the parent each time a holder is created, so it stays null until the first holder
     * exists.
     */
    public Context context;

    public CouponAdapter(
            List<CouponResponseModel> items,
            SimpleCallback couponListener,
            ActionResultListener refundListener) {
        this.items = items;
        this.couponListener = couponListener;
        this.refundListener = refundListener;
    }

    /**
     * Returns 1 for special-event coupons and 0 for all others. A null discount type throws
     * NullPointerException here.
     */
    @Override
    public final int getItemViewType(int position) {
        return items.get(position).getDiscountType().equalsIgnoreCase(DISCOUNT_TYPE_EVENT)
                ? 1
                : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Any view type other than 1 gets the swipe card layout, which matches the 0 that
        // getItemViewType returns.
        if (viewType != 1) {
            View view = inflater.inflate(R.layout.nd_my_coupon_swipe_item, parent, false);
            return new CouponViewHolder(context, view);
        } else {
            View view = inflater.inflate(R.layout.mod_card_coupon_special_event, parent, false);
            return new MarkdownBannerViewHolder(view);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CouponResponseModel coupon = items.get(position);

        // This is the same test as in getItemViewType, so the casts below match the holder created
        // for this position.
        if (coupon.getDiscountType().equalsIgnoreCase(DISCOUNT_TYPE_EVENT)) {
            MarkdownBannerViewHolder bannerViewHolder =
                    (MarkdownBannerViewHolder) viewHolder;

            bannerViewHolder.coupon = coupon;
            bannerViewHolder.listener = couponListener;
            ImageView bannerImage = bannerViewHolder.mainImage;
            // Center-crop scaling fills the banner image view before the image is loaded into it.
            bannerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            AppUtils.loadImage(bannerViewHolder.coupon.getSimpleFMSCouponResponseModel().getImage().getSrc(), bannerImage);
            String legalUrl = bannerViewHolder.coupon.getSimpleFMSCouponResponseModel().getLegalUrl();
            // A null legal URL counts as empty, so the legal container is shown only for a
            // non-empty URL.
            boolean empty = (legalUrl == null ? "" : legalUrl).isEmpty();
            View legalView = bannerViewHolder.markdownContainer;
            if (empty) {
                legalView.setVisibility(View.GONE);
            } else {
                legalView.setVisibility(View.VISIBLE);
            }
            bannerViewHolder.cardContainer.setVisibility(View.VISIBLE);
        } else {
            CouponViewHolder couponViewHolder = (CouponViewHolder) viewHolder;
            couponViewHolder.coupon = coupon;
            couponViewHolder.listener = refundListener;
            // Every text view starts hidden, and the branches below make visible only the views
            // they fill, so no value from an earlier coupon is left showing.
            TextView orderNumberText = couponViewHolder.orderNumber;
            orderNumberText.setVisibility(View.INVISIBLE);
            TextView validUntilText = couponViewHolder.expirationDate;
            validUntilText.setVisibility(View.INVISIBLE);
            TextView expiredText = couponViewHolder.invalidExpirationDate;
            expiredText.setVisibility(View.INVISIBLE);
            TextView refundText = couponViewHolder.refundButton;
            refundText.setVisibility(View.INVISIBLE);
            TextView originalAmountText = couponViewHolder.originalValue;
            originalAmountText.setVisibility(View.INVISIBLE);
            TextView amountText = couponViewHolder.currentValue;
            amountText.setVisibility(View.INVISIBLE);
            // Marks the holder as not recyclable, so RecyclerView does not hand these views to
            // another position.
            couponViewHolder.setIsRecyclable(false);
            boolean active = couponViewHolder.coupon.getActive();
            ImageView couponIcon = couponViewHolder.couponImage;
            View couponBackground = couponViewHolder.couponContainer;
            TextView codeText = couponViewHolder.couponCode;
            ND_SwipeRevealLayout swipeLayout = couponViewHolder.swipeLayout;
            Context holderContext = couponViewHolder.context;
            // Only an active coupon whose valid-until date is still in the future gets the blue
            // style, an unlocked swipe and the visible valid-until text.
            if (active && AppUtils.isFutureDate(couponViewHolder.coupon.getValidUntil())) {
                swipeLayout.setLockDrag(false);
                couponBackground.setBackgroundColor(ContextCompat.getColor(holderContext, R.color.blue_700));
                couponIcon.setImageResource(R.drawable.nd_ic_60_coupon_white);
                codeText.setTextColor(ContextCompat.getColor(holderContext, R.color.white));
                orderNumberText.setTextColor(ContextCompat.getColor(holderContext, R.color.white));
                validUntilText.setTextColor(ContextCompat.getColor(holderContext, R.color.white));
                // The valid-until date is shown as dd/MM/yyyy.
                validUntilText.setText(String.format(holderContext.getString(R.string.label_couponValidFormat),
                        formatValidUntil(couponViewHolder.coupon.getValidUntil())));
                validUntilText.setVisibility(View.VISIBLE);
                originalAmountText.setTextColor(ContextCompat.getColor(holderContext, R.color.white));
                amountText.setTextColor(ContextCompat.getColor(holderContext, R.color.white));
                // The refund link appears only when the coupon asks for it. Otherwise swiping is
                // locked again, so the row cannot be dragged open.
                if (couponViewHolder.coupon.getShowRequestRefund()) {
                    refundText.setTextColor(ContextCompat.getColor(holderContext, R.color.white));
                    // The OR keeps the existing paint flags and adds underlining.
                    refundText.setPaintFlags(refundText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    refundText.setVisibility(View.VISIBLE);
                    refundText.setText(holderContext.getString(R.string.label_couponRefound));
                } else {
                    swipeLayout.setLockDrag(true);
                }
            } else {
                // Inactive or expired coupons always get a locked swipe and gray colors.
                swipeLayout.setLockDrag(true);
                couponBackground.setBackgroundColor(ContextCompat.getColor(holderContext, R.color.gray_300));
                couponIcon.setImageResource(R.drawable.nd_ic_60_coupon_gray);
                codeText.setTextColor(ContextCompat.getColor(holderContext, R.color.gray_400));
                orderNumberText.setTextColor(ContextCompat.getColor(holderContext, R.color.gray_400));
                originalAmountText.setTextColor(ContextCompat.getColor(holderContext, R.color.gray_400));
                amountText.setTextColor(ContextCompat.getColor(holderContext, R.color.gray_400));
                // The expiry line appears only for a date that is not in the future, so an
                // inactive coupon that has not expired shows no date at all.
                if (!AppUtils.isFutureDate(couponViewHolder.coupon.getValidUntil())) {
                    expiredText.setText(String.format(holderContext.getString(R.string.label_couponExpiredFormat),
                            formatValidUntil(couponViewHolder.coupon.getValidUntil())));
                    expiredText.setVisibility(View.VISIBLE);
                }
                expiredText.setTextColor(ContextCompat.getColor(holderContext, R.color.gray_400));
            }
            codeText.setText(couponViewHolder.coupon.getCode());
            // Percent coupons show a percentage, money and fixed coupons show currency, and any
            // other type leaves the amount hidden.
            if (!couponViewHolder.coupon.getDiscountType().equalsIgnoreCase(DISCOUNT_TYPE_MONEY)
                    && !couponViewHolder.coupon.getDiscountType().equalsIgnoreCase(DISCOUNT_TYPE_FIXED)) {
                if (couponViewHolder.coupon.getDiscountType().equalsIgnoreCase(DISCOUNT_TYPE_PERCENT)) {
                    // intValue drops any fraction, so a discount of 12.9 percent is passed to the
                    // format as 12.
                    amountText.setText(String.format(holderContext.getString(R.string.label_percentageFormat),
                            Integer.valueOf(couponViewHolder.coupon.getDiscountPercentage().intValue())));
                    amountText.setVisibility(View.VISIBLE);
                }
            } else if (couponViewHolder.coupon.getAmount().equals(couponViewHolder.coupon.getAmountAvailable())) {
                amountText.setText(AppUtils.formatCurrency(couponViewHolder.coupon.getAmount().doubleValue(), true));
                amountText.setVisibility(View.VISIBLE);
            } else if (Double.compare(couponViewHolder.coupon.getAmount(), couponViewHolder.coupon.getAmountAvailable()) > 0) {
                if (couponViewHolder.coupon.getAmountAvailable().doubleValue() == 0.0) {
                    amountText.setText(AppUtils.formatCurrency(couponViewHolder.coupon.getAmount().doubleValue(), true));
                    amountText.setVisibility(View.VISIBLE);
                } else {
                    amountText.setText(AppUtils.formatCurrency(couponViewHolder.coupon.getAmountAvailable().doubleValue(), true));
                    originalAmountText.setText(AppUtils.formatCurrency(couponViewHolder.coupon.getAmount().doubleValue(), true));
                    amountText.setVisibility(View.VISIBLE);
                    originalAmountText.setVisibility(View.VISIBLE);
                }
            }
            // The order number line appears only for refundable automatic vouchers.
            if (couponViewHolder.coupon.getRefundableAutomaticVoucher()) {
                orderNumberText.setText(String.format(holderContext.getString(R.string.label_orderNumberFormat),
                        couponViewHolder.coupon.getOrderNumber()));
                orderNumberText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /** The coupon's yyyy/MM/dd date as dd/MM/yyyy; a value that does not parse is shown as given. */
    private static String formatValidUntil(java.util.Date validUntil) {
        // Any exception from the formatter falls back to the Date's own string form.
        // String.valueOf turns a null date into "null".
        try {
            return AppUtils2.formatDate("dd/MM/yyyy", validUntil);
        } catch (Exception e) {
            return String.valueOf(validUntil);
        }
    }
}
