/*
 * Describes a returned sub-item: its id and whether a return slip is shown, plus the slip itself.
 */
package com.galnevik.android.model.customer;

import java.io.Serializable;

import app.di.AppUtils;

public final class ReturnSubItem implements Serializable {

    private int id;
    private boolean showReturnSlip;
    private String returnSlip;

    public int getId() {
        // id is a primitive int, so it is 0 when absent; it is boxed into AppUtils.integerOrZero
        // and the result returned.
        return AppUtils.integerOrZero(id);
    }

    public String getReturnSlip() {
        // A null slip becomes "".
        if (returnSlip == null) {
            return "";
        }
        return returnSlip;
    }

    public boolean isShowReturnSlip() {
        return showReturnSlip;
    }

    @Override
    public String toString() {
        // Entries have no separators, e.g. SubItem{id='5'showReturnSlip='true'returnSlip='null'},
        // and returnSlip prints raw, not through its getter.
        return "SubItem{" +
                "id='" + id + '\'' +
                "showReturnSlip='" + showReturnSlip + '\'' +
                "returnSlip='" + returnSlip + '\'' +
                '}';
    }
}
