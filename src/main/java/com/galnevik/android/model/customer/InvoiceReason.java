package com.galnevik.android.model.customer;

import java.util.Objects;

/**
 * An invoice reason identified by id or by name. The name may arrive under the JSON key "name" or
 * "description".
 */
public final class InvoiceReason {
    Integer id;
    @com.google.gson.annotations.SerializedName(
            alternate = {"description"},
            value = "name"
    )
    String name;

    // Two reasons are equal when either their names or their ids match.
    public boolean equals(Object other) {
        boolean result = true;
        Class otherClass;
        if (this == other) {
            return true;
        } else {
            if (other != null) {
                otherClass = other.getClass();
                if (InvoiceReason.class == otherClass) {
                    InvoiceReason reason = (InvoiceReason)other;
                    // If either field matches, the reasons are equal. Two reasons that both have a
                    // null name count as equal even when their ids differ. This rule is not
                    // transitive, and hashCode is not overridden, so hash-based collections do not
                    // follow it.
                    if (Objects.equals(this.name, reason.name) || Objects.equals(this.id, reason.id)) {
                        return result;
                    }

                    result = false;
                    return result;
                }
            }

            return false;
        }
    }

    public String toString() {
        String text = "InvoiceReasons{id=" + this.id + ", description='" + this.name + "'}";
        return text;
    }

    /**
     * Builds a reason with only an id, so equality can only match on the id or on a null name.
     */
    public InvoiceReason(Integer id) {
        super();
        this.id = id;
    }

    public InvoiceReason(String name) {
        super();
        this.name = name;
    }

    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }
}
