package network

/**
 * Marks a Retrofit service method as a call to the app's server.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class NetworkCall
