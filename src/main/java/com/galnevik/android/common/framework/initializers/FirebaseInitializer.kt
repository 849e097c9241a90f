/*
 * Sets up the default Firebase app during App Startup, then installs Play Integrity as the App
 * Check provider for that app. It has no dependencies, so App Startup does not need to run any
 * other initializer first.
 */
package com.galnevik.android.common.framework.initializers

import android.content.Context
import androidx.startup.Initializer
import com.google.firebase.FirebaseApp
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory

class FirebaseInitializer : Initializer<FirebaseApp>  {
  override fun dependencies(): List<Class<out Initializer<*>>> =
    emptyList()

  override fun create(context: Context): FirebaseApp {
    FirebaseApp.initializeApp(context)
    // App Check gets its provider for the default app; this must run after initialization.
    FirebaseAppCheck.getInstance().installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory.getInstance())
    // Returns the default instance fetched again, not the value of initializeApp.
    return FirebaseApp.getInstance()
  }
}
