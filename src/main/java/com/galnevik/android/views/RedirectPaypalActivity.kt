/*
 * Receives the PayPal billing redirect and forwards its URI to the most recently recorded app
 * activity, or to MainActivity when none is recorded. The target's onNewIntent then handles it.
 * onCreate sends the launching intent through onNewIntent, which reads the activity's current
 * intent rather than its argument.
 */
package com.galnevik.android.views

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galnevik.android.utils.GalnevikApplication

class RedirectPaypalActivity : AppCompatActivity() {
    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        onNewIntent(this.intent)
    }
    override fun onNewIntent(intent: Intent) {
        val galnevikApplication = application as GalnevikApplication
        // A null reference and a cleared reference both leave MainActivity as the target.
        val activeActivity = galnevikApplication.activityReference?.get()
        var activeActivityClass: Class<*> = MainActivity::class.java
        if (activeActivity != null) {
            activeActivityClass = activeActivity.javaClass
        }
        val redirectIntent = this.intent
        // The host is compared case-sensitively here, unlike in the receiving activities.
        if (redirectIntent != null && redirectIntent.data != null && redirectIntent.data!!.host == "paypal-billing-redirect") {
            val galnevikAppIntent = Intent(baseContext, activeActivityClass)
            galnevikAppIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
            // CLEAR_TOP removes any activities stacked above an existing instance of the target.
            galnevikAppIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            galnevikAppIntent.data = this.intent.data
            this.startActivity(galnevikAppIntent)
            // Cleared so a repeated onNewIntent does not forward the same redirect again.
            this.intent.data = null
        }
    }
}
