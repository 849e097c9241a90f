/*
 * Reasons a FormValidator check can fail, carried in ValidationResult and ValidationDescription.
 */
package com.galnevik.android.model.store.form;

public enum ValidationError {

    NonExistentField,
    EmptyValue,
    EmptyRepeatedValues,
    InvalidEmail,
    UnmatchedRegex,
    UnmatchedRepeatedValues,
    MissingRepeatedValue,
    MissingChoiceOptions,
    InvalidChoiceOption,
    UnknownElementType,
    InvalidMaxLength,
    MissingCheckValue,
    InvalidDateFormat,
    EmptyCollection

}
