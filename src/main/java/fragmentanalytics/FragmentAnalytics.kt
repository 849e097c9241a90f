/*
 * Holds a CompositeTracker together with a Fragment as read-only properties.
 */
package fragmentanalytics

import androidx.fragment.app.Fragment
import app.tracking.CompositeTracker

class FragmentAnalytics(val analytics: CompositeTracker, val fragment: Fragment)
