package foreground

import android.app.Activity

/** The activity in the foreground, or null while the app is in the background. */
object CurrentActivity {
    @Volatile
    var activity: Activity? = null
}
