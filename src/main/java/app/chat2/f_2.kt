package app.chat2

import android.app.Activity
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

/**
 * The activity's splash screen from core-splashscreen: F0 installs it (before the activity is
 * created), Q0 sets what happens when it exits.
 */
open class f_2(private val activity: Activity) {
    private lateinit var splashScreen: SplashScreen

    fun F0() {
        splashScreen = activity.installSplashScreen()
    }

    fun Q0(listener: SplashScreen.OnExitAnimationListener) {
        splashScreen.setOnExitAnimationListener(listener)
    }
}
