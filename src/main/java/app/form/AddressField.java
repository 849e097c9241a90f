/*
 * Four address form fields, whose ordinals index the table built in FieldSwitchMapping.
 */
package app.form;

public enum AddressField {
    AddressStreet2,
    AddressStreet3,
    County,
    Phone;
}
