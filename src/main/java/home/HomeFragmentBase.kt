package home

import androidx.fragment.app.Fragment

/**
 * The home screen's base fragment; the fragment's injector fills the home screen's collaborators
 * (pop-up manager, event handler, notification permission) before onCreate.
 */
abstract class HomeFragmentBase : Fragment()
