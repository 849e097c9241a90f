package reviewrouting

import android.content.res.Resources
import androidx.fragment.app.FragmentManager

/**
 * The review form's router: the fragment manager and resources it navigates with.
 */
class ReviewRouter(val fragmentManager: FragmentManager, val resources: Resources)
