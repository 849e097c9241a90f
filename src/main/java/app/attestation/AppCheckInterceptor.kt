/*
 * Attaches an App Check token to requests whose path matches a protected route and passes every
 * other request through unchanged. intercept checks the encoded path against protectedPaths,
 * blocks the calling OkHttp thread on fetchToken, and adds the X-Security-Token header only when a
 * non-empty token comes back. The mutex makes concurrent token fetches wait for one another
 * instead of running in parallel.
 */
package app.attestation

import okhttp3.Interceptor
import okhttp3.Response
import com.google.firebase.appcheck.FirebaseAppCheck as AppCheckService
import timber.log.Timber
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import java.io.IOException

class AppCheckInterceptor(
    private val delegate: AppCheckService,
    private val protectedPaths: List<String>,
):Interceptor {
    companion object {
        // Define protected routes
        val DEFAULT_PROTECTED_PATHS = listOf(
            "order/place",
            "auth/login",
            "customer/change-password",
            "customer/change-email",
            "order/add-item",
            "order/card-metadata",
            "order/customer-shipping-address",
            "order/update-shipping-method",
        )
    }

    private val mutex = Mutex()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // This is a substring test, so "auth/login" also matches a path such as "/v1/auth/login",
        // and a single hit is enough.
        val routeMatched = protectedPaths.any { route ->
            original.url.encodedPath.contains(route)
        }

        // If route is NOT protected → just continue
        if (!routeMatched) {
            return chain.proceed(original)
        }

        // runBlocking bridges the suspend fetch into OkHttp's synchronous intercept and holds this
        // thread until a token arrives or the fetch fails.
        val token = runBlocking { fetchToken() }
        if (token.isEmpty()) {
            return chain.proceed(original)
        }
        Timber.d("Intercepted AppCheck protected route")
        val builder = original.newBuilder()

        // Add a custom header
        builder.header("X-Security-Token", token)

        val request = builder.build()
        return chain.proceed(request)
    }
    private suspend fun fetchToken():String {
        return mutex.withLock {
            // Passing false lets App Check reuse a still-valid cached token instead of forcing a
            // refresh.
            val getToken = delegate.getAppCheckToken(false)
            try {
                getToken.await().token
            } catch (e: Throwable) {
                Timber.e(e)
                ""
            }
        }
    }
}
