package favorites.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.di.TutorialOverlay
import com.galnevik.android.R
import com.galnevik.android.utils.OverlayWithHoleImageView
import com.galnevik.android.modules.favorites.presentation.business.viewmodels.FavoritesViewModel

/**
 * Holds the toolbar, content view and view model of one favorites fragment, plus the scroll
 * position to restore.
 */
class FavoritesFragmentHolder(
    val fragmentManager: FragmentManager,
    val activity: Activity,
    fragment: Fragment
) {
    val toolbarLazy: Lazy<Toolbar?>
    val contentLazy: Lazy<View?>
    val viewModelLazy: Lazy<FavoritesViewModel>
    var rootView: View? = null
    var savedScrollX = 0
    var savedScrollY = 0

    /** The favorites circle menu's overlay over this activity, made on first use. */
    val overlayLazy: Lazy<TutorialOverlay> = lazy { TutorialOverlay(activity, OverlayWithHoleImageView(activity)) }

    /**
     * Where the circle menu and its label are added, over the screen: a frame over the activity's content, made on
     * first use, whose first child (which FavoritesCircleMenuHandler keeps) is the overlay that dims the screen under them.
     */
    val circleMenuContainer: View by lazy {
        FrameLayout(activity).apply {
            addView(overlayLazy.value.holeOverlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            activity.findViewById<ViewGroup>(android.R.id.content).addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    init {
        // Evaluated once on first access: if read before rootView is set, null is cached and later
        // assignments of rootView are not seen.
        toolbarLazy = lazy { rootView?.findViewById(R.id.favorites_toolbar) }
        contentLazy = lazy { rootView?.findViewById(R.id.favorites_content) }
        viewModelLazy = fragment.viewModels()
    }
}
