package app.layout

class DispatchFunction(val kind: Int, val payload: Any?) : Function1<Any?, Any?> {
    /**
     * Kind 0 uses ==, so a null payload matches only a null argument; every other kind returns the
     * payload whatever the input.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Equality test against the captured value.
        0 -> p1 == payload
        // Ignores the index and returns the captured value.
        1 -> payload
        else -> payload
    }
}
