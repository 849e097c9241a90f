/*
 * Fetches the user profile first and then the points, and sends both in a single OpenCmrPoints
 * event; if either fetch throws, no event is emitted.
 */
package app.myaccount.coroutines

import app.address.actions.OpenCmrPoints
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.MyAccountViewModel

internal class RefreshAccountStateAction(private val viewModel: MyAccountViewModel) {
    suspend operator fun invoke() {
        viewModel.eventChannel.emit(
            OpenCmrPoints(
                userInfo = viewModel.getUserProfile.execute(),
                cmrPoints = viewModel.getCmrPoints.execute()
            )
        )
    }
}
