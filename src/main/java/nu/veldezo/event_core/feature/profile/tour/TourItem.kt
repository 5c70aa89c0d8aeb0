/*
 * Defines the three tour pages. Each page pairs an image with title and subtitle string resources,
 * and getters expose these IDs with the same resource annotations.
 */
package nu.veldezo.event_core.feature.profile.tour

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import nu.veldezo.event_core.R

enum class TourItem(
    @DrawableRes private val imageRes: Int,
    @StringRes private val titleRes: Int,
    @StringRes private val subtitleRes: Int
) {
    /**
     * FIRST, SECOND and THIRD keep their declaration order as ordinals 0 to 2.
     */
    FIRST(R.drawable.image_notifications, R.string.tour_notifications_title, R.string.tour_notifications_subtitle),
    SECOND(R.drawable.image_qr, R.string.tour_qr_title, R.string.tour_qr_subtitle),
    THIRD(R.drawable.image_share, R.string.tour_share_title, R.string.tour_share_subtitle);

    @DrawableRes
    fun getImageRes() = imageRes

    @StringRes
    fun getTitleRes() = titleRes

    @StringRes
    fun getSubtitleRes() = subtitleRes
}
