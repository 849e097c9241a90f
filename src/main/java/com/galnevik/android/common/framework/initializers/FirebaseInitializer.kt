package com.galnevik.android.common.framework.initializers

import android.content.Context
import mc.FirebaseApp
import o4.Initializer
import uc.AppCheckService
import v0.ActionItemBinding
import vc.ConfigService

class FirebaseInitializer : Initializer<FirebaseApp>  {
  override fun dependencies(): List<Class<out Initializer<*>>> =
    emptyList()

  /**
   * Initializes the default app before fetching its service, then returns the same default
   * instance.
   */
  override fun create(context: Context): FirebaseApp {
    FirebaseApp.initializeApp(context)
    // Gives the registered service a provider built from its own app
    val service = FirebaseApp.getInstance().get(AppCheckService::class.java) as ConfigService
    // The provider is built from the service's own app, so it must run after initialization.
    service.provider = ActionItemBinding(service.app)
    return FirebaseApp.getInstance()
  }
}
