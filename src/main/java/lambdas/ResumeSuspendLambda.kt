package lambdas

/**
 * Suspending block that waits for [owner] to finish its work.
 */
class ResumeSuspendLambda(val owner: c1_2) : suspend (hx.e0_2) -> Unit {
    override suspend fun invoke(scope: hx.e0_2) {
        // The scope argument is unused. This only suspends until owner.a() returns.
        owner.a()
    }
}
