/*
 * At class load, builds arrays that map each AddressField and NameField ordinal to a case number
 * starting at 1, so switches over those enums can look up a case by ordinal.
 */
package app.form;

// Ordinal-to-case tables for switches over the form field enums
public abstract class FieldSwitchMapping {
    /**
     * The array is sized from values().length, and any ordinal left unassigned stays 0, which
     * matches no numbered case.
     */
    public static final int[] $SwitchMap$app$form$AddressField = new int[AddressField.values().length];
    public static final int[] $SwitchMap$app$form$NameField;

    static {
        try {
            // Each store sits in its own try, so a constant missing at run time (NoSuchFieldError)
            // leaves its slot 0 without stopping the other entries; Phone still maps to 4.
            $SwitchMap$app$form$AddressField[AddressField.AddressStreet2.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$form$AddressField[AddressField.AddressStreet3.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$form$AddressField[AddressField.County.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$form$AddressField[AddressField.Phone.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Created only after the AddressField entries are filled. The NameField cases run from 1
        // for CreditCardHolderName to 3 for AddressLastName.
        $SwitchMap$app$form$NameField = new int[NameField.values().length];
        try {
            $SwitchMap$app$form$NameField[NameField.CreditCardHolderName.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$form$NameField[NameField.AddressFirstName.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$form$NameField[NameField.AddressLastName.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
