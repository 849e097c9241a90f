/*
 * Groups one package: its number and id, the checkout package it came from and the product entries
 * assigned to it. All four values are set once in the constructor, whose argument order is number
 * before id, and are exposed only through getters. The list is kept by reference, so later changes
 * to it by the caller show through getProductPackageModelList.
 */
package com.galnevik.android.model.order;

import java.util.List;

public final class OrderPackageModel {

    private Integer packageId;

    private Integer packageNumber;

    private List<ProductPackageModel> productPackageModelList;

    private CheckoutPackageModel packageModel;

    public OrderPackageModel(Integer packageNumber, Integer packageId, CheckoutPackageModel packageModel, List<ProductPackageModel> arrayList) {
        this.packageNumber = packageNumber;
        this.packageId = packageId;
        this.packageModel = packageModel;
        this.productPackageModelList = arrayList;
    }

    public Integer getPackageId() {
        return this.packageId;
    }

    public CheckoutPackageModel getPackageModel() {
        return this.packageModel;
    }

    public Integer getPackageNumber() {
        return this.packageNumber;
    }

    public List<ProductPackageModel> getProductPackageModelList() {
        return this.productPackageModelList;
    }
}
