/*
 * Holds a toggle and a working-hours window, given as start, end and time-zone strings. Time
 * getters return an empty string instead of null, so an unset window must be detected by
 * emptiness.
 */
package com.galnevik.android.model.store;

import java.util.Objects;

import extensions.BooleanExtensions;

public final class CtcSettings {

    private boolean ctcEnabled;

    private String ctcWorkingHoursStart;

    private String ctcWorkingHoursEnd;

    private String ctcWorkingHoursTz;

    @Override
    public String toString() {
        return "CurrencyFormats{" +
                "ctcEnabled='" + ctcEnabled + '\'' +
                ", ctcWorkingHoursStart='" + ctcWorkingHoursStart + '\'' +
                ", ctcWorkingHoursEnd='" + ctcWorkingHoursEnd + '\'' +
                ", ctcWorkingHoursTz='" + ctcWorkingHoursTz + '\'' +
                '}';
    }

    public String getCtcWorkingHoursEnd() {
        return Objects.toString(ctcWorkingHoursEnd, "");
    }

    public String getCtcWorkingHoursStart() {
        return Objects.toString(ctcWorkingHoursStart, "");
    }

    public String getCtcWorkingHoursTz() {
        return Objects.toString(ctcWorkingHoursTz, "");
    }

    /**
     * The field is a primitive, so a key absent from the JSON already leaves it false.
     */
    public boolean isCtcEnabled() {
        return BooleanExtensions.orFalse(ctcEnabled);
    }

}
