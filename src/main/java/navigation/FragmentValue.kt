package navigation

import android.os.Bundle
import androidx.fragment.app.Fragment

/** The fragment's arguments, read when first used. */
fun Fragment.fragmentValue(): Lazy<Bundle?> = lazy(LazyThreadSafetyMode.NONE) { arguments }
