/*
 * Holds the redirect URL string as a RedirectState, kept exactly as given.
 */
package app.address.actions

data class RedirectToPaypalLink(
    val redirectUrl: String
): RedirectState()
