package nu.veldezo.event_core.feature.profile

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import coil3.load
import nu.veldezo.event_core.R

/** The picture at the top of the profile tab: the avatar at [source], a placeholder without one. */
class ProfileUserView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    var source: String? = null
        set(url) {
            field = url
            if (url.isNullOrEmpty()) setImageResource(R.drawable.ic_profile_avatar) else load(url)
        }
}
