/*
 * A mutable holder that pairs a StoredCardResponse with its installment options and has room for
 * reward data: a points balance, a BankRewardsStatus, a binListBankRewards list and a
 * RewardsBalanceResponse. The constructor fills only the response and the options. The other four
 * fields stay null until their setters run, so their getters can return null.
 */
package app.payment.model;

import app.checkout3.BankRewardsStatus;
import com.galnevik.android.model.order.InstallmentOptionModel;
import rewards.model.RewardsBalanceResponse;

import java.util.List;

public final class StoredCard {
    /**
     * A boxed Long, so null means no balance has been set, which is different from zero.
     */
    private Long balancePointAmount;
    private BankRewardsStatus bankRewardsStatus;
    private List<Integer> binListBankRewards;
    private List<InstallmentOptionModel> installmentOptionsModelList;
    private RewardsBalanceResponse rewardsBalanceResponseModel;
    private StoredCardResponse storedCardResponseModel;

    /**
     * Either argument may be null. Nothing is checked or copied, so the list passed in is the same
     * object that getInstallmentOptionsModelList later returns.
     */
    public StoredCard(StoredCardResponse storedCardResponse, List<InstallmentOptionModel> list) {
        this.storedCardResponseModel = storedCardResponse;
        this.installmentOptionsModelList = list;
    }

    public final Long getBalancePointAmount() {
        return this.balancePointAmount;
    }

    public final BankRewardsStatus getBankRewardsStatus() {
        return this.bankRewardsStatus;
    }

    /**
     * Returns the stored list itself, so edits made through it change this card's data.
     */
    public final List<Integer> getBinListBankRewards() {
        return this.binListBankRewards;
    }

    public final List<InstallmentOptionModel> getInstallmentOptionsModelList() {
        return this.installmentOptionsModelList;
    }

    public final RewardsBalanceResponse getRewardsBalanceResponseModel() {
        return this.rewardsBalanceResponseModel;
    }

    public final StoredCardResponse getStoredCardResponseModel() {
        return this.storedCardResponseModel;
    }

    public final void setBalancePointAmount(Long balancePointAmount) {
        this.balancePointAmount = balancePointAmount;
    }

    public final void setBankRewardsStatus(BankRewardsStatus bankRewardsStatus) {
        this.bankRewardsStatus = bankRewardsStatus;
    }

    public final void setBinListBankRewards(List<Integer> list) {
        this.binListBankRewards = list;
    }

    public final void setInstallmentOptionsModelList(List<InstallmentOptionModel> list) {
        this.installmentOptionsModelList = list;
    }

    public final void setRewardsBalanceResponseModel(RewardsBalanceResponse rewardsBalanceResponse) {
        this.rewardsBalanceResponseModel = rewardsBalanceResponse;
    }

    public final void setStoredCardResponseModel(StoredCardResponse storedCardResponse) {
        this.storedCardResponseModel = storedCardResponse;
    }
}
