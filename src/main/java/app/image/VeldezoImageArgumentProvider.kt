/*
 * Reads VeldezoImageFragment's arguments by kind. Kind 0 yields the type Serializable, and any
 * other kind yields the customization Parcelable, or LoginCustomization(null, null) when that is
 * absent.
 */
package app.image

import app.auth.LoginCustomization


import nu.veldezo.sportid.image.`ImageViewModel$Type`
import nu.veldezo.sportid.image.VeldezoImageFragment

class VeldezoImageArgumentProvider(private val fragment: VeldezoImageFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any = when (kind) {
        0 -> {
            VeldezoImageFragment.Companion
            // Throws when the fragment has no arguments or no type entry.
            fragment.requireArguments().getSerializable("type") as `ImageViewModel$Type`
        }
        else -> {
            VeldezoImageFragment.Companion
            fragment.requireArguments().getParcelable("extra_customization") as LoginCustomization? ?: LoginCustomization(null, null)
        }
    }
}
