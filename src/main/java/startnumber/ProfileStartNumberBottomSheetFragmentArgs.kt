package startnumber

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of the start number sheet (Safe Args): the start number to start from. */
data class ProfileStartNumberBottomSheetFragmentArgs(val startNumber: String? = null) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("startNumber", startNumber) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileStartNumberBottomSheetFragmentArgs {
            bundle.classLoader = ProfileStartNumberBottomSheetFragmentArgs::class.java.classLoader
            return ProfileStartNumberBottomSheetFragmentArgs(bundle.getString("startNumber"))
        }
    }
}
