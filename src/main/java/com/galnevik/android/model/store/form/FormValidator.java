/*
 * Collects user input for the fields of one FormModel, checks it against each field's type and
 * rules, and converts it to a nested map. Input is held in separate maps keyed by field name:
 * single text values, collection values, two-entry repeated values and multiple-choice selections.
 * The constructor fills a fifth map of choice options from each ChoiceType element. Callers store
 * values through the setters, then call validateField or validateAll, which choose a check from
 * the element's type string and from which maps hold data for that field, and call asDictionary to
 * export. Every field lookup goes through the model, so only the model's elements can be
 * validated.
 */
package com.galnevik.android.model.store.form;

import android.util.Patterns;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FormValidator {

    // /// The form being validated.
    private FormModel formModel;
    // /// A dictionary of text values for input fields, indexed by their name.
    private Map<String, String> valueForField;
    // /// A dictionary of collection values for input fields, indexed by their name.
    private Map<String, List<Object>> valueForCollectionField;
    // /// A dictionary of repeated text values for input fields, indexed by their name.
    private Map<String, List<String>> repeatedValuesForField;
    // /// A dictionary of options used in choice fields, indexed by their name.
    private Map<String, Map<String, String>> choiceOptionsForField;

    // /// a dictionary of choice values for choice fields, indexed by their name.
    private Map<String, List<String>> multipleValuesForChoiceField;

    public static final String TAG = "f";

    // MARK: - Lifecycle

    public FormValidator(FormModel model) {

        // All maps are created before the model is read, so the getters never see a null map.
        this.valueForField = new HashMap<>();
        this.valueForCollectionField = new HashMap<>();
        this.repeatedValuesForField = new HashMap<>();
        this.multipleValuesForChoiceField = new HashMap<>();
        this.choiceOptionsForField = new HashMap<>();
        this.formModel = null;

        this.formModel = model;

        List<FormElement> elements = this.formModel.getElements();

        for (FormElement e : elements) {
            // Only ChoiceType elements whose choices option is a map get an entry; other fields
            // have no choice options unless setChoiceOptionsForField adds them.
            if (e.getType().equals("Symfony\\Component\\Form\\Extension\\Core\\Type\\ChoiceType")) {

                final Map<String, Object> options = e.getOptions();

                final Object optionsObject = options.get("choices");
                if (optionsObject instanceof Map) {

                    Map<String, String> el = (Map<String, String>) optionsObject;

                    // Only the presence of the key counts, not its value. With choices {"Red":"r"}
                    // the stored map is {"r":"Red"} when choices_as_values is present and
                    // {"Red":"r"} when it is absent.
                    final boolean isChoicesValues = e.getOptions().containsKey("choices_as_values");

                    if (isChoicesValues) {
                        HashMap<String, String> opt = new HashMap<>();
                        for (Map.Entry<String, String> opc : el.entrySet()) {
                            opt.put(opc.getValue(), opc.getKey());
                        }

                        this.choiceOptionsForField.put(e.getName(), opt);

                        opt.toString();

                    } else {


                        HashMap<String, String> opt = new HashMap<>();

                        for (Map.Entry<String, String> opc : el.entrySet()) {
                            opt.put(opc.getKey(), opc.getValue());
                        }

                        this.choiceOptionsForField.put(e.getName(), opt);

                        opt.toString();
                    }
                }
            }
        }

    }

    /**
     * Non-lenient parsing rejects out-of-range parts, so "2021-02-30" fails with InvalidDateFormat
     * while "2021-02-28" passes.
     */
    final private ValidationResult validateBirthdayElement(String value) {
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            df.setLenient(false);

            df.parse(value);

            return new ValidationResult(this, true, null);

        } catch (ParseException pe) {
            return new ValidationResult(this, false, ValidationError.InvalidDateFormat);
        }
    }

    /**
     * Passes only when the field exists and its stored collection has at least one item; an absent
     * or empty list gives EmptyCollection.
     */
    final private ValidationResult validateCollectionElement(String fieldName) {
        final FormElement fieldElement = getFieldByName(fieldName);
        final List<Object> values = getCollectionValueForField(fieldName);

        if (fieldElement != null && values != null && !values.isEmpty()) {
            return new ValidationResult(this, true, null);
        }

        return new ValidationResult(this, false, ValidationError.EmptyCollection);
    }

    /**
     * Checks are ordered: missing options first, then no selection, then each selection.
     * Selections are matched against the keys of the options map, unlike single choices, which are
     * matched against its values. A selection that is blank after trimming is rejected as
     * InvalidChoiceOption.
     */
    final private ValidationResult validateMultipleChoiceElement(FormElement element) {

        final Map<String, String> choiceOptions = getChoiceOptionsForField(element.getName());

        Objects.toString(choiceOptions);

        if (choiceOptions == null || choiceOptions.isEmpty()) {
            return new ValidationResult(this, false, ValidationError.MissingChoiceOptions);
        }

        final List<String> values = getMultipleValuesForChoiceField(element.getName());

        if (values == null || values.isEmpty()) {
            return new ValidationResult(this, false, ValidationError.EmptyValue);
        }

        for (String v : values) {
            v = v.trim();
            if (!v.isEmpty()) {
                String o = choiceOptions.get(v);
                if (o == null) {
                    return new ValidationResult(this, false, ValidationError.InvalidChoiceOption);
                }
            } else {
                return new ValidationResult(this, false, ValidationError.InvalidChoiceOption);
            }
        }

        return new ValidationResult(this, true, null);
    }

    /**
     * Expects exactly two entries, such as a value and its confirmation; any other count gives
     * MissingRepeatedValue.
     */
    final private ValidationResult validateRepeatedElement(String fieldName) {

        final FormElement element = getFieldByName(fieldName);
        final List<String> values = repeatedValuesForField.get(fieldName);

        if (values == null || values.isEmpty()) {
            return new ValidationResult(this, false, ValidationError.EmptyValue);
        }

        if (values.size() != 2) {
            return new ValidationResult(this, false, ValidationError.MissingRepeatedValue);
        }
        String val1 = values.get(0).trim();
        String val2 = values.get(1).trim();

        // A blank first value always fails, but a blank second value fails here only for required
        // fields. Otherwise it falls through to the mismatch check.
        if ((val1.isEmpty() || (val2.isEmpty() && element.isRequired()))) {
            return new ValidationResult(this, false, ValidationError.EmptyValue);
        }

        // Compares the untrimmed strings, so "abc " and "abc" count as unmatched.
        if (!values.get(0).equals(values.get(1))) {
            return new ValidationResult(this, false, ValidationError.UnmatchedRepeatedValues);
        }

        return new ValidationResult(this, true, null);
    }

    /**
     * A checkbox holding "0" or "" fails at once; any other value goes on to the rule checks.
     */
    final private ValidationResult validateSimpleElement(String value, FormElement element) {
        if (element.getType().equals("Symfony\\Component\\Form\\Extension\\Core\\Type\\CheckboxType")) {
            if (value.equals("0") || value.equals("")) {
                return new ValidationResult(this, false, ValidationError.MissingCheckValue);
            }
        }

        boolean result = true;
        ValidationError errorCodE = null;

        // Both rules are checked. If the regex and the max length both fail, the max-length error
        // is the one reported. A non-numeric max value makes Integer.valueOf throw
        // NumberFormatException to the caller.
        if (element.getValidation() != null && !element.getValidation().isEmpty()) {
            final String regex = element.getValidation().get("Regex");
            if (regex != null && !validateValueWithRegex(value, regex)) {
                result = false;
                errorCodE = ValidationError.UnmatchedRegex;
            }

            final String maxLength = element.getValidation().get("max");
            if (maxLength != null) {
                final int maxl = Integer.valueOf(maxLength);
                if (value.length() > maxl) {
                    result = false;
                    errorCodE = ValidationError.InvalidMaxLength;
                }
            }
        }

        return new ValidationResult(this, result, errorCodE);
    }

    /**
     * Accepts the value only if it equals one of the option map's values. With options
     * {"Red":"r"}, "r" passes and "Red" gives InvalidChoiceOption.
     */
    final private ValidationResult validateSingleChoiceElement(String value, FormElement element) {
        final Map<String, String> opc = getChoiceOptionsForField(element.getName());

        if (opc == null || opc.isEmpty()) {
            return new ValidationResult(this, false, ValidationError.MissingChoiceOptions);
        }

        element.getName();

        if (opc.containsValue(value)) {
            return new ValidationResult(this, true, null);
        }

        return new ValidationResult(this, false, ValidationError.InvalidChoiceOption);
    }

    /**
     * Uses find, so a match anywhere in the value is enough unless the pattern has anchors. Any
     * text after the last slash is cut off, so "/abc/i" compiles as "abc" without the flag. A
     * pattern that fails to compile makes the value count as unmatched.
     */
    final private boolean validateValueWithRegex(String value, String pattern) {
        // Strips the delimiters of a "/.../" style pattern
        if (pattern.startsWith("/")) {
            int i = pattern.indexOf("/");
            int l = pattern.lastIndexOf("/");
            pattern = pattern.substring(i + 1, l);
        }
        try {
            Pattern p = Pattern.compile(pattern);

            Matcher m = p.matcher(value);

            return m.find();
        } catch (RuntimeException e) {
            String errorMessage = e.getLocalizedMessage();
            return false;
        }
    }

    // MARK: - Dictionary Representation

    /**
     * Represents the input as a dictionary
     */
    public HashMap<String, Object> asDictionary() {
        // Later loops write to the same map after earlier ones, so a name present in several input
        // maps ends with the value of the last loop: collection, then repeated, then multiple
        // choice, then text.
        final HashMap<String, Object> dict = new HashMap<>();

        for (String fieldName : valueForField.keySet()) {

            final FormElement fieldElement = getFieldByName(fieldName);
            final String fieldValue = valueForField.get(fieldName);

            if (fieldElement != null) {
                if (fieldElement.getType().equals("Symfony\\Component\\Form\\Extension\\Core\\Type\\CheckboxType")) {
                    // Boolean.valueOf is true only for "true" in any letter case, so "1" or "on"
                    // export as false.
                    dict.put(fieldName, Boolean.valueOf(fieldValue));
                } else if (fieldElement.getType().equals("Symfony\\Component\\Form\\Extension\\Core\\Type\\BirthdayType")) {
                    // "1990-05-17" becomes {year:1990, month:5, day:17}. A value that does not
                    // split into exactly three parts is left out of the map entirely.
                    final String[] components = fieldValue.split("-");
                    if (components != null && components.length == 3) {

                        final HashMap<String, Object> dateValues = new HashMap<>();
                        dateValues.put("year", Integer.valueOf(components[0]));
                        dateValues.put("month", Integer.valueOf(components[1]));
                        dateValues.put("day", Integer.valueOf(components[2]));

                        dict.put(fieldName, dateValues);
                    }
                } else if (fieldElement.getType().equals("Symfony\\Component\\Form\\Extension\\Core\\Type\\ChoiceType")) {
                    fieldElement.toString();

                    // Multiple-choice fields are skipped here because their selections come from
                    // the multiple-values map below.
                    if (!fieldElement.isMultiple()) {

                        // Exports the first option key whose value equals the input. With options
                        // {"Red":"r"} an input of "r" is sent as "Red". If nothing matches, null
                        // is stored under the field name.
                        Map<String, String> values = getChoiceOptionsForField(fieldElement.getName());
                        String value = null;
                        if (values != null) {
                            for (String k : values.keySet()) {
                                if (values.get(k).equals(fieldValue)) {
                                    value = k;
                                    break;
                                }
                            }
                        }

                        dict.put(fieldName, value);
                    }
                } else {
                    if (fieldValue != null) {
                        dict.put(fieldName, fieldValue.trim());
                    }
                }
            }
        }

        for (String fieldName : multipleValuesForChoiceField.keySet()) {
            final List<String> values = multipleValuesForChoiceField.get(fieldName);
            if (values != null) {
                dict.put(fieldName, values);
            }
        }

        for (String fieldName : repeatedValuesForField.keySet()) {
            List<String> values = repeatedValuesForField.get(fieldName);
            if (values != null) {
                // Exported as {"first": values[0], "second": values[1]}.
                final HashMap<String, String> repeatedValues = new HashMap<>();
                repeatedValues.put("first", values.get(0));
                repeatedValues.put("second", values.get(1));

                dict.put(fieldName, repeatedValues);
            }
        }

        for (String fieldName : valueForCollectionField.keySet()) {
            List<Object> values = getCollectionValueForField(fieldName);
            if (values != null) {
                dict.put(fieldName, values);
            }
        }

        return dict;
    }

    // MARK: - Getters

    /**
     * Returns the value options for a choice field, indexed by its name.
     */
    public Map<String, String> getChoiceOptionsForField(String fieldName) {
        return choiceOptionsForField != null ? choiceOptionsForField.get(fieldName) : null;
    }

    /**
     * The map is created in the constructor and never replaced, so this returns null when no
     * collection was stored for the field.
     */
    public List<Object> getCollectionValueForField(String fieldName) {
        List<Object> retVal = this.valueForCollectionField != null ? this.valueForCollectionField.get(fieldName) : new ArrayList<Object>();

        return retVal;
    }

    /**
     * Returns the stored list itself when one exists, so changes to it alter the validator's
     * state. Otherwise it returns a new empty list.
     */
    public List<String> getMultipleValuesForChoiceField(String fieldName) {
        final ArrayList<String> newList = new ArrayList<>();

        if (multipleValuesForChoiceField.get(fieldName) != null) {
            return multipleValuesForChoiceField.get(fieldName);
        } else {
            return newList;
        }
    }

    /**
     * Returns a value for a specific input field, indexed by its name.
     */
    public String getValueForField(String fieldName) {

        Objects.toString(valueForField);

        for (Map.Entry<String, String> entry : valueForField.entrySet()) {
            Objects.toString(entry.getKey());

            if (entry.getKey().equals(fieldName)) {
                return entry.getValue().toString();
            }
        }
        return "";
    }

    // /// Indicates the number of required fields
    public int numberOfRequiredFields() {
        int count = 0;
        final List<FormElement> elements = formModel.getElements();
        for (FormElement e : elements) {
            if (e.isRequired()) {
                count = count + 1;
            }
        }

        return count;
    }

    // MARK: - Setters
    public void setCollectionValueForField(String fieldName, List<Object> value) {

        final List<Object> theValue = (value == null ? new ArrayList<>() : value);

        if (formModel.getFieldByName(fieldName) != null) {
            valueForCollectionField.put(fieldName, theValue);
        }
    }

    /**
     * Marks the model's element as required, which changes how validateField dispatches it from
     * then on; this has no effect when the element has no options map.
     */
    public void setRequiredToField(String fieldName) {

        formModel.getFieldByName(fieldName).setRequired(true);

        final boolean b = formModel.getFieldByName(fieldName).isRequired();

    }

    /**
     * Sets up a value of input field, indexed by its name.
     */
    public void setValueForField(String fieldName, String value) {

        final List<FormElement> elements = formModel.getElements();

        for (FormElement e : elements) {

            if (e.getType().equals("Symfony\\Component\\Form\\Extension\\Core\\Type\\BirthdayType")) {

                if (e.getName().equals(fieldName) && value != null && value.length() >= 10) {
                    value = value.substring(0, 10);
                }
            }
        }

        valueForField.put(fieldName, value);
    }

    // MARK: - Validation

    /**
     * Validates the form by trying to validate each input control. Returns a list of any validations that fail.
     */
    public List<ValidationDescription> validateAll() {
        // Validates every model element in list order and returns only the failures; an empty list
        // means the whole form passed.
        final ArrayList<ValidationDescription> ds = new ArrayList<>();

        List<FormElement> elements = formModel.getElements();

        for (final FormElement e : elements) {
            final String fieldName = e.getName();
            ValidationResult result = this.validateField(fieldName);
            if (!result.validated) {
                ds.add(new ValidationDescription(this, fieldName, result.error));
            }
        }

        return ds;
    }

    /**
     * Validates the input value for a specific field, indexed by its name.
     */
    public ValidationResult validateField(String fieldName) {
        // Dispatch order matters. Repeated fields come first, then multiple choices that are
        // required or have selections, then collections. A field of any type with a stored
        // collection value is also routed to the collection check. Everything else goes to the
        // single-value branch.
        final FormElement fieldElement = getFieldByName(fieldName);

        if (fieldElement == null) {
            return new ValidationResult(this, false, ValidationError.NonExistentField);
        }

        if (fieldElement.getType().equals("Symfony\\Component\\Form\\Extension\\Core\\Type\\RepeatedType")) {
            return validateRepeatedElement(fieldElement.getName());

        } else if (fieldElement.getType().equals("Symfony\\Component\\Form\\Extension\\Core\\Type\\ChoiceType")
                && fieldElement.isMultiple() && (fieldElement.isRequired() || multipleValuesForChoiceField.get(fieldName) != null)) {
            return validateMultipleChoiceElement(fieldElement);

        } else if ((fieldElement.getType().equals("Symfony\\Component\\Form\\Extension\\Core\\Type\\CollectionType")
                && fieldElement.isRequired()) || valueForCollectionField.get(fieldName) != null) {
            return validateCollectionElement(fieldElement.getName());

        } else if ((fieldElement.isEnabled() && fieldElement.isRequired())
                || (valueForField.get(fieldName) != null && !valueForField.get(fieldName).isEmpty()
                && !valueForField.get(fieldName).equals("Seleccione")
                && !(fieldElement.getType().equals("Symfony\\Component\\Form\\Extension\\Core\\Type\\CheckboxType")
                && valueForField.get(fieldName).trim().equals("0")))) {
            // Required fields, and optional ones holding a real value, are checked by type

            String value = valueForField.get(fieldName);


            if (value == null) {
                return new ValidationResult(this, false, ValidationError.EmptyValue);
            }

            value = value.trim();

            if (value.isEmpty()) {
                return new ValidationResult(this, false, ValidationError.EmptyValue);

            } else {
                String type = fieldElement.getType();
                // Types not listed here fail with UnknownElementType, even when the stored value
                // is non-empty.
                switch (type) {
                    case "Symfony\\Component\\Form\\Extension\\Core\\Type\\TextType":
                    case "Symfony\\Component\\Form\\Extension\\Core\\Type\\PasswordType":
                    case "Symfony\\Component\\Form\\Extension\\Core\\Type\\CheckboxType":
                        return validateSimpleElement(value, fieldElement);

                    case "Linio\\Frontend\\Form\\Type\\EmailType":
                    case "Symfony\\Component\\Form\\Extension\\Core\\Type\\EmailType":
                        if (Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
                            return new ValidationResult(this, true, null);
                        }
                        return new ValidationResult(this, false, ValidationError.InvalidEmail);

                    case "Galnevik\\Frontend\\Form\\Type\\ExpirationMonthType":
                    case "Galnevik\\Frontend\\Form\\Type\\ExpirationYearType":
                    case "Galnevik\\Frontend\\Form\\Type\\InstallmentType":
                        return new ValidationResult(this, true, null);

                    case "Symfony\\Component\\Form\\Extension\\Core\\Type\\BirthdayType":
                    case "Symfony\\Component\\Form\\Extension\\Core\\Type\\DateType":
                        return validateBirthdayElement(value);

                    case "Symfony\\Component\\Form\\Extension\\Core\\Type\\ChoiceType":
                        return validateSingleChoiceElement(value, fieldElement);

                    default:
                        return new ValidationResult(this, false, ValidationError.UnknownElementType);
                }
            }
        }

        // Optional fields with no meaningful value are accepted.
        return new ValidationResult(this, true, null);
    }

    /**
     * Returns the element with given name
     */
    public FormElement getFieldByName(String elementName) {
        return formModel.getFieldByName(elementName);
    }

    public boolean hasOnlyOptionalFields() {
        return numberOfRequiredFields() == 0;
    }

    /**
     * Replaces any options the constructor derived for this field, and is the only way to give
     * choice options to non-ChoiceType fields.
     */
    public void setChoiceOptionsForField(String fieldName, Map<String, String> choices) {
        choiceOptionsForField.put(fieldName, choices);
    }

    public void setMultipleValuesForChoiceField(String fieldName, List<String> values) {
        multipleValuesForChoiceField.put(fieldName, values);
    }

    /**
     * The list is expected to hold two entries; validateRepeatedElement reports any other size,
     * and asDictionary reads positions 0 and 1.
     */
    public void setRepeatedValuesForField(String fieldName, List<String> twoValues) {
        repeatedValuesForField.put(fieldName, twoValues);
    }

}
