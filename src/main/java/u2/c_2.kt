package u2

import android.app.Activity
import app.chat2.f_2

/** The splash screen on Android 12 and later; core-splashscreen picks the platform splash itself. */
class c_2(activity: Activity) : f_2(activity)
