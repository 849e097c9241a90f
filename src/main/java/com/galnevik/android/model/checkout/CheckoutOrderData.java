package com.galnevik.android.model.checkout;

import com.galnevik.android.model.order.OrderInformationModel;
import com.galnevik.android.model.order.OrderModel;
import com.galnevik.android.model.order.PaymentMethodResponseModel;
import com.galnevik.android.model.order.ProductOrderItemModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.PaymentMethodNames;
import app.payment.model.StoredCardResponse;

/**
 * What the checkout screens read off the order: whether it holds international products, its
 * payment methods (and, from the last read, whether a card or the Falabella Pay debit is among
 * them), its saved cards, and the card number to save from a tokenized card.
 */
public final class CheckoutOrderData {

    /** Set by availablePaymentMethods: a credit or debit card method is offered. */
    public static boolean hasCardPayment = false;

    /** Set by availablePaymentMethods: the Falabella Pay debit method is offered. */
    public static boolean hasFpayDebitPayment = false;

    private CheckoutOrderData() {
    }

    public static boolean hasInternationalProducts(OrderModel orderModel) {
        if (orderModel == null || orderModel.getOrderInformation() == null || orderModel.getOrderInformation().getItems() == null) {
            return false;
        }
        for (ProductOrderItemModel item : orderModel.getOrderInformation().getItems().values()) {
            if (item != null && item.isImported()) {
                return true;
            }
        }
        return false;
    }

    /** The order's payment methods by key; an order with none gives an empty map. */
    public static HashMap<String, PaymentMethodResponseModel> availablePaymentMethods(OrderInformationModel orderInformation) {
        HashMap<String, PaymentMethodResponseModel> methods = new HashMap<>();
        if (orderInformation != null && orderInformation.getAvailablePaymentMethods() != null) {
            methods.putAll(orderInformation.getAvailablePaymentMethods());
        }
        hasCardPayment = false;
        hasFpayDebitPayment = false;
        for (String key : methods.keySet()) {
            if (PaymentMethodNames.creditCardKeys.contains(key)) {
                hasCardPayment = true;
            }
            if ("Falabellapay_Debit_Payment".equals(key)) {
                hasFpayDebitPayment = true;
            }
        }
        return methods;
    }

    /** The customer's saved cards on the order; none gives an empty list. */
    public static List<StoredCardResponse> savedCards(OrderModel orderModel) {
        if (orderModel == null || orderModel.getOrderInformation() == null || orderModel.getOrderInformation().getSavedCards() == null) {
            return new ArrayList<>();
        }
        return orderModel.getOrderInformation().getSavedCards();
    }

    /**
     * The number of a tokenized card as it is saved: its first digits (bin), the hidden digits as
     * '*' and its last four, from the tokenizer's payment_method.charge_card answer.
     */
    public static String maskedCardNumber(Map tokenData) {
        Object paymentMethod = tokenData == null ? null : tokenData.get("payment_method");
        Object chargeCard = paymentMethod instanceof Map ? ((Map) paymentMethod).get("charge_card") : null;
        if (!(chargeCard instanceof Map)) {
            return "";
        }
        Map card = (Map) chargeCard;
        String bin = card.get("bin") == null ? "" : card.get("bin").toString();
        String lastFour = card.get("last_four") == null ? "" : card.get("last_four").toString();
        int length = card.get("length") instanceof Number ? ((Number) card.get("length")).intValue() : bin.length() + lastFour.length();
        StringBuilder number = new StringBuilder(bin);
        for (int i = bin.length() + lastFour.length(); i < length; i++) {
            number.append('*');
        }
        return number.append(lastFour).toString();
    }
}
