package com.galnevik.android.compat

import android.Manifest
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

class NotificationPermission(
    val context: Context,
    val fragment: Fragment
) : PermissionObserver() {

    private var permissionLauncher: ActivityResultLauncher<String>? = null

    override fun onCreate(owner: LifecycleOwner) {
        // Registration happens in onCreate because activity-result registration must occur before
        // the fragment reaches STARTED. A context that is not an AppCompatActivity registers
        // nothing.
        when (context) {
            is AppCompatActivity -> permissionLauncher = fragment.registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { _: Boolean -> }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {}

    /** Asks for the runtime notification permission through the launcher registered in onCreate. */
    fun requestNotificationPermission() {
        permissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}
