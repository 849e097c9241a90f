/*
 * Holds the Play Core app update manager as a single value that can be passed around.
 */
package home.catalog

import com.google.android.play.core.appupdate.AppUpdateManager

class AppUpdateHolder(val appUpdateManager: AppUpdateManager)
