package app.di;

import com.galnevik.android.model.store.form.FormValidationError;

/**
 * Lookup table from FormValidationError ordinals to case numbers 1 through 14; ordinals not listed
 * stay 0.
 */
public abstract class FormErrorMapping {
    // Maps each validation error to its case number.
    public static final int[] $SwitchMap$com$galnevik$android$model$store$form$FormValidationError = new int[FormValidationError.values().length];

    static {
        // Each entry is set in its own try block, so a constant missing from the enum at run time
        // leaves only that slot at 0 and does not stop the class from loading.
        try {
            $SwitchMap$com$galnevik$android$model$store$form$FormValidationError[FormValidationError.NonExistentField.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$galnevik$android$model$store$form$FormValidationError[FormValidationError.EmptyValue.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$galnevik$android$model$store$form$FormValidationError[FormValidationError.EmptyRepeatedValues.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$galnevik$android$model$store$form$FormValidationError[FormValidationError.InvalidEmail.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$galnevik$android$model$store$form$FormValidationError[FormValidationError.UnmatchedRegex.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$galnevik$android$model$store$form$FormValidationError[FormValidationError.UnmatchedRepeatedValues.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$galnevik$android$model$store$form$FormValidationError[FormValidationError.MissingRepeatedValue.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$galnevik$android$model$store$form$FormValidationError[FormValidationError.MissingChoiceOptions.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$galnevik$android$model$store$form$FormValidationError[FormValidationError.InvalidChoiceOption.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$galnevik$android$model$store$form$FormValidationError[FormValidationError.UnknownElementType.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$galnevik$android$model$store$form$FormValidationError[FormValidationError.InvalidMaxLength.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$galnevik$android$model$store$form$FormValidationError[FormValidationError.MissingCheckValue.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$galnevik$android$model$store$form$FormValidationError[FormValidationError.InvalidDateFormat.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$galnevik$android$model$store$form$FormValidationError[FormValidationError.EmptyCollection.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
    }
}
