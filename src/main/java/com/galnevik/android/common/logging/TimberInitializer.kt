/*
 * Plants a CrashlyticsLogTree in Timber during App Startup and returns the Timber forest. It
 * depends on no other initializer.
 */
package com.galnevik.android.common.logging

import android.content.Context
import androidx.startup.Initializer
import timber.log.Timber
import app.logging.CrashlyticsLogTree

class TimberInitializer : Initializer<Timber.Forest> {

  override fun create(context: Context): Timber.Forest {
    return Timber.apply {
      plant(
        CrashlyticsLogTree()
      )
    }
  }

  override fun dependencies(): List<Class<out Initializer<*>>> = listOf()
}
