/*
 * Wraps a customer id string that is set once in the constructor and shown only through toString.
 */
package com.galnevik.android.model.customer;

public final class Customer {
    private String id;

    public String toString() {
        return "Customer{id='" + this.id + "'}";
    }

    public Customer(String id) {
        super();
        this.id = id;
    }
}
