package gcm

/**
 * The push-preferences service handed to the home repository.
 */
interface GcmPreferencesService
