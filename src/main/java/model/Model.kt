package model

import androidx.annotation.DrawableRes

/** An option of a chooser: its label and its icon. */
data class Model(val label: String, @DrawableRes val iconRes: Int)
