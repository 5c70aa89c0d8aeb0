package colors

import android.content.res.ColorStateList
import app.ui.helpers.AppHelpers

/** The colour, and a lighter shade of it while pressed. */
fun Int.pressedColorStateList(): ColorStateList = AppHelpers.pressedColorStateList(this)
