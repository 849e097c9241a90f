package popupui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Opens what a home pop-up leads to, from the fragment that shows the pop-ups.
 */
class PopUpNavigator(val fragment: Fragment) {
    /** Sheets opened from a pop-up are children of the showing fragment. */
    val fragmentManager: FragmentManager
        get() = fragment.childFragmentManager
}
