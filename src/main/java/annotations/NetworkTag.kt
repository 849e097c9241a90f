package annotations

/**
 * Tags a Retrofit method of the app's own API services.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class NetworkTag
