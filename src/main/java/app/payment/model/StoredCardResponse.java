/*
 * A Serializable model of a saved payment card, described by its fields: brand, holder names,
 * first and last digits, expiration date, hash, id, expiry flag and payment method. Most getters
 * and setters read and write a field directly. The getters for the holder name, brand and expiry
 * flag reshape the stored value instead of returning it raw.
 */
package app.payment.model;

import util.NullSafety;

import java.io.Serializable;

public final class StoredCardResponse implements Serializable {
    private String brand;
    private String cardHolderFirstName;
    private String cardHolderLastName;
    /**
     * Two spellings of the holder name sit side by side. getCardHolderName reads both, but in this
     * class only cardHolderName has a setter.
     */
    private String cardHolderName;
    private String cardholderName;
    private String expirationDate;
    private String firstDigits;
    private String hash;
    private Integer id;
    private Boolean isExpired;
    private String lastDigits;
    private String paymentMethod;

    /**
     * Prefers cardHolderName, falls back to cardholderName, and yields "" when both are null, so
     * it never returns null. For example, null and "HOLDER" give "HOLDER", while "A" and "B" give
     * "A".
     */
    public String getCardHolderName() {
        String cardHolderName = this.cardHolderName;
        if (cardHolderName != null) {
            return cardHolderName;
        }
        String cardholderName = this.cardholderName;
        if (cardholderName != null) {
            return cardholderName;
        }
        return "";
    }

    /**
     * Null when brand is unset (a card just added carries none). Lowercases with the default locale,
     * so "VISA" becomes "visa" in most locales but "vısa" under a Turkish one.
     */
    public String getBrand() {
        return this.brand == null ? null : this.brand.toLowerCase();
    }

    public String getCardHolderFirstName() {
        return this.cardHolderFirstName;
    }

    public String getCardHolderLastName() {
        return this.cardHolderLastName;
    }

    public String getExpirationDate() {
        return this.expirationDate;
    }

    /**
     * The raw isExpired may be null, and it goes through NullSafety.orFalse before it is returned.
     */
    public Boolean getExpired() {
        return NullSafety.orFalse(this.isExpired);
    }

    public String getFirstDigits() {
        return this.firstDigits;
    }

    public String getHash() {
        return this.hash;
    }

    public Integer getId() {
        return this.id;
    }

    public String getLastDigits() {
        return this.lastDigits;
    }

    public String getPaymentMethod() {
        return this.paymentMethod;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCardHolderFirstName(String cardHolderFirstName) {
        this.cardHolderFirstName = cardHolderFirstName;
    }

    public void setCardHolderLastName(String cardHolderLastName) {
        this.cardHolderLastName = cardHolderLastName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    /**
     * Stores the value as given, so a null is kept as null in the field.
     */
    public void setExpired(Boolean isExpired) {
        this.isExpired = isExpired;
    }

    public void setFirstDigits(String firstDigits) {
        this.firstDigits = firstDigits;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLastDigits(String lastDigits) {
        this.lastDigits = lastDigits;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    @Override
    public String toString() {
        // Writes each field name and raw value back to back with no separator. For example, id 7
        // and brand "VISA" begin as "StoredCardResponseModel{id=7brand=VISA". brand appears
        // without lowercasing, and cardholderName and hash are left out.
        StringBuilder sb = new StringBuilder();
        sb.append("StoredCardResponseModel{");
        sb.append("id=");
        sb.append(this.id);
        sb.append("brand=");
        sb.append(this.brand);
        sb.append("cardHolderName=");
        sb.append(this.cardHolderName);
        sb.append("cardHolderFirstName=");
        sb.append(this.cardHolderFirstName);
        sb.append("cardHolderLastName=");
        sb.append(this.cardHolderLastName);
        sb.append("firstDigits=");
        sb.append(this.firstDigits);
        sb.append("lastDigits=");
        sb.append(this.lastDigits);
        sb.append("expirationDate=");
        sb.append(this.expirationDate);
        sb.append("paymentMethod=");
        sb.append(this.paymentMethod);
        sb.append("isExpired=");
        sb.append(this.isExpired);
        sb.append("}");
        return sb.toString();
    }
}
