package extensions

import android.os.Bundle
import androidx.fragment.app.Fragment

/** The fragment's arguments, read on first use. */
fun Fragment.fragmentValueLazy(): Lazy<Bundle> = lazy(LazyThreadSafetyMode.NONE) { requireArguments() }
