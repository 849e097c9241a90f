package app.form;

/**
 * The input side of a form builder: values picked or typed outside its own views (date pickers,
 * choice pickers, saved values) are written into the form through it.
 */
public interface FormInputObserver {

    void setTextValue(String fieldName, String value);

    void selectChoiceValue(String fieldName, String value);

    void setBirthdayDate(int year, int month, int day, String fieldName);
}
