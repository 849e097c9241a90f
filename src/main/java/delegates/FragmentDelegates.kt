package delegates

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** Lazily resolved helpers of a screen fragment. */
object FragmentDelegates {

    /** The fragment's navigation controller, looked up on first use (the view must exist then). */
    fun lazyFor(fragment: Fragment): Lazy<NavController> = lazy { NavHostFragment.findNavController(fragment) }
}
