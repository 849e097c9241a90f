/*
 * Pairs cmrPoints with userInfo as a ProfileState; equals stays generated, while hashCode takes
 * userInfo's hash times 31 plus cmrPoints' hash.
 */
package app.address.actions

import account.model.CmrPoints
import account.model.UserProfile

data class OpenCmrPoints(
    val cmrPoints: CmrPoints,
    val userInfo: UserProfile
) : ProfileState() {
    // Hashed and printed with userInfo first.
    override fun hashCode(): Int = userInfo.hashCode() * 31 + cmrPoints.hashCode()

    override fun toString(): String = "OpenCmrPoints(userInfo=$userInfo, cmrPoints=$cmrPoints)"
}
