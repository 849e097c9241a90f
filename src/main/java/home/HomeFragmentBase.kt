package home

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.FragmentComponentImpl
import com.galnevik.android.modules.home.presentation.ui.HomeFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The home screen's base fragment; the fragment's injector fills the home screen's collaborators
 * (pop-up manager, event handler, notification permission) before onCreate, and its view models
 * come from the component's view model factory.
 */
abstract class HomeFragmentBase : Fragment(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (generatedComponent() as FragmentComponentImpl).injectHomeFragment(this as HomeFragment)
    }
}
