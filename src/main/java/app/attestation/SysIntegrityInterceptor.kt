/*
 * Adds the result of a Safety Detect system-integrity check as the X-Security-Token header on
 * requests whose path contains any protectedPaths entry. intercept forwards unprotected requests
 * as they are and otherwise calls performSysIntegrityCheck. That method builds a request with a
 * fresh random nonce, waits synchronously on the client's task, and returns its result, or null on
 * any throwable. A null result lets the request go out without the header. PROTECTED_PATHS reuses
 * the App Check route list, so both interceptors cover the same routes.
 */
package app.attestation

import com.huawei.hmf.tasks.Tasks
import com.huawei.hms.support.api.entity.safetydetect.SysIntegrityRequest
import com.huawei.hms.support.api.safetydetect.SafetyDetectClient
import timber.log.Timber
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

class SysIntegrityInterceptor(
    private val client: SafetyDetectClient,
    private val protectedPaths: List<String>,
) : Interceptor {
    
    companion object {
        val PROTECTED_PATHS = AppCheckInterceptor.DEFAULT_PROTECTED_PATHS
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        
        // Check if the request path matches protected routes
        val isProtected = protectedPaths.any { path ->
            request.url.encodedPath.contains(path)
        }

        if (!isProtected) {
            return chain.proceed(request)
        }

        // Perform sysIntegrity check
        val token = performSysIntegrityCheck()
        
        if (token == null) {
            return chain.proceed(request)
        }

        Timber.d("Intercepted SysIntegrity protected route")

        // Add the token to the request header
        val newRequest = request.newBuilder()
            .header("X-Security-Token", token)
            .build()

        return chain.proceed(newRequest)
    }

    @Suppress("DEPRECATION")
    private fun performSysIntegrityCheck(): String? {
        val sysIntegrityRequest = SysIntegrityRequest().apply {
            appId = "<HMS_APP_ID>"

            // The 24 nonce bytes come from the strong generator on API 26 and later, where
            // getInstanceStrong exists, and from SHA1PRNG on older releases.
            val nonceBytes = ByteArray(24)
            try {
                val random =
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        SecureRandom.getInstanceStrong()
                    } else {
                        SecureRandom.getInstance("SHA1PRNG")
                    }
                random.nextBytes(nonceBytes)
            } catch (e: NoSuchAlgorithmException) {
                Timber.e(e)
            }
            nonce = nonceBytes
            alg = "RS256"
        }

        val task = client.sysIntegrity(sysIntegrityRequest)
        return try {
            // synchronous blocking call as per Interceptor requirement
            val response = Tasks.await(task)
            response.result
        } catch (e: Throwable) {
            Timber.e(e)
            null
        }
    }
}
