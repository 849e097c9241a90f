/*
 * Event carrying the set of pop-ups to launch after the home screen loads.
 */
package home.presentation

import popupmodel.PopUp

data class LaunchPopUps(
    val popUps: Set<@JvmSuppressWildcards PopUp>
) : HomeEvent()
