package customtabs

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Builds a Custom Tabs intent from its parts: the intent (with the Custom Tabs session extra), a
 * colour scheme bundle merged into it, and the start animation options.
 */
class TabIntentBuilder {
    val intent: Intent = CustomTabsIntent.Builder().build().intent
    var colorSchemeBundle: Bundle? = null
    var startAnimations: ActivityOptions? = null

    fun build(): TabIntent {
        colorSchemeBundle?.let { intent.putExtras(it) }
        return TabIntent(intent, startAnimations?.toBundle())
    }

    /** The intent to start and the options of its start animation. */
    class TabIntent(val intent: Intent, val startAnimationBundle: Bundle?)
}
