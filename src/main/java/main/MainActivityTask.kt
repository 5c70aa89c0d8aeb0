/*
 * A Function0 whose invoke does one MainActivity job picked by kind. Kinds 1 and 2 return Unit and
 * kind 0 returns the NavController. Every other kind value, negatives included, rebuilds the
 * loading view and returns it.
 */
package main

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.internal.measurement.w1_2
import kotlin.Function0 as Provider
import nu.veldezo.event_core.R
import nu.veldezo.event_core.feature.main.MainActivity

class MainActivityTask(val activity: MainActivity, val kind: Int) : Provider<Any?> {
    override fun invoke(): Any? = when (kind) {
        // The cast throws if nav_host is missing or holds something other than a NavHostFragment.
        0 -> (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController
        1 -> {
            activity.binding.bottomNavigation.isVisible = activity.isBottomNavVisibleWithOddItems()
            Unit
        }
        2 -> {
            activity.pushShortcut(
                "open_ranking_screen",
                activity.getString(R.string.action_ranking_today),
                activity.getString(R.string.action_ranking_today),
                "shortcut_open_ranking"
            )
            Unit
        }
        // setImageDrawable returns Unit, so this branch also yields Unit.
        3 -> activity.binding.pipImage.setImageDrawable(activity.getDrawable(R.drawable.ic_pip))

        else -> {
            // The container is emptied first, so repeated calls never stack loading views in it.
            val loadingContainer = activity.findViewById<ViewGroup>(R.id.loading_container)
            loadingContainer.removeAllViews()

            // Everything after this line configures the object returned from w1_2.G. The label is
            // shown with the loading text, update runs, the icon is tinted orange, and active is
            // set to true before start is called.
            val loadingView = w1_2.G(loadingContainer)
            val root = loadingView.root
            val message = root.context.getString(R.string.loading)
            val binding = loadingView.binding
            val label = binding.label as TextView
            label.visibility = View.VISIBLE
            label.text = message
            loadingView.update()
            val color = root.context.getColor(R.color.orange)
            (binding.icon as ImageView).setColorFilter(color)
            loadingView.active = true
            loadingView.start()
            loadingView
        }
    }
}
