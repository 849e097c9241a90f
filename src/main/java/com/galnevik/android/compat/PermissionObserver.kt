/*
 * Gives permission helpers a lifecycle observer base where only creation and destruction can be
 * overridden, and every callback does nothing by default.
 */
package com.galnevik.android.compat

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope

abstract class PermissionObserver : DefaultLifecycleObserver {

    var scope: CoroutineScope? = null

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    /**
     * Start, pause, stop and resume are final, so subclasses cannot react to them.
     */
    final override fun onStart(owner: LifecycleOwner) {}

    final override fun onPause(owner: LifecycleOwner) {}

    final override fun onStop(owner: LifecycleOwner) {}

    final override fun onResume(owner: LifecycleOwner) {}
}
