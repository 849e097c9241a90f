/*
 * A ServiceConnection whose latch lets a caller block until binding settles; after a connect,
 * binder holds the service's IBinder, and after a null binding it stays null.
 */
package binding.wait

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

import java.util.concurrent.CountDownLatch

// Released once the service connects or reports a null binding.
class ServiceBindingWaiter : ServiceConnection {

    val latch = CountDownLatch(1)

    var binder: IBinder? = null

    override fun onServiceConnected(name: ComponentName, serviceBinder: IBinder) {
        this.binder = serviceBinder
        latch.countDown()
    }

    override fun onNullBinding(name: ComponentName) {
        latch.countDown()
    }

    /**
     * Disconnection neither clears binder nor counts down the latch, so binder keeps the last
     * connected IBinder.
     */
    override fun onServiceDisconnected(name: ComponentName) {
    }

}
