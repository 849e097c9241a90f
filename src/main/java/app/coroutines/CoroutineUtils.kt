@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import retrofit2.HttpException
import retrofit2.Response

/**
 * The coroutine, flow and result helpers that the compiled-down Kotlin in the app calls from Java
 * and Kotlin alike: each one is the kotlin-stdlib or kotlinx.coroutines call it stands for, taking
 * the suspend lambdas in their compiled form (Function2 with a Continuation), plus the Retrofit
 * call wrappers of the repositories.
 */
object CoroutineUtils {

    /**
     * A list's bottom paging animation: it plays while a page loads; after the page it keeps its
     * space (invisible) while more pages may come, and is gone after the last one.
     */
    @JvmStatic
    fun updateLoadingAnimation(view: com.airbnb.lottie.LottieAnimationView, isLoading: Boolean, hasMorePages: Boolean) {
        if (isLoading) {
            view.visibility = android.view.View.VISIBLE
            view.playAnimation()
        } else {
            view.cancelAnimation()
            view.visibility = if (hasMorePages) android.view.View.INVISIBLE else android.view.View.GONE
        }
    }

    /** Rethrows the failure held in a continuation's raw result. */
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        if (result is Result.Failure) throw result.exception
    }

    /** The raw failure result for a continuation, holding the exception. */
    @JvmStatic
    fun createFailure(exception: Throwable): Any = kotlin.createFailure(exception)

    /** Runs action on every value of flow, as flow.onEach(action). */
    @JvmStatic
    fun <T> onEach(action: Function2<T, Continuation<Unit>, Any?>, flow: Flow<T>): Flow<T> =
        flow.onEach(action as suspend (T) -> Unit)

    @JvmStatic
    fun <T> collectFlow(action: Function2<T, Continuation<Unit>, Any?>, flow: Flow<T>): Flow<T> = onEach(action, flow)

    @JvmStatic
    fun <T> transform(action: Function2<T, Continuation<Unit>, Any?>, flow: Flow<T>): Flow<T> = onEach(action, flow)

    @JvmStatic
    fun <T> transformWith(action: Function2<T, Continuation<Unit>, Any?>, flow: Flow<T>): Flow<T> = onEach(action, flow)

    @JvmStatic
    fun <T> transformFlow(action: Function2<T, Continuation<Unit>, Any?>, flow: Flow<T>): Flow<T> = onEach(action, flow)

    /** Collects flow in scope, as flow.launchIn(scope). */
    @JvmStatic
    fun <T> launchIn(flow: Flow<T>, scope: CoroutineScope): Job = flow.launchIn(scope)

    @JvmStatic
    fun <T> collectIn(flow: Flow<T>, scope: CoroutineScope): Job = flow.launchIn(scope)

    /**
     * scope.launch(context, start, block) as compiled with its defaults: a null context or start
     * (mask bits 1 and 2) means the default one.
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
        mask: Int
    ): Job = scope.launch(
        if (context == null || mask and 1 != 0) EmptyCoroutineContext else context,
        if (start == null || mask and 2 != 0) CoroutineStart.DEFAULT else start,
        block as suspend CoroutineScope.() -> Unit
    )

    /** The first value of flow. */
    @JvmStatic
    suspend fun <T> first(flow: Flow<T>): T = flow.first()

    @JvmStatic
    suspend fun <T> firstValue(flow: Flow<T>): T = flow.first()

    /** flow.shareIn(scope, started, replay). */
    @JvmStatic
    fun <T> share(flow: Flow<T>, scope: CoroutineScope, started: SharingStarted, replay: Int): SharedFlow<T> =
        flow.shareIn(scope, started, replay)

    /**
     * Calls the service and returns the response's body; a response that is not 2xx throws
     * retrofit's HttpException.
     */
    @JvmStatic
    suspend fun <T> safeApiCall(call: suspend () -> Response<T>): T {
        val response = call()
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
        return response.body() as T
    }

    @JvmStatic
    suspend fun <T> safeCall(call: suspend () -> Response<T>): T = safeApiCall(call)

    @JvmStatic
    suspend fun <T> execute(call: suspend () -> Response<T>): T = safeApiCall(call)

    @JvmStatic
    suspend fun <T> runApiCall(call: suspend () -> Response<T>): T = safeApiCall(call)

    @JvmStatic
    suspend fun <T> callApi(call: suspend () -> Response<T>): T = safeApiCall(call)

    /** Throws IllegalStateException with message when the condition does not hold. */
    @JvmStatic
    fun checkState(condition: Boolean, message: String) {
        if (!condition) throw IllegalStateException(message)
    }

    @JvmStatic
    fun check(condition: Boolean, message: String) = checkState(condition, message)

    /** Throws IllegalArgumentException with message when the condition does not hold. */
    @JvmStatic
    fun checkArgument(condition: Boolean, message: String) {
        if (!condition) throw IllegalArgumentException(message)
    }
}
