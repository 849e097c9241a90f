package fragmentanalytics

import androidx.fragment.app.Fragment
import app.tracking.Analytics2

/**
 * Pairs an analytics instance with the fragment it reports for.
 */
class FragmentAnalytics(val analytics: Analytics2, val fragment: Fragment)
