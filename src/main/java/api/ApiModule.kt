package api

/**
 * Hilt module of the app's network services; the application component and the screens' view models are handed an instance.
 */
class ApiModule
