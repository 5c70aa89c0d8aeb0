package delegates

import android.os.Bundle
import androidx.fragment.app.Fragment

/** The fragment's navigation arguments, read on first use. */
fun fragmentLazy(fragment: Fragment): Lazy<Bundle> = lazy { fragment.requireArguments() }
