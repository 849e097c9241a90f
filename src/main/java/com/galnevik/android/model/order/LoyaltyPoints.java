/*
 * Pairs a CustomerLoyalty value with an accrued-points amount. Both come from the constructor and,
 * with no setters, never change afterwards. Either may be null, since nothing checks them.
 */
package com.galnevik.android.model.order;

import com.galnevik.android.model.customer.CustomerLoyalty;

public final class LoyaltyPoints {

  private CustomerLoyalty loyaltyResponseModel;

  private Double loyaltyPointsAccrued;

  public LoyaltyPoints(CustomerLoyalty loyaltyResponseModel, Double loyaltyPointsAccrued) {
    this.loyaltyResponseModel = loyaltyResponseModel;
    this.loyaltyPointsAccrued = loyaltyPointsAccrued;
  }

  public Double getLoyaltyPointsAccrued() {
    return loyaltyPointsAccrued;
  }

  public CustomerLoyalty getLoyaltyResponseModel() {
    return loyaltyResponseModel;
  }
}
