package nu.veldezo.event_core.feature.following

import android.content.Context
import nu.veldezo.event_core.R

/** The following screen's texts in [context]. */
class FollowingStrings(private val context: Context) {
    /** What a swipe on a followed participant does. */
    val unfollow: String
        get() = context.getString(R.string.following_unfollow)
}

val Context.strings: FollowingStrings
    get() = FollowingStrings(this)
