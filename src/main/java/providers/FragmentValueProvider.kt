package providers

import androidx.fragment.app.Fragment

/** Whether a setup page is the setup's last (kinds 18 and 20), from the page's arguments. */
class FragmentValueProvider(private val kind: Int, private val fragment: Fragment) : () -> Boolean {
    override fun invoke(): Boolean = fragment.arguments?.getBoolean("extra_is_last_page") ?: false
}
