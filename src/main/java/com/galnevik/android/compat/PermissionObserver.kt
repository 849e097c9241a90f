package com.galnevik.android.compat

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import common.AddInvoiceDialog

/**
 * Subclasses can react only to onCreate and onDestroy. The other lifecycle callbacks are final and
 * empty, so start, stop, pause and resume events are always ignored.
 */
abstract class PermissionObserver : DefaultLifecycleObserver {

    var scope: AddInvoiceDialog? = null

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    final override fun onStart(owner: LifecycleOwner) {}

    final override fun onPause(owner: LifecycleOwner) {}

    final override fun onStop(owner: LifecycleOwner) {}

    final override fun onResume(owner: LifecycleOwner) {}
}
