package com.galnevik.android.common.logging

import android.content.Context
import hz.ErrorLogger
import hz.LogBuilder
import o4.Initializer
import app.logging.CrashlyticsLogTree

class TimberInitializer : Initializer<LogBuilder> {

  /**
   * Plants the log tree once at startup and returns the logger itself as the initialized value.
   */
  override fun create(context: Context): LogBuilder {
    return ErrorLogger.apply {
      plant(
        CrashlyticsLogTree()
      )
    }
  }

  override fun dependencies(): List<Class<out Initializer<*>>> = listOf()
}
