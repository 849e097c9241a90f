/*
 * Wraps a bank transfer confirmation map and, when constructed, replaces its "date" text
 * (yyyy-MM-dd) with a DateParts object that holds day, month and year. The field keeps the
 * caller's own map, so the caller sees the change too.
 */
package com.galnevik.android.model.customer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public final class BankTransferConfirmationModel {
    private Map<String, Object> bank_transfer_confirmation;

    public BankTransferConfirmationModel(Map<String, Object> bankTransferConfirmation) {
        this.bank_transfer_confirmation = bankTransferConfirmation;
        Object dateValue = bankTransferConfirmation.get("date");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date date = format.parse(dateValue.toString());
            bankTransferConfirmation.put("date", new DateParts(this, date));
        } catch (ParseException e) {
            // When the text does not parse, the map keeps its original "date" value and
            // construction still completes.
            e.printStackTrace();
        }

    }
}
