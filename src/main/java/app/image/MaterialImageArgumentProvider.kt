/*
 * Reads MaterialImageFragment's arguments by kind. Kind 0 yields the type Serializable, and any
 * other kind yields the customization Parcelable, with LoginCustomization(null, null) as the
 * default.
 */
package app.image

import app.auth.LoginCustomization


import nu.veldezo.sportid.image.`ImageViewModel$Type`
import nu.veldezo.sportid.image.MaterialImageFragment

class MaterialImageArgumentProvider(private val fragment: MaterialImageFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any = when (kind) {
        0 -> {
            MaterialImageFragment.Companion
            // requireArguments throws if the fragment has no arguments, and a missing type fails
            // the non-null cast.
            fragment.requireArguments().getSerializable("type") as `ImageViewModel$Type`
        }
        else -> {
            MaterialImageFragment.Companion
            fragment.requireArguments().getParcelable("extra_customization") as LoginCustomization? ?: LoginCustomization(null, null)
        }
    }
}
