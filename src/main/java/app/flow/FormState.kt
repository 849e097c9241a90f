package app.flow

/**
 * What the order receiver form shows: loading or idle ([PairSingletons]), the form itself
 * ([ShowingForm]), or an event passed through to the screen ([ReceiverEvent]).
 */
abstract class FormState {
    companion object {
        /** The form starts loading (idle, SECOND, is what a save ends in: the screen then closes). */
        @JvmField
        val INITIAL: FormState = PairSingletons.FIRST
    }
}
