/*
 * One adapter for three callback interfaces, each forwarding to a static method on
 * CheckoutOrderManager. The two complete overloads take results from two different profiling
 * packages and go to the two fingerprint processors. apply casts both arguments to
 * StaticPaymentMethod and returns whatever callLambdaCmsZip returns.
 */
package com.galnevik.android.model.checkout;

import com.galnevik.android.model.cms.StaticPaymentMethod;

import com.dalsalio.TrustDefender.RL.TMXEndNotifier;
import com.dalsalio.TrustDefender.RL.TMXProfilingHandle;

import functions.BiFunctionCompat;

public final class ProfilingEndNotifier implements TMXEndNotifier, com.dalsalio.TrustDefender.TMXEndNotifier, BiFunctionCompat {
  public final CheckoutOrderManager manager;

  @Override
  public final void complete(TMXProfilingHandle.Result result) {
    CheckoutOrderManager.callProcessFingerprint(this.manager, result);
  }

  @Override
  public final void complete(com.dalsalio.TrustDefender.TMXProfilingHandle.Result result) {
    CheckoutOrderManager.callProcessSignifydFingerprint(this.manager, result);
  }

  @Override
  public final Object apply(Object obj, Object obj2) {
    // Both arguments must be StaticPaymentMethod instances, or the casts throw.
    return CheckoutOrderManager.callLambdaCmsZip(this.manager, (StaticPaymentMethod) obj, (StaticPaymentMethod) obj2);
  }

  public ProfilingEndNotifier(CheckoutOrderManager checkoutOrderManager) {
    this.manager = checkoutOrderManager;
  }
}
