package androidx.datastore.preferences.protobuf

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** Navigation lookup the callers reach under this name. */
object y0_2 {
    /** The navigation controller of the fragment's navigation host. */
    @JvmStatic
    fun q(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    /** Coil's image source over [source], read through [fileSystem]. */
    @JvmStatic
    fun b(source: okio.BufferedSource, fileSystem: okio.FileSystem): coil3.decode.ImageSource =
        coil3.decode.ImageSource(source, fileSystem)

    /** An unmodifiable copy of [list], as protobuf's list fields hold. */
    @JvmStatic
    fun <T> r(list: List<T>): List<T> = java.util.Collections.unmodifiableList(ArrayList(list))
}
