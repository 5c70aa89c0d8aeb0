package selfie

import android.os.Bundle
import androidx.navigation.NavArgs

/** The selfie action sheet's arguments: the selfie's image and its id (as the timeline passes them). */
data class SelfieActionBottomSheetFragmentArgs(
    val imageUrl: String,
    override val selfieId: Long,
) : NavArgs, SelfieIdParams {
    /** The selfie's image, as the share action reads it. */
    val imagePath: String get() = imageUrl

    fun toBundle(): Bundle = Bundle().apply {
        putString("imageUrl", imageUrl)
        putLong("selfieId", selfieId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelfieActionBottomSheetFragmentArgs {
            bundle.setClassLoader(SelfieActionBottomSheetFragmentArgs::class.java.classLoader)
            require(bundle.containsKey("imageUrl")) { "Required argument \"imageUrl\" is missing and does not have an android:defaultValue" }
            val imageUrl = requireNotNull(bundle.getString("imageUrl")) { "Argument \"imageUrl\" is marked as non-null but was passed a null value." }
            require(bundle.containsKey("selfieId")) { "Required argument \"selfieId\" is missing and does not have an android:defaultValue" }
            return SelfieActionBottomSheetFragmentArgs(imageUrl, bundle.getLong("selfieId"))
        }
    }
}
