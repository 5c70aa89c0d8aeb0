package fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.BreadcrumbType

/** Leaves an error-report breadcrumb for each fragment the user sees, nested ones included. */
class FragmentLifecycleObserver : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        if (Bugsnag.isStarted()) {
            Bugsnag.leaveBreadcrumb("${f.javaClass.simpleName} resumed", emptyMap(), BreadcrumbType.NAVIGATION)
        }
    }
}
