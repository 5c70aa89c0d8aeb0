package mainfeature

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes

/** One tab of the bottom navigation: its destination, icon, title and whether the event offers it. */
data class BottomNavigationMenuItem(
    @IdRes val id: Int,
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    val enabled: Boolean,
)
