package home

import android.content.Context
import androidx.fragment.app.Fragment
import app.di.FragmentComponentImpl
import com.galnevik.android.modules.home.presentation.ui.HomeFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * The home screen's base fragment; the fragment's injector fills the home screen's collaborators
 * (pop-up manager, event handler, notification permission) before onCreate.
 */
abstract class HomeFragmentBase : Fragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as FragmentComponentImpl).injectHomeFragment(this as HomeFragment)
    }
}
