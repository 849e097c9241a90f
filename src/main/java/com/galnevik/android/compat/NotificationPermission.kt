package com.galnevik.android.compat

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import result.BillingAgreementManager
import result.CreateBillingAgreementCallback

class NotificationPermission(
    val context: Context,
    val fragment: Fragment
) : PermissionObserver() {

    override fun onCreate(owner: LifecycleOwner) {
        // Registration happens in onCreate because activity-result registration must occur before
        // the activity reaches STARTED. A context that is not an AppCompatActivity registers
        // nothing.
        when (context) {
            is AppCompatActivity -> context.registerForActivityResult(
                BillingAgreementManager(0),
                CreateBillingAgreementCallback(2, this)
            )
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {}
}
