package base

import androidx.fragment.app.Fragment

/**
 * The base of the chat screens' fragments: tells the screen when it comes into view and when it
 * leaves it (resumed and not hidden), so polling and the open-chat mark follow what the user sees.
 */
open class BaseFragment : Fragment() {

    open fun onFragmentVisible() {}

    open fun onFragmentHidden() {}

    override fun onResume() {
        super.onResume()
        if (!isHidden) onFragmentVisible()
    }

    override fun onPause() {
        if (!isHidden) onFragmentHidden()
        super.onPause()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!isResumed) return
        if (hidden) onFragmentHidden() else onFragmentVisible()
    }
}
