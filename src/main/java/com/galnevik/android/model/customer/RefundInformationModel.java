/*
 * Holds the refund methods and whether refund details are required; both getters return raw
 * fields, so either may be null.
 */
package com.galnevik.android.model.customer;

import java.util.List;

public final class RefundInformationModel {
  private List<RefundMethod> refundMethods;
  private Boolean requiresRefundInformation;

  public final List<RefundMethod> getRefundMethods() {
    return this.refundMethods;
  }

  public final Boolean getRequiresRefundInformation() {
    return this.requiresRefundInformation;
  }
}
