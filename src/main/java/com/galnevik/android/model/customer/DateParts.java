/*
 * Splits a Date into day, month and year integers using a Calendar in the default time zone and
 * locale. It also keeps a back-reference to the confirmation model that created it.
 */
package com.galnevik.android.model.customer;

import java.util.Calendar;
import java.util.Date;

public final class DateParts {
    private Integer day;
    private Integer month;
    private Integer year;
    /**
     * transient keeps this back-reference out of Java serialization.
     */
    final transient BankTransferConfirmationModel confirmation;

    public DateParts(BankTransferConfirmationModel confirmation, Date date) {
        this.confirmation = confirmation;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        this.day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, so adding 1 gives calendar months, e.g. March yields 2 + 1
        // = 3.
        this.month = calendar.get(Calendar.MONTH) + 1;
        this.year = calendar.get(Calendar.YEAR);
    }

    public final Integer getDay() {
        return this.day;
    }

    public final Integer getMonth() {
        return this.month;
    }

    public final Integer getYear() {
        return this.year;
    }
}
