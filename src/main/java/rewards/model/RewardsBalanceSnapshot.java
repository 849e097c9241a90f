/*
 * Builds a snapshot at construction: it copies the programme name, balances, used amounts and
 * grand total from a RewardsBalanceResponse through its getters, and adds the order model
 * currently held in StoreSessionCache. Reassigning the response's fields later does not change the
 * snapshot. Only the order can be replaced afterwards, through setOrder. usedMoneyAmount,
 * balancePointsAmount and logo are not copied.
 */
package rewards.model;

import com.galnevik.android.model.order.PlaceOrderStateModel;

import app.di.StoreSessionCache;

public final class RewardsBalanceSnapshot {
    private Long balanceMoney;
    private Long balancePoints;
    private Long grandTotalUsingPoints;
    private PlaceOrderStateModel order;
    private String programName;
    private Long usedMoney;
    private Long usedPoints;

    public RewardsBalanceSnapshot(RewardsBalanceResponse rewardsBalanceResponse) {
        // Because the values come through the getters, a null programName is stored as an empty
        // string, and each Long has already passed through longOrZero.
        this.programName = rewardsBalanceResponse.getProgramName();
        this.balancePoints = rewardsBalanceResponse.getBalancePoints();
        this.balanceMoney = rewardsBalanceResponse.getBalanceMoney();
        this.usedPoints = rewardsBalanceResponse.getUsedPoints();
        this.usedMoney = rewardsBalanceResponse.getUsedMoney();
        this.grandTotalUsingPoints = rewardsBalanceResponse.getGrandTotalUsingPoints();
        // The order comes from the cache singleton at this moment; setOrder can swap it later.
        this.order = StoreSessionCache.getInstance().getOrderModel();
    }

    public final Long getBalanceMoney() {
        return this.balanceMoney;
    }

    public final Long getBalancePoints() {
        return this.balancePoints;
    }

    public final Long getGrandTotalUsingPoints() {
        return this.grandTotalUsingPoints;
    }

    public final PlaceOrderStateModel getOrder() {
        return this.order;
    }

    public final String getProgramName() {
        return this.programName;
    }

    public final Long getUsedMoney() {
        return this.usedMoney;
    }

    public final Long getUsedPoints() {
        return this.usedPoints;
    }

    public final void setOrder(PlaceOrderStateModel placeOrderStateModel) {
        this.order = placeOrderStateModel;
    }
}
