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
                    // If either non-null field matches, the reasons are equal. Null fields never
                    // match, so reasons with null names and different ids are not equal.
                    if ((this.name != null && this.name.equals(reason.name))
                            || (this.id != null && this.id.equals(reason.id))) {
                        return result;
                    }

                    result = false;
                    return result;
                }
            }

            return false;
        }
    }

    // Equality can match on either field, so only a constant hash is consistent with it.
    public int hashCode() {
        return 0;
    }

    public String toString() {
        return "InvoiceReasons{id=" + this.id + ", description='" + this.name + "'}";
    }

    /**
     * Builds a reason with only an id, so equality can only match on the id.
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
