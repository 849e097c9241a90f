/*
 * Implements one untyped two-argument function whose held object and arguments are cast inside
 * each branch. A caller must pair each index with the matching types, or the casts throw
 * ClassCastException. The result is Unit for the navigation branch, Unit or the suspension marker
 * for the coroutine branch, and a Boolean otherwise.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.galnevik.android.R
import account.model.CmrPoints
import account.model.UserProfile
import com.galnevik.android.modules.returns.presentation.business.ReturnsViewModel
import go.ProcessingIntent as ReturnsIntent
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Dispatches by index: 0 opens CMR points for the fragment, 1 runs a returns intent as a suspend
 * call, any other value tells whether a descriptor's element is a required nullable one.
 */
class MyAccountActionHandler(
    private val index: Int,
    private val fragment: Any
) :
    Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (index) {
            0 -> {
                val fragment = fragment as MyAccountFragment
                // cmrPoints may be null, and then nothing happens and Unit is returned;
                // userProfile must not be null.
                val cmrPoints = p1 as CmrPoints?
                val userProfile = p2 as UserProfile
                cmrPoints?.let {
                    if (it.isActive) {
                        // Active points open the points screen with the user's first name and
                        // registration date as arguments.
                        MyAccountFragment.navigateToHome(
                            NavHostFragment.findNavController(fragment),
                            R.id.myCmrPointsFragment, bundleOf(
                                "ARG_NAME" to userProfile.firstName,
                                "ARG_DATE" to it.registrationDate
                            )
                        )
                    } else {
                        // Inactive points open the registration sheet instead.
                        RegisterCmrPointsSheet().show(
                            fragment.childFragmentManager,
                            "Register CMR points"
                        )
                    }
                }
                Unit
            }
            1 -> {
                val intent = p1 as ReturnsIntent
                @Suppress("UNCHECKED_CAST")
                val continuation = p2 as Continuation<Unit>
                // Runs process on the current thread until it first suspends; if it suspends, the
                // given continuation is resumed when process finishes.
                val result = suspend { (fragment as ReturnsViewModel).process(intent) }
                    .startCoroutineUninterceptedOrReturn(continuation)
                // A finished call is reported as Unit, while COROUTINE_SUSPENDED is passed through
                // so the calling suspend code waits for the continuation.
                if (result !== COROUTINE_SUSPENDED) Unit else result
            }
            else -> {
                val descriptor = p1 as SerialDescriptor
                val elementIndex = (p2 as Number).toInt()
                // The element is unset-null when it is required but its descriptor is nullable
                val isUnmarkedNull = !descriptor.isElementOptional(elementIndex) && descriptor.getElementDescriptor(elementIndex).isNullable
                isUnmarkedNull
            }
        }
    }
}
