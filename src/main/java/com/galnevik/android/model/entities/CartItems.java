/*
 * Holds a cart item count, exposed read-only through getItems and printed by toString as
 * CartItems{items=N}.
 */
package com.galnevik.android.model.entities;

public final class CartItems {

    private int items;

    public int getItems() {
        return items;
    }

    @Override
    public String toString() {
        return new StringBuilder()
        .append("CartItems{items=")
        .append(items)
        .append('}')
        .toString();
    }
}
