/*
 * Fills a table once, when the class initializes, that turns a ValidationError ordinal into a
 * fixed number, so code that switches on table[e.ordinal()] sees constant values. The array length
 * equals the number of ValidationError constants present at run time, so every ordinal is a valid
 * index. Each entry is looked up by constant name through ordinal() while the class loads.
 * Reordering the enum therefore moves the indexes but keeps each constant's number: InvalidEmail
 * reads 4 wherever it sits.
 */
package app.di;

import com.galnevik.android.model.store.form.ValidationError;

/**
 * Lookup table from ValidationError ordinals to case numbers 1 through 14; ordinals not listed
 * stay 0.
 */
public abstract class FormErrorMapping {
    // Maps each validation error to its case number.
    public static final int[] $SwitchMap$com$galnevik$android$model$store$form$FormValidationError = new int[ValidationError.values().length];

    static {
        // Each assignment has its own try block. A constant missing from the ValidationError class
        // loaded at run time throws NoSuchFieldError for that entry only; the error is swallowed,
        // the entry stays 0, and the entries after it are still filled.
        try {
            $SwitchMap$com$galnevik$android$model$store$form$FormValidationError[ValidationError.NonExistentField.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$galnevik$android$model$store$form$FormValidationError[ValidationError.EmptyValue.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$galnevik$android$model$store$form$FormValidationError[ValidationError.EmptyRepeatedValues.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$galnevik$android$model$store$form$FormValidationError[ValidationError.InvalidEmail.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$galnevik$android$model$store$form$FormValidationError[ValidationError.UnmatchedRegex.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$galnevik$android$model$store$form$FormValidationError[ValidationError.UnmatchedRepeatedValues.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$galnevik$android$model$store$form$FormValidationError[ValidationError.MissingRepeatedValue.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$galnevik$android$model$store$form$FormValidationError[ValidationError.MissingChoiceOptions.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$galnevik$android$model$store$form$FormValidationError[ValidationError.InvalidChoiceOption.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$galnevik$android$model$store$form$FormValidationError[ValidationError.UnknownElementType.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$galnevik$android$model$store$form$FormValidationError[ValidationError.InvalidMaxLength.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$galnevik$android$model$store$form$FormValidationError[ValidationError.MissingCheckValue.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$galnevik$android$model$store$form$FormValidationError[ValidationError.InvalidDateFormat.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            // EmptyCollection gets 14, the highest number. A new constant needs its own try block
            // and number here, or its entry reads 0.
            $SwitchMap$com$galnevik$android$model$store$form$FormValidationError[ValidationError.EmptyCollection.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
    }
}
