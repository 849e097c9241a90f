/*
 * Immutable action carrying one address id; equality, hash and text form all derive from that id.
 */
package app.address.actions;

import text.StringUtils;

public final class DeleteAddressAction extends AddressAction {
    public final int addressId;

    public DeleteAddressAction(int i) {
        this.addressId = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null or any other type fails instanceof and gives false; separate instances with the
        // same id are equal.
        return (obj instanceof DeleteAddressAction) && this.addressId == ((DeleteAddressAction) obj).addressId;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so addressId 42 hashes to 42, consistent with
        // equals.
        return Integer.hashCode(this.addressId);
    }

    @Override
    public final String toString() {
        return StringUtils.appendField(new StringBuilder("DeleteAddress(addressId="), this.addressId, ")");
    }
}
