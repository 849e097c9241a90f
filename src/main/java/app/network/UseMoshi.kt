package app.network

/**
 * Marks a Retrofit body or method whose JSON [ApiConverterFactory] reads and writes with Moshi
 * instead of Gson; it must be the first annotation.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
annotation class UseMoshi
