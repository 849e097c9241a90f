/*
 * Immutable PaymentAction value holding one address id; equality, hash and text form all derive
 * from it.
 */
package app.address.actions;

import text.StringUtils;

public final class SelectAddressAction extends PaymentAction {
    public final int addressId;

    public SelectAddressAction(int i) {
        this.addressId = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another SelectAddressAction with the same id is equal; null and other action types
        // give false.
        return (obj instanceof SelectAddressAction) && this.addressId == ((SelectAddressAction) obj).addressId;
    }

    @Override
    public final int hashCode() {
        // The hash is the id itself, for example 7 for addressId 7, so equal actions hash alike.
        return Integer.hashCode(this.addressId);
    }

    @Override
    public final String toString() {
        return StringUtils.appendField(new StringBuilder("SelectAddress(addressId="), this.addressId, ")");
    }
}
