/*
 * Event carrying a country code string. toString prints the code in quotes, for example
 * CountrySelectionEvent{countryCode='CL'}, and a null code prints as 'null'.
 */
package app.events;

public final class CountrySelectionEvent {
    public final String countryCode;

    public CountrySelectionEvent(String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public final String toString() {
        return "CountrySelectionEvent{" +
                "countryCode='" + countryCode + '\'' +
                '}';
    }
}
