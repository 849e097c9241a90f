package app.listeners;

/**
 * The screen that a country row reports to (ChangeCountryFragment); the row casts it back to that
 * screen.
 */
public interface CountryListener {
}
