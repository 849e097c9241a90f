package handlers

/** Handles a target handed to it. */
interface Handler {
    fun zza_3(target: Any)
}
