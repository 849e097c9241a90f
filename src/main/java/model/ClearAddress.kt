package model

/**
 * Effect of the address list when no address is set: none was given, or the check failed.
 */
sealed class ClearAddress {
    object Empty : ClearAddress()

    object Failure : ClearAddress()
}
