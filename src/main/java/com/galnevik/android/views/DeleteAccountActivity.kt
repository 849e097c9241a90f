package com.galnevik.android.views

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.galnevik.android.R
import com.galnevik.android.modules.myaccount.presentation.ui.screens.DeleteAccountResultFragment
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Personal data's deleteAccounActivity: hosts the deletion sheet (its graph's start) and then the
 * deletion's result; it closes when neither is left, as when the sheet is closed without deleting,
 * and with the others when the result's "Go to home" restarts the app (FinishAllActivities). Its
 * Hilt component is made on first use, by the sheet's injection.
 */
class DeleteAccountActivity : BaseActivity(R.layout.activity_base, false), GeneratedComponentManager<Any> {
    private val component by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = component.generatedComponent()

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        registerReceiver(finishReceiver, finishAllFilter)
        navController.setGraph(R.navigation.delete_account)
        // The settings that the "no more e-mails" reason opens stand alone once the sheet goes: as the
        // graph's start, up from them relaunches no deletion in a new task (back closes them).
        navController.graph.setStartDestination(R.id.settingsFragment)
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                // Looked at once the pending transactions ran: a result may be shown as the sheet goes.
                if (f.isRemoving) window.decorView.post {
                    if (navController.currentDestination == null && supportFragmentManager.fragments.none { it is DeleteAccountResultFragment }) finish()
                }
            }
        }, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(finishReceiver)
    }
}
