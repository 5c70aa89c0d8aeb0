/*
 * Launch activity that immediately hands off to MainActivity. It picks c_2 or f_2 based on the
 * Android version and calls them before super.onCreate. It then starts MainActivity with the
 * launch intent's extras and its data URI under extra_deep_link, and finishes itself.
 */
package nu.veldezo.event_core.feature.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import nu.veldezo.event_core.feature.main.MainActivity
import androidx.appcompat.app.AppCompatActivity as j_2
import app.chat2.f_2
import u2.c_2

@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint
class SplashActivity : j_2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Android 12 (VERSION_CODES.S) and newer use c_2. Older versions use f_2.
        val splash = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            c_2(this)
        } else {
            f_2(this)
        }

        splash.F0()

        splash.Q0 { splashScreenProvider -> splashScreenProvider.remove() }

        super.onCreate(savedInstanceState)

        // Open main activity
        val mainActivityIntent =
            Intent(this, MainActivity::class.java)
        // CLEAR_TOP closes any activities above an existing MainActivity in this task instead of
        // stacking another copy on top of them.
        mainActivityIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // putExtras copies only the launch intent's extras, not its data URI. That is why the URI
        // is forwarded separately under extra_deep_link.
        mainActivityIntent.putExtras(intent)
        mainActivityIntent.putExtra(
            "extra_deep_link",
            intent.data
        )
        startActivity(mainActivityIntent)
        finish()
    }
}
