/*
 * Shows one order's details in a vertical list and sends the user's order actions to other screens
 * or dialogs: cancel, return, invoice, tracking, contact, coupon refund and product-received
 * notice. Each onStart reads the order id, source and navigation origin from the arguments, builds
 * the presenter once, and then either submits a pending address change or loads the order. Results
 * are handled by methods such as onOrderDetailLoaded, onRefundRequested and
 * onProductReceivedResult. EventBus subscriptions are registered in onStart and dropped in
 * onPause, and sticky events bring address changes, messages and refresh requests from other
 * screens. The scroll position is saved in mListState on stop and before the cancel form opens,
 * then restored after each successful load.
 */
package com.galnevik.android.fragments.myaccount;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.action.AnalyticsTracker;

import app.modal.BaseFragment;
import app.modal.ModalTwoButtonsFragment;

import callbacks.ObjectListener;
import callbacks.ResultBinder;

import com.galnevik.android.R;
import com.galnevik.android.model.cms.LandingCell;
import com.galnevik.android.model.customer.CouponResponseModel;
import com.galnevik.android.model.customer.MenuCmsViewModel;
import com.galnevik.android.model.customer.OrderLineItem;
import com.galnevik.android.model.customer.RefundInformationModel;
import com.galnevik.android.model.order.OrderDetailPresenter;
import com.galnevik.android.model.order.OrderPackage;
import com.galnevik.android.views.BaseActivity;

import compose.ComposeListSection;

import app.callbacks.MyOrderDetailViewModelInterface;
import app.callbacks.OrderDetailCallback;

import app.coroutines.CoroutineUtils;

import app.ui.BaseFormView;
import dialogs.CancelOrderCallback;

import app.ui.enums.ScreenName;
import app.ui.enums.SnackbarType;

import app.events.AddressUpdatedEvent;
import app.events.PaymentUpdateEvent;
import app.events.RefreshSettingsEvent;
import app.events.ShowRateAppEvent;
import app.events.TextSourceEvent;

import io.ReturnsFragment;

import java.util.List;

import listeners.ActionResultListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.di.AppUtils;
import app.di.AppUtils2;

public class MyOrderDetailFragment extends BaseFragment implements MyOrderDetailViewModelInterface, OrderDetailCallback, ObjectListener, ActionResultListener, ResultBinder, callbacks.OrderDetailInterface, listeners.CancellationReasonsCallback {
    public static final int DEFAULT_INT = 0;

    /**
     * Created on the first onStart that has an order id and kept across restarts. It stays null
     * until then, which is why handleDeepLink checks it.
     */
    public OrderDetailPresenter mOrderDetailPresenter;

    // Data
    public RecyclerView mOrderDetailList;
    public LinearLayoutManager layoutManager;

    // State
    public Parcelable mListState;

    // User choice params
    public String mOrderId = "";
    /**
     * Filled by onAddressUpdated. onStart only consumes it when mAddressUpdated is also true and
     * the string is non-empty.
     */
    public String mUpdatedAddress = "";
    public String mSource = "";
    public String mSourceNavigation = "";
    /**
     * Passed to notifyProductReceived when the product-received dialog is answered with true.
     */
    public String mProductNumber;
    /**
     * Set by handleDeepLink before it acts, so later reloads of the order never reopen the
     * deep-linked dialog or screen.
     */
    public Boolean mDeepLinkHandled = false;
    public Boolean mAddressUpdated = false;

    // Sub menu
    public MenuCmsViewModel menuCmsViewModel;
    /**
     * onObjectReceived checks tryAgainDialog first, and nothing here resets it to null. Once a
     * try-again dialog has been shown, its branch always takes the answer, even when
     * productReceivedDialog is also set.
     */
    public ModalTwoButtonsFragment tryAgainDialog, productReceivedDialog;
    public CancelOrderCallback refundDialog;

    // Refund data
    public String couponCode;
    /**
     * Order code, coupon code and amount stored by requestCouponRefund. onRefundRequested and the
     * try-again path in onObjectReceived read them back.
     */
    public String refundOrderCode;
    public Double refundAmount;

    /**
     * Written by onUpdateOrderAddressResult just before it reloads the order. onOrderDetailLoaded
     * shows it once the list has been rebuilt, then clears it.
     */
    public TextSourceEvent pendingMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewContainer, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_my_order_detail, viewContainer, false);
    }

    /**
     * Returns the first cell whose "slug" map entry contains the text of either the FAQ label or
     * the questions label. It returns null for a null list or when no cell matches. Each cell's
     * map must hold a "slug" entry, because the contains call is made on that value directly.
     */
    public LandingCell findFaqItem(List<LandingCell> landingSlugs) {
        if (landingSlugs != null) {
            for (LandingCell item : landingSlugs) {
                if (item.getSlug().get("slug").contains(getString(R.string.label_faq)) || item.getSlug().get("slug").contains(getString(R.string.label_questions))) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * On success this installs the presenter's adapter, can show a grey refund snackbar, restores
     * the saved scroll position and then runs handleDeepLink. A deep link is therefore only acted
     * on after a load that completed. On failure it warns and leaves the screen. The pending
     * message and the loader are handled in both cases, and any exception is swallowed.
     */
    public void onOrderDetailLoaded(String errorMessage, boolean completed, boolean hasRefund) {
        // When isReadyForNavigation is false nothing below runs, including hiding the loader and
        // showing pendingMessage.
        if (!isReadyForNavigation()) return;
        try {
            if (completed) {
                mOrderDetailList.setAdapter(mOrderDetailPresenter.getOrderDetailAdapter());

                if (hasRefund && isViewReady() && getActivity() != null) {
                    ((BaseActivity) getActivity()).showSnackBarGrey(getView(), getString(R.string.label_refundRequested));
                }

                // Runs after setAdapter so the saved layout-manager state is applied to a list
                // that already has its rows.
                AppUtils2.restoreScrollState(mOrderDetailList, mListState);
                handleDeepLink();
            } else {
                showErrorAndExit(errorMessage);
            }
            // Shown only after the reload, so the message appears over the refreshed order. It is
            // cleared so the next load does not repeat it.
            if (pendingMessage != null) {
                onResultReady(pendingMessage);
                pendingMessage = null;
            }
            setLoaderVisible(false);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * Posts a non-sticky warning, so only subscribers registered at that moment receive it. It
     * then leaves the screen: with exactly one back-stack entry the activity finishes, otherwise
     * the top entry is popped. For example, a count of 1 finishes the activity, and a count of 3
     * pops to 2.
     */
    public void showErrorAndExit(String message) {
        EventBus.getDefault().post(new TextSourceEvent(SnackbarType.SNACKBAR_WARNING, message));
        try {
            if (getActivity() != null) {
                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() == 1) {
                    getActivity().finish();
                } else {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * The default target is MY_INVOICE_DATA_LIST, which gets the serialized invoice model and the
     * int order id. When the invoice has already been requested, the target becomes INVOICING
     * instead.
     */
    public void openInvoiceScreen() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("invoiceModel", mOrderDetailPresenter.getResponseModel().getInvoice());
        bundle.putInt("orderId", mOrderDetailPresenter.getResponseModel().getOrderId());

        ScreenName screenName = ScreenName.MY_INVOICE_DATA_LIST;
        if (mOrderDetailPresenter.getResponseModel() != null && mOrderDetailPresenter.getResponseModel().getInvoice() != null && mOrderDetailPresenter.getResponseModel().getInvoice().getRequested()) {
            screenName = ScreenName.INVOICING;
            // A Bundle holds one value per key, so this String order number replaces the int put
            // under "orderId" above. The INVOICING screen must read the key as a string.
            bundle.putString("orderId", mOrderDetailPresenter.getResponseModel().getOrderNumber());
        }

        launchScreen(bundle, screenName);
    }

    /**
     * Shows the cancellation form with this fragment as its cancel listener. The form gets the
     * navigation origin and the presenter's cancellable-order model.
     */
    public void openCancelOrderDialog() {
        Bundle bundle = new Bundle();
        bundle.putString("SourceNavigation", mSourceNavigation);
        bundle.putSerializable("orderCancellablePresenterModel", mOrderDetailPresenter.getOrderCancellablePresenterModel());

        BaseFormView orderCancellationForm = new BaseFormView();
        orderCancellationForm.setArguments(bundle);
        orderCancellationForm.setCancelForm(this);
        orderCancellationForm.show(getFragmentManager(), "CancelOrders");

        // Saves the scroll position so a reload after the form closes returns the list to the same
        // place.
        if (mOrderDetailList != null)
            mListState = mOrderDetailList.getLayoutManager().onSaveInstanceState();
    }

    public void openOrderTracking(String order) {
        Bundle bundle = new Bundle();
        bundle.putString("SourceNavigation", mSourceNavigation);
        bundle.putString("order", order);
        // The creation date is formatted as day/month/four-digit year before it is handed to the
        // tracking screen.
        bundle.putString("orderDate", AppUtils2.formatDate("dd/MM/yyyy", mOrderDetailPresenter.getResponseModel().getCreatedAt()));

        ((BaseActivity) getActivity()).navigateTo(bundle, ScreenName.MY_ORDER_TRACKING);
    }

    public void openContactUs() {
        Bundle bundle = new Bundle();
        // Both a null id and an empty id become "", so the contact screen always receives a
        // non-null string.
        String order = mOrderId != null && !mOrderId.isEmpty() ? mOrderId : "";

        bundle.putString("order", order);

        launchScreen(bundle, ScreenName.CONTACT_US);
    }

    /**
     * Returns silently when the order code is null or empty, or when the coupon code is empty.
     * couponCode itself must be non-null, because isEmpty is called on it directly. Otherwise the
     * three values are stored for onRefundRequested before the presenter is asked for refund
     * information.
     */
    public void requestCouponRefund(String orderCode, Double amount, String couponCode) {
        String safeOrderCode = orderCode == null ? "" : orderCode;
        if (safeOrderCode.isEmpty() || AppUtils.booleanOrFalse(couponCode.isEmpty())) {
            return;
        }

        clearScreenLoader();
        this.refundOrderCode = orderCode;
        this.couponCode = couponCode;
        this.refundAmount = amount;

        mOrderDetailPresenter.getCouponRefundInformation(orderCode, couponCode);
    }

    /**
     * The "Source" argument picks one of four actions, and each runs only if the matching
     * presenter permission is true. For example, Source "deepLinkOrderTracking" with tracking
     * allowed opens tracking for mOrderId. Any other source does nothing, but it still marks the
     * link as handled.
     */
    public void handleDeepLink() {
        // A deep link is handled only once per fragment instance
        if (mSource.isEmpty() || mOrderId.isEmpty() || mDeepLinkHandled || mOrderDetailPresenter == null) {
            return;
        }
        mDeepLinkHandled = true;
        switch (mSource) {
            case "deepLinkOrderCancellation":
                if (mOrderDetailPresenter.getAllowCancel()) {
                    openCancelOrderDialog();
                }
                break;
            case "deepLinkOrderReturn":
                if (mOrderDetailPresenter.getAllowReturns()) {
                    // The returns model is handed to the returns sheet through a static field on
                    // ComposeListSection, which must be set before the sheet is shown.
                    ComposeListSection.orderReturnsPresenterModel = mOrderDetailPresenter.getOrderReturnsPresenterModel();
                    ReturnsFragment allReturnsFragment = new ReturnsFragment();
                    allReturnsFragment.show(getParentFragmentManager(), "ReturnOrders");
                }
                break;
            case "deepLinkOrderInvoicing":
                if (mOrderDetailPresenter.getAllowInvoicing()) {
                    openInvoiceScreen();
                }
                break;
            case "deepLinkOrderTracking":
                if (mOrderDetailPresenter.getAllowTracking()) {
                    openOrderTracking(mOrderId);
                }
                break;
        }
    }

    /**
     * On success the incoming message is replaced by the fixed "address updated" label. In both
     * cases the event waits in pendingMessage until the reload triggered here completes.
     */
    public void onUpdateOrderAddressResult(String message, boolean success) {
        if (!isReadyForNavigation()) return;
        if (success) {
            message = getString(R.string.label_updatedOrderAddress);
            pendingMessage = new TextSourceEvent(SnackbarType.SNACKBAR_SUCCESS, message);
        } else {
            pendingMessage = new TextSourceEvent(SnackbarType.SNACKBAR_ERROR, message);
        }

        mOrderDetailPresenter.getOrderDetail(false);
    }

    /**
     * The bottom navigation is enabled again and the order is reloaded. The refund form's child
     * dialog is dismissed first, and only if it is visible, then the form itself. Last, a success
     * snackbar is shown for 5000 ms.
     */
    @Override
    public void onRefundCompleted(String message) {
        if (!isReadyForNavigation()) return;
        setBottomNavEnabled(true);
        mOrderDetailPresenter.reloadData(false);

        if (refundDialog != null) {
            Fragment childDialog = refundDialog.childDialog;
            if (childDialog != null && childDialog.isVisible()) {
                refundDialog.childDialog.dismiss();
            }
            refundDialog.dismiss();
        }

        AppUtils.showSnackbarSimple(getContext(), SnackbarType.SNACKBAR_SUCCESS, getView(), message, 5000);
    }

    /**
     * Because the subscription is sticky, an address change posted while this screen was
     * unregistered is delivered as soon as onStart registers it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAddressUpdated(AddressUpdatedEvent event) {
        try {
            AddressUpdatedEvent addressUpdatedEvent = EventBus.getDefault().getStickyEvent(AddressUpdatedEvent.class);
            // Removed so that the next registration, after another pause and start, does not
            // deliver the same address again.
            if (addressUpdatedEvent != null) EventBus.getDefault().removeStickyEvent(event);
            mUpdatedAddress = (addressUpdatedEvent.address == null) ? "" : addressUpdatedEvent.address;
            // An empty address still sets the flag, but onStart then skips setOrderAddress and
            // loads the order as usual.
            mAddressUpdated = true;
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        System.gc();
    }


    /**
     * Sticky, so a message posted while this screen was paused is shown when it registers again.
     * For example, ND_CreateInvoiceFragment posts its "invoice generated" message sticky just
     * before popping back here. Removing the event afterwards keeps it from showing twice.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageReceived(final TextSourceEvent event) {
        try {
            showSnackbar(event.getText(), event.source, false);
            TextSourceEvent messageEvent = EventBus.getDefault().getStickyEvent(TextSourceEvent.class);
            if (messageEvent != null) {
                EventBus.getDefault().removeStickyEvent(event);
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * While unregistered, non-sticky events are lost; sticky ones wait for the next onStart.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on a PaymentUpdateEvent, such as the one ND_CreateInvoiceFragment posts after an
     * invoice is generated. It disables the bottom navigation and reloads the order. Any stale
     * sticky RefreshSettingsEvent is removed, and a fresh non-sticky one is posted for current
     * subscribers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshSettings(PaymentUpdateEvent event) {
        try {
            if (mOrderDetailPresenter != null) {
                setBottomNavEnabled(false);
                mOrderDetailPresenter.getOrderDetail(false);
                RefreshSettingsEvent eventSticky = EventBus.getDefault().getStickyEvent(RefreshSettingsEvent.class);
                if (eventSticky != null) {
                    EventBus.getDefault().removeStickyEvent(eventSticky);
                }
                EventBus.getDefault().post(new RefreshSettingsEvent());
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * All view setup lives here, so it repeats on every start. The presenter and the menu model
     * are created once, while the layout manager and view lookups are redone each time.
     */
    @Override
    public void onStart() {
        super.onStart();
        setBottomNavEnabled(false);
        // Registering before the argument block matters. When this runs on the main thread,
        // EventBus delivers a pending sticky AddressUpdatedEvent during register, so
        // mAddressUpdated is already set when it is checked below.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        {
            if (getArguments() != null) {
                mSource = getArguments().getString("Source", "");
                mOrderId = getArguments().getString("order", "");
                mSourceNavigation = getArguments().getString("SourceNavigation", "");
            }
            // With no order id the screen warns and leaves, and the analytics call at the end is
            // skipped.
            if (mOrderId.isEmpty()) {
                showErrorAndExit(getString(R.string.label_cantRetrieveInformation));
                return;
            }
            if (mOrderDetailPresenter == null) {
                mOrderDetailPresenter = new OrderDetailPresenter(getContext(), mOrderId, this, this);
            }
            if (menuCmsViewModel == null) {
                // Scoped to the activity, so other fragments of the same activity get the same
                // view model instance.
                menuCmsViewModel = new ViewModelProvider(getActivity()).get(MenuCmsViewModel.class);
                menuCmsViewModel.getMenuCms("menu-test");
            }
            layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

            Toolbar toolbar = getView().findViewById(R.id.toolbar);
            toolbar.setNavigationOnClickListener(v -> {
                if (getActivity() != null) getActivity().onBackPressed();
            });

            mOrderDetailList = getView().findViewById(R.id.rvMyOrderDetail);
            mOrderDetailList.setLayoutManager(layoutManager);

            // Only one of the two requests runs per start. An address change goes first, and its
            // result handler reloads the order.
            if (mAddressUpdated && !mUpdatedAddress.isEmpty()) {
                mAddressUpdated = false;
                mOrderDetailPresenter.setOrderAddress(mOrderId, mUpdatedAddress);
            } else {
                mOrderDetailPresenter.getOrderDetail(false);
            }
        }

        AnalyticsTracker.getInstance().trackScreen("Order Detail");
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mOrderDetailList != null) {
            // Saved so the next successful load can restore the same scroll position.
            mListState = mOrderDetailList.getLayoutManager().onSaveInstanceState();
        }
    }

    /**
     * Shows the rate-app dialog through the activity's fragment manager. The sticky event is then
     * removed by class so the dialog appears once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void showRateAppModal(ShowRateAppEvent event) {
        new app.dialog.RateAppDialog().show(getActivity().getSupportFragmentManager(), "RateApp");
        EventBus.getDefault().removeStickyEvent(ShowRateAppEvent.class);
    }

    /**
     * With refresh, the order is reloaded and the loader is left for onOrderDetailLoaded to hide.
     * Without it, the message is shown and the loader is hidden here.
     */
    public void onOrderActionResult(String message, boolean refresh) {
        if (!isViewReady()) return;
        if (refresh) {
            mOrderDetailPresenter.getOrderDetail(true);
        } else {
            ((BaseActivity) getActivity()).showSnackBar(getView(), message);
            setLoaderVisible(false);
        }
    }

    /**
     * Receives the Boolean answer from a two-button modal; other object types are ignored. A true
     * answer to the try-again dialog repeats the refund request with the stored codes. A true
     * answer to the product-received dialog sends the notice for mProductNumber.
     */
    @Override
    public void onObjectReceived(Object object) {
        if (tryAgainDialog != null) {
            if (object instanceof Boolean) {
                tryAgainDialog.dismiss();
                if ((boolean) object) {
                    String safeOrderCode = refundOrderCode == null ? "" : refundOrderCode;
                    if (safeOrderCode.isEmpty() || (couponCode != null ? couponCode : "").isEmpty())
                        return;

                    clearScreenLoader();
                    mOrderDetailPresenter.getCouponRefundInformation(refundOrderCode, couponCode);
                }
            }
        } else if (productReceivedDialog != null) {
            if (object instanceof Boolean) {
                productReceivedDialog.dismiss();
                if ((boolean) object) {
                    mOrderDetailPresenter.notifyProductReceived(mProductNumber);
                    clearScreenLoader();
                }
            }
        }
    }

    /**
     * The copied code is inserted into the coupon snackbar format string, and the snackbar stays
     * for 5000 ms.
     */
    public void copyCouponCode(String code) {
        AppUtils2.copyToClipboard(getContext(), code);
        CharSequence name = code;
        String messageShow = String.format(getContext().getString(R.string.label_snackBar_couponFormat), name);
        AppUtils.showSnackbarSimple(getContext(), SnackbarType.SNACKBAR_COPIED_INFO, getView(), messageShow, 5000);
    }

    public void onProductReceivedResult(String message, boolean refresh) {
        setLoaderVisible(false);
        if (refresh) {

            //Only the package item is updated so the received-notification button is hidden without reloading the order
            if (mOrderDetailPresenter.getOrderDetailAdapter().items.get(1) instanceof OrderLineItem) {
                List items = mOrderDetailPresenter.getOrderDetailAdapter().items;

                OrderPackage packageOrderModel = ((OrderLineItem) items.get(1)).getPackageOrderModel();
                packageOrderModel.setAllowReceivedNotifyAvailable(false);
                ((OrderLineItem) items.get(1)).setPackageOrderModel(packageOrderModel);

                // The same list object is assigned back, and notifyDataSetChanged then redraws
                // every row.
                mOrderDetailPresenter.getOrderDetailAdapter().items = items;
                mOrderDetailPresenter.getOrderDetailAdapter().notifyDataSetChanged();
            }
        } else {
            showSnackbar(message, SnackbarType.SNACKBAR_ERROR, false);
        }
    }

    @Override
    public void onResultReady(TextSourceEvent result) {
        // Also used by onOrderDetailLoaded to show pendingMessage after a reload.
        showSnackbar(result.getText(), result.source, false);
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * The loader is hidden first. If the refund is allowed and both stored codes are present, the
     * refund form opens with this fragment as its listener. If it is not allowed, a try-again
     * modal shows the reason, and its answer arrives in onObjectReceived. When the refund is
     * allowed but a code is missing, the method returns after hiding the loader.
     */
    public void onRefundRequested(Boolean refundAllowed, String reason, RefundInformationModel refundModel) {
        if (!isReadyForNavigation()) return;
        try {
            setLoaderVisible(false);
            String safeOrderCode = refundOrderCode == null ? "" : refundOrderCode;
            if (refundAllowed) {
                if (safeOrderCode.isEmpty() || (couponCode != null ? couponCode : "").isEmpty()) {
                    return;
                }

                // Rebuilds the coupon from the amount and codes stored by requestCouponRefund.
                CouponResponseModel couponResponseModel = new CouponResponseModel();
                couponResponseModel.setAmount(refundAmount);
                couponResponseModel.setOrderNumber(refundOrderCode);
                couponResponseModel.setCode(couponCode);

                CancelOrderCallback orderCancellationForm = new CancelOrderCallback();
                orderCancellationForm.setFormListener(this);
                orderCancellationForm.setCouponResponseModel(couponResponseModel);
                orderCancellationForm.setRefundInformationModel(refundModel);
                orderCancellationForm.setRefundTypeValuesAdapter(mOrderDetailPresenter.getSpinnerValuesAdapter());

                // The reference is kept so onRefundCompleted can dismiss this form and its child
                // dialog.
                refundDialog = orderCancellationForm;
                orderCancellationForm.show(getActivity().getSupportFragmentManager(), "RequestRefund");

            } else {
                // Sets the modal's title, reason text, two button labels, warning image and a
                // filled first button.
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.label_try_again_question));
                bundle.putString("description", reason);
                bundle.putString("buttonText", getString(R.string.label_try_again));
                bundle.putString("buttonTwoText", getString(R.string.label_cancel));
                bundle.putInt("imageResource", R.drawable.modal_warning);
                bundle.putBoolean("buttonOutLine", false);

                tryAgainDialog = ModalTwoButtonsFragment.newInstance(bundle, this);
                tryAgainDialog.show(getFragmentManager(), MyOrderDetailFragment.class.getSimpleName());
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    @Override
    public void onCouponRefundRequested(CouponResponseModel information) {
    }

    @Override
    public void onCouponCopied(CouponResponseModel refundModel) {
    }

}
