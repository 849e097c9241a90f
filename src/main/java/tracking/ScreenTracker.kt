package tracking

import android.content.Context

/**
 * Opens (1) and closes (2) a screen's trace: an opened screen becomes the current screen that the
 * analytics events report, the one before it the previous screen.
 */
class ScreenTracker private constructor(val context: Context) {

    fun track(event: Int, screen: String) {
        val screens = action.ScreenTracker.getInstance()
        when (event) {
            1 -> if (screens.currentScreen != screen) {
                screens.previousScreen = screens.currentScreen
                screens.currentScreen = screen
            }
            2 -> {}
        }
    }

    companion object {
        @Volatile
        private var instance: ScreenTracker? = null

        @JvmStatic
        fun getInstance(context: Context): ScreenTracker =
            instance ?: synchronized(this) { instance ?: ScreenTracker(context.applicationContext).also { instance = it } }
    }
}
