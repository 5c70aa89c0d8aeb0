/*
 * Pairs a drawable resource id with a title for an inline header.
 */
package app.callbacks

import androidx.annotation.DrawableRes

data class TimingsTableInlineHeader(
    @DrawableRes val iconRes: Int, val title: String
) : NoOpHolder()
