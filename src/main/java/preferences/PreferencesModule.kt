package preferences

/**
 * Hilt module of the preferences DataStore and its flow.
 */
class PreferencesModule
