/*
 * One shipping choice: a method id, an OptionDetail, a selected string and a fast lane flag. The
 * string getters map null to "", while getOption returns its field as stored. The flag is false
 * until setFastLaneConfiguration is called.
 */
package com.galnevik.android.model.customer.fastlane;

import app.di.AppUtils;

public final class ShippingSelection {
    /**
     * Method id
     */
    private String method;

    private OptionDetail option;

    /**
     * Held as a String, not a boolean; getSelected gives "" when it is absent.
     */
    private String selected;

    private boolean isFastLaneConfiguration;

    public String getMethod() {
        return method == null ? "" : method;
    }

    public OptionDetail getOption() {
        return option;
    }

    public String getSelected() {
        return selected == null ? "" : selected;
    }

    public boolean isFastLaneConfiguration() {
        return AppUtils.booleanOrFalse(isFastLaneConfiguration);
    }

    public void setFastLaneConfiguration(boolean fastLaneConfiguration) {
        isFastLaneConfiguration = fastLaneConfiguration;
    }
}
