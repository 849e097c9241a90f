package com.galnevik.android.model.order;

import text.StringUtils;

/**
 * Read-only holder of a single membership status string, exposed through a getter and a quoted
 * debug representation.
 */
public final class CmrMembershipModel {

    private String status;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CmrMembership{status='");
        return StringUtils.appendWithSuffix(sb, this.status, "'}");
    }

    public String getStatus() {
        return this.status;
    }
}
