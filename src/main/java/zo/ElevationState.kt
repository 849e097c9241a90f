package zo

import android.content.res.Resources

/**
 * Scroll state of a list whose top bar is raised while the list is scrolled down: offset is the
 * net vertical scroll, elevated the state last animated to.
 */
class ElevationState(val resources: Resources) {
    var offset: Int = 0
    var elevated: Boolean = false
}
