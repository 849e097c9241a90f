/*
 * Holds a rewards programme's balances and the amounts used against an order, all in nullable
 * fields. The string getters turn null into an empty string, and each Long getter passes its raw
 * field through AppUtils.longOrZero. cleanRewardPoints resets the usage, and the two setters let
 * callers record new usage. toString reads the raw fields, not the getters.
 */
package rewards.model;

import app.di.AppUtils;

public final class RewardsBalanceResponse {
    private Long balanceMoney;
    private Long balancePoints;
    private Long balancePointsAmount;
    private Long grandTotalUsingPoints;
    private String logo;
    private String programName;
    private Long usedMoney;
    private Long usedMoneyAmount;
    private Long usedPoints;

    /**
     * Sets the four usage fields to the same boxed 0L; both balances, balancePointsAmount, logo
     * and programName are left as they are.
     */
    public final void cleanRewardPoints() {
        Long zero = 0L;
        this.usedPoints = zero;
        this.usedMoney = zero;
        this.usedMoneyAmount = zero;
        this.grandTotalUsingPoints = zero;
    }

    public final Long getBalanceMoney() {
        return AppUtils.longOrZero(this.balanceMoney);
    }

    public final Long getBalancePoints() {
        return AppUtils.longOrZero(this.balancePoints);
    }

    public final Long getBalancePointsAmount() {
        return AppUtils.longOrZero(this.balancePointsAmount);
    }

    public final Long getGrandTotalUsingPoints() {
        return AppUtils.longOrZero(this.grandTotalUsingPoints);
    }

    public final String getLogo() {
        String logo = this.logo;
        // Null becomes an empty string, so callers can use the result without a null check.
        return logo == null ? "" : logo;
    }

    public final String getProgramName() {
        String programName = this.programName;
        return programName == null ? "" : programName;
    }

    public final Long getUsedMoney() {
        return AppUtils.longOrZero(this.usedMoney);
    }

    public final Long getUsedMoneyAmount() {
        return AppUtils.longOrZero(this.usedMoneyAmount);
    }

    public final Long getUsedPoints() {
        return AppUtils.longOrZero(this.usedPoints);
    }

    /**
     * The setter accepts null, and getGrandTotalUsingPoints then passes that null to longOrZero.
     */
    public final void setGrandTotalUsingPoints(Long grandTotalUsingPoints) {
        this.grandTotalUsingPoints = grandTotalUsingPoints;
    }

    public final void setUsedMoney(Long usedMoney) {
        this.usedMoney = usedMoney;
    }

    @Override
    public final String toString() {
        // The fields are read directly, so unset values print as null rather than as the getters'
        // defaults; the label reads RewardsBalanceResponseModel, not the class name.
        return "RewardsBalanceResponseModel{programName=" + programName + ", logo=" + logo + ", balancePoints="
                + balancePoints + ", balanceMoney=" + balanceMoney + ", usedPoints=" + usedPoints + ", usedMoney="
                + usedMoney + ", grandTotalUsingPoints=" + grandTotalUsingPoints + ", usedMoneyAmount="
                + usedMoneyAmount + ", balancePointsAmount=" + balancePointsAmount + "}";
    }
}
