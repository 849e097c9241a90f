package helpers;

import com.galnevik.android.model.customer.CustomerAddressModel;
import com.galnevik.android.model.customer.CustomerInvoiceData;

/**
 * Text of a customer's address and invoice data as the checkout, address and order rows show it.
 */
public final class AddressHelper {

    private AddressHelper() {
    }

    /** An address that can be shipped to: it exists and has a street line. */
    public static boolean isValidAddress(CustomerAddressModel address) {
        return address != null && !address.getLine1().trim().isEmpty();
    }

    /** The person who receives at the address: first and last name. */
    public static String getAddressName(CustomerAddressModel address) {
        if (address == null) {
            return "";
        }
        return join(" ", address.getFirstName(), address.getLastName());
    }

    /** Street and number, then the apartment, the municipality and the city, and the region if asked. */
    public static String formatAddress(CustomerAddressModel address, Boolean withRegion, Boolean withPostcode) {
        if (address == null) {
            return "";
        }
        String street = join(" ", address.getLine1(), address.getStreetNumber());
        return join(", ", street, address.getApartment(), address.getMunicipality(), address.getCity(),
                Boolean.TRUE.equals(withRegion) ? address.getRegionName() : "",
                Boolean.TRUE.equals(withPostcode) ? address.getPostcode() : "");
    }

    public static String formatAddress(CustomerAddressModel address, boolean withRegion) {
        return formatAddress(address, withRegion, false);
    }

    /** What the address adds to the street: the second line and the additional information. */
    public static String getAddressDetails(CustomerAddressModel address) {
        if (address == null) {
            return "";
        }
        return join(", ", address.getLine2(), address.getAdditionalInformation());
    }

    /** The phone to call at the address: the phone, else the mobile phone. */
    public static String getPhoneNumber(CustomerAddressModel address) {
        if (address == null) {
            return "";
        }
        String phone = address.getPhone();
        return phone.isEmpty() ? address.getMobilePhone() : phone;
    }

    public static String getFiscalName(CustomerInvoiceData invoiceData) {
        return invoiceData.getFiscalName();
    }

    public static String getTaxNumber(CustomerInvoiceData invoiceData) {
        return invoiceData.getTaxIdentificationNumber();
    }

    public static String getFiscalAddress(CustomerInvoiceData invoiceData) {
        return invoiceData.getFiscalAddress();
    }

    private static String join(String separator, String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part == null || part.trim().isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(part.trim());
        }
        return sb.toString();
    }
}
