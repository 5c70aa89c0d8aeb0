package resources

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import nu.veldezo.event_core.R

/** The plain grey shown in an image view while its image loads. */
fun Context.placeholderDrawable(): Drawable = ColorDrawable(getColor(R.color.grey400))
