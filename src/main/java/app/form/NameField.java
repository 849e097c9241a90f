/*
 * Three name form fields, mapped to switch cases 1 to 3 by FieldSwitchMapping.
 */
package app.form;

public enum NameField {
    CreditCardHolderName,
    AddressFirstName,
    AddressLastName;
}
