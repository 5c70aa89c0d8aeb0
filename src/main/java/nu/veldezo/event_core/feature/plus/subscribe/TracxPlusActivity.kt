package nu.veldezo.event_core.feature.plus.subscribe

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import nu.veldezo.event_core.R

/**
 * The sign-up for the paid tracking features, opened from the information tab: hosts the subscribe
 * screen (with the intent's extras as its arguments) in a nav host, under the activity component
 * its Hilt screen needs.
 */
class TracxPlusActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { ActivityComponentManager(this) }
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedStateHandleHolder = componentManager.savedStateHandleHolder.also {
            if (it.isInvalid) it.setExtras(defaultViewModelCreationExtras)
        }
        val container = FragmentContainerView(this).apply { id = R.id.tracx_plus_container }
        setContentView(container)
        if (savedInstanceState == null) {
            // The screen navigates (learn more, back) through a nav host of its own.
            val host = NavHostFragment()
            supportFragmentManager.beginTransaction().add(container.id, host).setPrimaryNavigationFragment(host).commitNow()
            val graph = host.navController.navInflater.inflate(R.navigation.nav_main)
            graph.setStartDestination(R.id.tracxPlusSubscribeFragment)
            host.navController.setGraph(graph, intent.extras)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }
}
