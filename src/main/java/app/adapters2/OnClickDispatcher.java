/*
 * Acts as one click listener for many unrelated screens, choosing its action from the integer kind
 * given at construction. Each kind casts target and argument to the types that handler expects.
 * The handlers cover banner legal pages, postponing an order review, picking a seller offer,
 * installment sheets, opening a product, copying a refund coupon, removing a checkout item,
 * snackbar actions, navigation and opening the store listing. No state is kept between clicks. If
 * target or argument does not have the runtime type its kind expects, the cast throws
 * ClassCastException when the view is tapped, not when the listener is built.
 */
package app.adapters2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.weldevex.dyapi.DYApi;
import com.galnevik.android.R;
import com.galnevik.android.fragments.checkout.CheckoutMainFragment;
import com.galnevik.android.fragments.myaccount.MyOrderDetailFragment;
import com.galnevik.android.model.cms.CellList;
import com.galnevik.android.model.cms.LandingCell;
import com.galnevik.android.model.cms.ProductRecommendationItem;
import com.galnevik.android.model.customer.OrderLineItem;
import com.galnevik.android.model.customer.PaypalAccount;
import com.galnevik.android.model.customer.myorders.CustomerOrderReview;
import com.galnevik.android.model.entities.CampaignVoucherModel;
import com.galnevik.android.model.entities.MarketplaceChildModel;
import com.galnevik.android.model.order.InstallmentOptionModel;
import com.galnevik.android.model.order.ProductOrderItemModel;
import com.galnevik.android.views.BaseActivity;
import com.galnevik.android.views.MainActivity;

import app.adapters.CreditCardViewHolder;
import app.adapters.OrderViewHolder;
import app.adapters.ProductOfferViewHolder;
import app.adapters.RewardsPaymentViewHolder;
import app.banner.BannerCounterModel;
import app.callbacks.OrderDetailCallback;
import app.checkout.dialogs.InstallmentsBottomSheet;
import app.di.AppUtils;
import app.di.AppUtils2;
import app.di.NavigationEvent;
import app.events.ObjectEvent;
import app.marketplace.sellerdetail.OtherSellersFragment;
import app.modal.BaseFragment;
import app.ui.enums.SnackbarType;
import callbacks.SimpleCallback;
import callbacks.ProductListener;
import app.payment.model.StoredCard;

import java.util.List;

public final class OnClickDispatcher implements View.OnClickListener {

    /**
     * Selects the handler in onClick. Values 0 to 13 have their own cases, and any other value
     * falls into the default store-listing branch.
     */
    public final int kind;

    /**
     * Object the action works on, such as an adapter, view holder, fragment callback, snackbar or
     * activity. Its runtime type must match what the chosen kind casts to.
     */
    public final Object target;

    /**
     * Extra data for the action, such as a landing cell, view holder, payment model, URL string or
     * navigation event. Its type depends on kind.
     */
    public final Object argument;

    public OnClickDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        String emptyString = "";
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0: {
                BannerPagerAdapter bannerPagerAdapter = (BannerPagerAdapter) target;
                LandingCell landingCell = (LandingCell) argument;
                // Takes the legal URL from the tapped cell. The adapter's callback must be a
                // BaseFragment, which loads the static content.
                String legalUrl = landingCell.getLegalUrl();
                ((BaseFragment) bannerPagerAdapter.callback).requestStaticContent(legalUrl);
                return;
            }
            case 1: {
                OrderReviewAdapter orderReviewAdapter = (OrderReviewAdapter) target;
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) argument;
                // Reads the holder's adapter position at click time instead of a position bound
                // earlier. After earlier rows are removed, the tap still postpones the review the
                // user sees.
                int adapterPosition = viewHolder.getAdapterPosition();
                CustomerOrderReview review = (CustomerOrderReview) orderReviewAdapter.items.get(adapterPosition);
                AppUtils.saveReviewPostponed(review.getOrderNumber(), review.getDatePurchase());
                // The position is read again for removal. The review is saved as postponed before
                // its row leaves the list.
                orderReviewAdapter.removeItem(viewHolder.getAdapterPosition());
                return;
            }
            case 2: {
                SkuComparedAdapter skuComparedAdapter = (SkuComparedAdapter) target;
                RecyclerView.ViewHolder viewHolder = (ProductOfferViewHolder) argument;
                int adapterPosition = viewHolder.getAdapterPosition();
                OtherSellersFragment fragment = (OtherSellersFragment) skuComparedAdapter.listener;
                // Works on the adapter currently attached to the fragment's list, not on the one
                // stored in target. It sets the tapped row as selected and redraws every row, so
                // the previous row's radio button clears.
                SkuComparedAdapter adapter = (SkuComparedAdapter) fragment.recyclerView.getAdapter();
                adapter.selectedPosition = adapterPosition;
                adapter.notifyDataSetChanged();
                // Relies on fragment.sellers being in the same order as the adapter's rows,
                // because the same index is used for both.
                CampaignVoucherModel campaignVoucher = fragment.sellers.get(adapterPosition).getCampaignVoucher();
                if (campaignVoucher != null) {
                    Context context = fragment.getContext();
                    SnackbarType snackbarType = SnackbarType.SNACKBAR_COPIED_INFO;
                    View snackBarContainer = fragment.getView().findViewById(R.id.clSnackBarContainer);
                    String couponFormat = fragment.getString(R.string.label_snackBar_couponFormat);
                    Object[] formatArgs = new Object[1];
                    String voucherText = String.format(fragment.getString(R.string.label_campaingVoucher),
                            campaignVoucher.getDiscountPercentage(), campaignVoucher.getCode());
                    // A null voucher text becomes an empty string before it is inserted into the
                    // coupon snackbar format.
                    formatArgs[0] = voucherText == null ? "" : voucherText;
                    AppUtils.showSnackbarSimple(context, snackbarType, snackBarContainer, String.format(couponFormat, formatArgs), 5000);
                    Context clipboardContext = fragment.getContext();
                    String code = campaignVoucher.getCode();
                    // A null voucher code is copied as an empty string. The sheet is dismissed
                    // below whether or not a voucher exists.
                    AppUtils2.copyToClipboard(clipboardContext, code != null ? code : emptyString);
                }
                fragment.dismiss();
                return;
            }
            case 3: {
                SimpleCallback callback = (SimpleCallback) argument;
                BannerPagerAdapter bannerPagerAdapter = (BannerPagerAdapter) target;
                String legalPageUrl = bannerPagerAdapter.legalText;
                // Used through the two-argument constructor. A null legal text from the adapter is
                // requested as an empty URL.
                String url = legalPageUrl != null ? legalPageUrl : emptyString;
                ((BaseFragment) callback).requestStaticContent(url);
                return;
            }
            case 4: {
                BannerCounterModel bannerCounterModel = (BannerCounterModel) target;
                SimpleCallback callback = (SimpleCallback) argument;
                // Records the smart-object click before following the banner's deep link.
                DYApi.getInstance().trackSmartObjectClick(bannerCounterModel.getSmartObjectId());
                AppUtils.handleDeepLink(callback, bannerCounterModel.getBannerUrl(), false, false);
                return;
            }
            case 5: {
                CellList cellList = (CellList) target;
                Context context = (Context) argument;
                // Opens only the first item's href in a custom tab. An empty items list makes
                // get(0) throw IndexOutOfBoundsException.
                AppUtils2.openUrlInCustomTab(context, -1, cellList.getItems().get(0).getHref());
                return;
            }
            case 6: {
                CreditCardViewHolder creditCardViewHolder = (CreditCardViewHolder) target;
                PaypalAccount paypalAccount = (PaypalAccount) argument;
                List<InstallmentOptionModel> installmentOptionsModelList = paypalAccount.getInstallmentOptionsModelList();
                InstallmentsBottomSheet bottomSheet = new InstallmentsBottomSheet();
                // Starts the sheet scrolled to the option the card holder already has selected.
                bottomSheet.scrollPosition = creditCardViewHolder.selectedPosition;
                (bottomSheet.adapter = new InstallmentAdapter(installmentOptionsModelList,
                        creditCardViewHolder.context, creditCardViewHolder.cardSelector)).selection = bottomSheet;
                bottomSheet.show(creditCardViewHolder.fragmentManager, "Installments");
                return;
            }
            case 7: {
                SimpleCallback callback = (SimpleCallback) target;
                ProductRecommendationItem item = (ProductRecommendationItem) argument;
                String slug = item.getSlug();
                String sku = item.getSku();
                Fragment fragment = (BaseFragment) callback;
                // getActivity is null once the fragment is detached. In that case the tap does
                // nothing.
                if (fragment.getActivity() != null) {
                    // The bundle carries an empty title, the item's slug under the SKU key, and
                    // the fixed origin "home screen".
                    android.os.Bundle bundle = new android.os.Bundle();
                    bundle.putString("title", "");
                    bundle.putString(app.config.ProductBundleKeys.SKU, slug);
                    bundle.putString("origin", "home screen");
                    ((BaseActivity) fragment.getActivity()).openProductDetail(bundle);
                }
                return;
            }
            case 8: {
                OrderViewHolder orderViewHolder = (OrderViewHolder) target;
                String url = (String) argument;
                AppUtils2.openUrlInCustomTab(orderViewHolder.context, -1, url);
                return;
            }
            case 9: {
                OrderDetailCallback orderDetailCallback = (OrderDetailCallback) target;
                OrderLineItem orderLineItem = (OrderLineItem) argument;
                // Copies the refund coupon code of this order line through the order detail
                // fragment.
                String code = orderLineItem.getRefundCouponsOrderModel().getCode();
                ((MyOrderDetailFragment) orderDetailCallback).copyCouponCode(code);
                return;
            }
            case 10: {
                RewardsPaymentViewHolder rewardsPaymentViewHolder = (RewardsPaymentViewHolder) target;
                StoredCard storedCard = (StoredCard) argument;
                List<InstallmentOptionModel> installmentOptionsModelList = storedCard.getInstallmentOptionsModelList();
                InstallmentsBottomSheet bottomSheet = new InstallmentsBottomSheet();
                bottomSheet.scrollPosition = rewardsPaymentViewHolder.selectedIndex;
                (bottomSheet.adapter = new InstallmentAdapter(installmentOptionsModelList,
                        rewardsPaymentViewHolder.context, rewardsPaymentViewHolder.itemClickListener)).selection = bottomSheet;
                bottomSheet.show(rewardsPaymentViewHolder.fragmentManager, "Installments");
                return;
            }
            case 11: {
                ProductListener productListener = (ProductListener) target;
                ProductOrderItemModel productOrderItemModel = (ProductOrderItemModel) argument;
                CheckoutMainFragment fragment = (CheckoutMainFragment) productListener;
                // Loading is shown and the scroll state is saved before the presenter is asked to
                // remove the product. The saved state therefore reflects the list as it was before
                // removal.
                fragment.showLoading();
                fragment.saveScrollState();
                fragment.orderPresenter.removeProductFromCheckout(productOrderItemModel);
                return;
            }
            case 12: {
                com.google.android.material.snackbar.Snackbar snackbar = (com.google.android.material.snackbar.Snackbar) target;
                String value = (String) argument;
                // Dismisses the snackbar first, then posts the string wrapped in an ObjectEvent
                // for subscribers.
                snackbar.dismiss();
                org.greenrobot.eventbus.EventBus.getDefault().post(new ObjectEvent(value));
                return;
            }
            case 13: {
                BaseActivity baseActivity = (BaseActivity) target;
                NavigationEvent navigationEvent = (NavigationEvent) argument;
                // POP only pops the nav stack. BACK_RESET_HOME_CONTROL pops and then also runs
                // back handling. BACK only runs back handling, and any other event is ignored.
                switch (navigationEvent) {
                    case POP:
                        baseActivity.navController.popBackStack();
                        break;
                    case BACK_RESET_HOME_CONTROL:
                        baseActivity.navController.popBackStack();
                        // falls through to also go back
                    case BACK:
                        baseActivity.onBackPressed();
                        break;
                    default:
                        break;
                }
                return;
            }
            default: {
                MainActivity mainActivity = (MainActivity) target;
                // The rate-app click is tracked before the store is opened, so it is recorded even
                // if neither intent can start.
                AppUtils2.trackRateAppClick(mainActivity.getBaseContext());
                try {
                    mainActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.galnevik.android")));
                } catch (ActivityNotFoundException e) {
                    mainActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=com.galnevik.android")));
                }
                return;
            }
        }
    }

    /**
     * Builds the kind 3 dispatcher, which opens the adapter's legal text page through the given
     * callback.
     */
    public OnClickDispatcher(BannerPagerAdapter bannerPagerAdapter, SimpleCallback callback) {
        kind = 3;
        this.argument = callback;
        target = bannerPagerAdapter;
    }
}
