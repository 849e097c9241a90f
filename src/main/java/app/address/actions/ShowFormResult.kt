/*
 * A FormResult reporting a success flag, the UserProfile, and a cmrPage string.
 */
package app.address.actions

import account.model.UserProfile

data class ShowFormResult(
    val success: Boolean,
    val userInfo: UserProfile,
    val cmrPage: String
): FormResult()
