package location;

/**
 * A screen that asked for the regions, cities or municipalities of an address: whether each load
 * succeeded and its error message (empty on success).
 */
public interface LocationViewModelInterface {
    void getRegionsResult(boolean success, String message);

    void getCitiesResult(boolean success, String message);

    void getMunicipalitiesResult(boolean success, String message);
}
