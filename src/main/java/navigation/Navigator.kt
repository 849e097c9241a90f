package navigation

import androidx.fragment.app.Fragment

/**
 * Moves between screens on behalf of the fragment it is given; the CMR points sheet holds one.
 */
class Navigator(private val fragment: Fragment)
