package lazies

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Lazily read parts of a fragment. */
object FragmentLazies {

    /** The fragment's arguments, read on first use; the fragment must have been given some. */
    fun create(fragment: Fragment): Lazy<Bundle> = lazy { fragment.requireArguments() }
}
