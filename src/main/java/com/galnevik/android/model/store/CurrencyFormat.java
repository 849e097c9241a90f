/*
 * Describes how amounts in one currency are formatted: a code, a symbol or prefix, decimal-point
 * and thousands-separator strings, and a decimal precision, with snake_case JSON keys for the last
 * three. The getters pass nulls through, so getDecimalPrecision can return null and must be
 * checked before use as a count. It also keeps the StoreSettingsResponseModel given at
 * construction.
 */
package com.galnevik.android.model.store;

import com.google.gson.annotations.SerializedName;

public final class CurrencyFormat {

    private String code;

    private String prefix;

    private String symbol;

    @SerializedName("decimal_point")
    private String decimalPoint;

    @SerializedName("thousands_separator")
    private String thousandsSeparator;

    @SerializedName("decimal_precision")
    private Integer decimalPrecision;

    final StoreSettingsResponseModel storeSettingsResponseModel;

    public CurrencyFormat(StoreSettingsResponseModel storeSettingsResponseModel) {
        this.storeSettingsResponseModel = storeSettingsResponseModel;
    }

    public String getCode() {
        return code;
    }

    public String getDecimalPoint() {
        return decimalPoint;
    }

    public Integer getDecimalPrecision() {
        return decimalPrecision;
    }

    // Falls back to the prefix when no symbol is set.
    public String getSymbol() {
        // Example: symbol null and prefix "$" returns "$"; when both are null the result is null.
        return symbol != null ? symbol : prefix;
    }

    public String getThousandsSeparator() {
        return thousandsSeparator;
    }

    @Override
    public String toString() {
        return "CurrencyFormats{" +
            "code='" + code + '\'' +
            ", symbol='" + symbol + '\'' +
            ", decimalPoint='" + decimalPoint + '\'' +
            ", thousandsSeparator='" + thousandsSeparator + '\'' +
            ", decimalPrecision='" + decimalPrecision + '\'' +
            '}';
    }
}
