package app.search;

/**
 * The address search screen as its presenter and the geocode callback see it: it lists the
 * suggestions once loaded, or shows the error of a failed search.
 */
public interface AddressSearchView {

    void onAddressesLoaded(String query);

    void showErrorMessage(String message);
}
