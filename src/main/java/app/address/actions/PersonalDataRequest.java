package app.address.actions;

/**
 * Base type for personal data requests.
 */
public abstract class PersonalDataRequest {
}
