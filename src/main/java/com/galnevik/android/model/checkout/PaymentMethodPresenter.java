/*
 * Serves one payment method screen. getPaymentCms loads CMS content for the payment key, and
 * setPaymentMethod submits the key with the session's cached order. Results come back through
 * CmsFetchCallback and DeletionAction, which reach this presenter's private state through the
 * static accessors. Once a CMS model is stored, later getPaymentCms calls answer at once without a
 * request.
 */
package com.galnevik.android.model.checkout;

import android.content.Context;

import com.galnevik.android.model.cms.CmsAPIService;
import com.galnevik.android.model.cms.StaticPaymentMethod;

import app.contracts.PaymentMethodViewContract;
import app.di.StoreSessionCache;
import app.checkout.dialogs.PaymentMethodFragment;
import com.galnevik.android.model.RetrofitClient;
import com.galnevik.android.model.order.PaymentMethodRequestModel;

import retrofit2.Call;

public final class PaymentMethodPresenter {
  /**
   * Cast to PaymentMethodFragment wherever results are shown, so it must be that fragment.
   */
  private PaymentMethodViewContract paymenthMethodViewModelInterface;
  private Context context;
  private String paymentKey;
  private StaticPaymentMethod staticPaymentMethodModel;

  public PaymentMethodPresenter(PaymentMethodViewContract paymenthMethodViewModelInterface, Context context, String paymentKey) {
    this.paymenthMethodViewModelInterface = paymenthMethodViewModelInterface;
    this.context = context;
    this.paymentKey = paymentKey;
  }

  public void getPaymentCms() {
    final CmsAPIService service = RetrofitClient.sharedInstance().getCmsAPIService();
    // The key is lowercased for the CMS request; a null key requests an empty path.
    final Call<StaticPaymentMethod> observable = service.getPaymentCMS(paymentKey != null ? paymentKey.toLowerCase() : "");

    // The call is built first but enqueued only when no model is cached; a cached model reports an
    // empty message with true straight away.
    if (this.staticPaymentMethodModel != null)
      ((PaymentMethodFragment) this.paymenthMethodViewModelInterface).handleCmsResult("", true);
    else
      observable.enqueue(new CmsFetchCallback(this));
  }

  public void setPaymentMethod() {
    // The cached order must be loaded first; DeletionAction handles the response.
    RetrofitClient.sharedInstance().getOrderAPIService()
        .setPaymentMethod(new PaymentMethodRequestModel(
            this.paymentKey,
            StoreSessionCache.getInstance().getOrderModel()
        ))
        .enqueue(new DeletionAction(this));
  }

  // Reads the context without using it.
  public static void readContext(PaymentMethodPresenter presenter) {
    Context context = presenter.context;
  }

  public static String getPaymentKey(PaymentMethodPresenter presenter) {
    return presenter.paymentKey;
  }

  public static PaymentMethodViewContract getViewContract(PaymentMethodPresenter presenter) {
    return presenter.paymenthMethodViewModelInterface;
  }

  /**
   * Static so callbacks in this package can store the fetched model; once set, getPaymentCms skips
   * the network.
   */
  public static void setStaticPaymentMethodModel(PaymentMethodPresenter presenter, StaticPaymentMethod staticPaymentMethodModel) {
    presenter.staticPaymentMethodModel = staticPaymentMethodModel;
  }

  public StaticPaymentMethod getStaticPaymentMethodModel() {
    return staticPaymentMethodModel;
  }
}
