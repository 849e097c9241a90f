package app.di;

/**
 * Used to retrieve data for option selected on the spinner
 */
public interface SpinnerCallback {

    /**
     * Reports the value picked and the tag of its group.
     */
    void spinnerOptionSelected(String selectedValue, String groupTag);

    /**
     * Asks for the data of the spinner with this tag.
     */
    void spinnerRetrieveData(String tagId);
}
