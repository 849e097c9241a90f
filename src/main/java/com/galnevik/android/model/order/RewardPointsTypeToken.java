/*
 * Gson type token; subclassing captures RewardsBalanceResponse as the type that getType returns
 * for parsing reward points.
 */
package com.galnevik.android.model.order;

import rewards.model.RewardsBalanceResponse;

class RewardPointsTypeToken extends com.google.gson.reflect.TypeToken<RewardsBalanceResponse> {
    final OrderInformationModel orderInformationModel;

    public RewardPointsTypeToken(OrderInformationModel model) {
        this.orderInformationModel = model;
    }
}
