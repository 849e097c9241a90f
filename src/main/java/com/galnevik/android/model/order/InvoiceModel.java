package com.galnevik.android.model.order;

import java.io.Serializable;

/**
 * The invoice block of an order in the orders list, read from the order's JSON as it comes.
 */
public final class InvoiceModel implements Serializable {
}
