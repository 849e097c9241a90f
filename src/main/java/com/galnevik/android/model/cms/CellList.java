/*
 * Serializable wrapper for the list of landing cells returned by the CMS menu call.
 */
package com.galnevik.android.model.cms;

import java.io.Serializable;
import java.util.List;

public final class CellList implements Serializable {

    private List<LandingCell> items;

    /**
     * Returns the field as it is, which may be null.
     */
    public List<LandingCell> getItems() {
        return items;
    }
}
