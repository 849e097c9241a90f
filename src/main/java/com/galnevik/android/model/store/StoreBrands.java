/*
 * Holds one string under each of three brand-named fields. Each getter returns an empty string
 * when its value is missing.
 */
package com.galnevik.android.model.store;

import java.util.Objects;

public final class StoreBrands {

    private String falabella;

    private String sodimac;

    private String tottus;

    public String getFalabella() {
        return Objects.toString(falabella, "");
    }

    public String getSodimac() {
        return Objects.toString(sodimac, "");
    }

    public String getTottus() {
        return Objects.toString(tottus, "");
    }
}
