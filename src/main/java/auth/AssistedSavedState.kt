package auth

import android.app.Activity
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import app.auth.LoginCustomization

/**
 * The sign-in screen's customization, read once when first used: the extra_customization of the
 * fragment's arguments; none given is a customization without colours.
 */
@Suppress("UNCHECKED_CAST")
fun <T : LoginCustomization> Fragment.assistedSavedState(): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    (BundleCompat.getParcelable(requireArguments(), "extra_customization", LoginCustomization::class.java)
        ?: LoginCustomization(null, null)) as T
}

/** The same, from the activity's intent. */
@Suppress("UNCHECKED_CAST")
fun <T : LoginCustomization> Activity.assistedSavedState(): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    (IntentCompat.getParcelableExtra(intent, "extra_customization", LoginCustomization::class.java)
        ?: LoginCustomization(null, null)) as T
}
