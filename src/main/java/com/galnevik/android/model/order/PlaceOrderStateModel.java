/*
 * Keeps the choices an order request carries: shipping address, per-package shipping methods,
 * payment method, card data, installments, pickup store and validation id. setOrderModel copies
 * the current choices out of a server order so that the next request resends them, and the setters
 * then change only what the user alters. The PayPal billing-agreement flag is taken from the
 * cached store settings when the object is made.
 */
package com.galnevik.android.model.order;

import app.di.StoreSessionCache;
import app.model.pickup.PickupStoreModel;
import com.galnevik.android.model.store.StoreModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Used for updating shipping, payment and pickup
 * options. (update only options we wish to change:
 * address, payment method, pickup store)
 */
public final class PlaceOrderStateModel {

    private String creditCardBinNumber;

    private String creditCardHash;

    private String financialValidationId;

    private Integer installments;

    /**
     * transient keeps the whole order out of Java serialization and out of any serializer that
     * honours the modifier.
     */
    private transient OrderModel orderModel = null;

    private String paymentMethod;

    private Boolean paypalBillingAgreementEnabled;

    private Integer pickupStoreId;

    private Map<String, String> selectedShippingOptions;

    private Integer shippingAddressId;

    /**
     * Store settings may not be loaded yet; any exception is caught, and the flag then stays null.
     */
    public PlaceOrderStateModel() {
        try {
            final StoreModel storeModel = StoreSessionCache.getInstance().getStoreSettings().getStoreModel();
            if (storeModel != null && storeModel.getPaypalBillingAgreementEnabled() != null) {
                setPaypalBillingAgreementEnabled(storeModel.getPaypalBillingAgreementEnabled());
            }
        } catch (final Exception e) {
            e.getLocalizedMessage();
        }
    }

    // creates a valid model for updating an order model
    // using the same existing selected values in the order.
    public void setOrderModel(final OrderModel orderModel) {
        // A null order clears the selections through reset; reset leaves the PayPal flag and the
        // stored order as they are.
        if (orderModel == null) {
            reset();
        } else {
            if (orderModel.getOrderInformation().getShippingAddress() != null) {
                this.shippingAddressId = orderModel.getOrderInformation().getShippingAddress().getId();
            } else {
                this.shippingAddressId = null;
            }
            this.paymentMethod = orderModel.getOrderInformation().getPaymentMethod();
            this.creditCardBinNumber = orderModel.getOrderInformation().getCreditCardBinNumber();
            this.selectedShippingOptions = setupShippingOptions(orderModel);
            this.installments = getNumberOfInstallmentsFromOrder(orderModel);
            this.creditCardHash = orderModel.getOrderInformation().getCreditCardHash();
            this.financialValidationId = orderModel.getOrderInformation().getFinancialValidationId();
            this.orderModel = orderModel;

            final Map<String, PickupStoreModel> stores = orderModel.getOrderInformation().getPickupStores();
            // The pickup store changes only when the order lists stores: it becomes the id of the
            // first selected store met while iterating, or null if none is selected. With no
            // stores listed, the previous value is kept.
            if (stores != null && !stores.isEmpty()) {
                this.pickupStoreId = null;
                for (PickupStoreModel store : stores.values()) {
                    if (store.getSelected()) {
                        this.pickupStoreId = store.getId();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns the count of the first selected plan, and 0 becomes 1; 0 comes from no selected plan
     * or from a selected plan with no count. For example, plans 3 (not selected) and 6 (selected)
     * give 6, and no selected plan gives 1.
     */
    private Integer getNumberOfInstallmentsFromOrder(final OrderModel orderModel) {
        Integer numberOfInstallments = 0;
        for (InstallmentOptionModel installmentOptionModel : orderModel.getOrderInformation().getInstallmentOptions()) {
            if (installmentOptionModel.getSelected()) {
                numberOfInstallments = installmentOptionModel.getInstallments();
                break;
            }
        }
        return numberOfInstallments == 0 ? 1 : numberOfInstallments;
    }

    private void reset() {
        this.shippingAddressId = null;
        this.paymentMethod = null;
        this.creditCardBinNumber = null;
        this.selectedShippingOptions = null;
        this.installments = null;
        this.pickupStoreId = null;
        this.financialValidationId = null;
    }

    /**
     * Maps each package key to the shipping method of its first selected quote; a package with no
     * selected quote gets no entry. For example, package p1 with quotes standard (not selected)
     * and express (selected) yields {p1=express}.
     */
    private HashMap<String, String> setupShippingOptions(final OrderModel orderModel) {
        final HashMap<String, String> options = new HashMap<>();

        for (final Map.Entry<String, CheckoutPackageModel> packageModel : orderModel.getOrderInformation().getPackages().entrySet()) {
            for (final ShippingQuote quote : packageModel.getValue().getShippingQuotes()) {
                if (quote.getSelected()) {
                    options.put(packageModel.getKey(), quote.getShippingMethod());
                    break;
                }
            }
        }

        return options;
    }

    public String getCreditCardBinNumber() {
        return creditCardBinNumber;
    }

    public String getCreditCardHash() {
        return creditCardHash;
    }

    public String getFinancialValidationId() {
        return financialValidationId;
    }

    public Integer getInstallments() {
        return installments;
    }

    public OrderModel getOrderModel() {
        return orderModel;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public Boolean getPaypalBillingAgreementEnabled() {
        return paypalBillingAgreementEnabled;
    }

    public Integer getPickupStoreId() {
        return pickupStoreId;
    }

    public Map<String, String> getSelectedShippingOptions() {
        return selectedShippingOptions;
    }

    public Integer getShippingAddressId() {
        return shippingAddressId;
    }

    /**
     * Overwrites every package's chosen method with the same value and keeps the keys; a null or
     * empty map is left alone. For a HashMap, as setOrderModel creates, replacing values of
     * existing keys while iterating is not a structural change, so the loop doesn't throw
     * ConcurrentModificationException.
     */
    public void resetShippingOptions(final String value) {

        if (selectedShippingOptions != null && !selectedShippingOptions.isEmpty()) {
            for (final Map.Entry<String, String> selectedOption : selectedShippingOptions.entrySet()) {
                selectedShippingOptions.put(selectedOption.getKey(), value);
            }
        }
    }

    public void setCreditCardBinNumber(final String creditCardBinNumber) {
        this.creditCardBinNumber = creditCardBinNumber;
    }

    public void setFinancialValidationId(final String financialValidationId) {
        this.financialValidationId = financialValidationId;
    }

    public void setInstallments(final Integer installments) {
        this.installments = installments;
    }

    public void setPaymentMethod(final String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPaypalBillingAgreementEnabled(final Boolean paypalBillingAgreementEnabled) {
        this.paypalBillingAgreementEnabled = paypalBillingAgreementEnabled;
    }

    public void setPickupStoreId(final Integer pickupStoreId) {
        this.pickupStoreId = pickupStoreId;
    }

    public void setSelectedShippingOptions(final Map<String, String> selectedShippingOptions) {
        this.selectedShippingOptions = selectedShippingOptions;
    }

    public void setShippingAddressId(final Integer shippingAddressId) {
        this.shippingAddressId = shippingAddressId;
    }

    @Override
    public String toString() {
        // Includes the full order model's own text, so the output can be long.
        return "PlaceOrderStateModel{" +
                "shippingAddressId=" + shippingAddressId + "\'" +
                ", pickupStoreId=" + pickupStoreId + "\'" +
                ", installments=" + installments + "\'" +
                ", paymentMethod=\'" + paymentMethod + "\'" +
                ", creditCardBinNumber=\'" + creditCardBinNumber + "\'" +
                ", selectedShippingOptions=" + selectedShippingOptions + "\'" +
                ", financialValidationId=" + financialValidationId + "\'" +
                ", orderModel=" + orderModel + "\'" +
                ", paypalBillingAgreementEnabled=" + paypalBillingAgreementEnabled +
                '}';
    }
}
