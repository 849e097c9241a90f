package listeners

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.navigation.fragment.findNavController
import com.galnevik.android.R
import com.galnevik.android.modules.home.presentation.ui.HomeFragment

/**
 * The sign-in result of a sheet opened from a screen; 1: a guest signed in from the home
 * daily check-in pop-up, who goes on to the check-in.
 */
class LoginResultListener(private val id: Int, private val target: Any) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (id) {
            1 -> (target as HomeFragment).findNavController().navigate(R.id.action_homeTabs_to_dailyCheckIn)
        }
    }
}
