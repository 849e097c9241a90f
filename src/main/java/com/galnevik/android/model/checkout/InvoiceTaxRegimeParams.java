/*
 * A raw HashMap preloaded with one "id" entry holding the given tax regime id, which may be null;
 * it also keeps the id and the manager as fields.
 */
package com.galnevik.android.model.checkout;

import java.util.HashMap;

public final class InvoiceTaxRegimeParams extends HashMap {
  final Integer invoiceTaxRegimenId;
  final CheckoutOrderManager manager;

  public InvoiceTaxRegimeParams(final CheckoutOrderManager checkoutOrderManager, final Integer num) {
    this.manager = checkoutOrderManager;
    this.invoiceTaxRegimenId = num;

    this.put("id", this.invoiceTaxRegimenId);
  }
}
