package Mg

import app.list.model.PrimaryIcon
import app.list.model.TintedIcon

/** The profile state icons of the strip; NO_PROFILE is the one shown to a user without a profile. */
object ProfileState {
    @JvmField
    val NO_PROFILE: TintedIcon = PrimaryIcon.INSTANCE
}
