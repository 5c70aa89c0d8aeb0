/*
 * Builds the explore screen from four recycler lists, each with its own adapter fed by an
 * ExploreViewModel LiveData. Two Compose areas hold the top bar and, when the weather feature is
 * enabled, a weather panel. The adapters are created with the fragment and attached again to each
 * new view's lists, and the binding cleanup detaches them. Clicks in the lists, on the live button
 * and in the top bar go to the view model, except the weather row, which opens a bottom sheet
 * through the controller. Data loads in a coroutine on each view creation, and pull-to-refresh
 * works only while the app bar is fully expanded.
 */
package nu.veldezo.event_core.feature.explore

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsProperties
import timeline.AppBarOutlineProvider
import timeline.ShortcutAdapter
import app.events.explore.ExploreEventsAdapter
import app.explore.ExploreViewModel
import app.explore.FeaturedAdapter
import app.explore.WeatherAdapter
import app.features.visibleForFeatures
import app.global.GlobalState
import app.graphics.ThemeColors
import app.sheet.BottomSheetController
import app.navigation.lazyFragmentValue as rootArgs
import app.recycler.RecyclerTouchHelper
import app.util5.viewBinding
import client.plugin.AnalyticsEvent
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.launch
import nu.veldezo.event_core.databinding.FragmentExploreBinding
import nu.veldezo.event_core.global.Feature

class ExploreFragment :
    Hilt_ExploreFragment(),
    AppBarLayout.OnOffsetChangedListener {

    /**
     * All four lists drop their adapters here, because the adapters are fragment fields that
     * outlive the view.
     */
    internal val binding by viewBinding(FragmentExploreBinding::bind) {
        it.headerList.adapter = null
        it.eventsList.adapter = null
        it.liveList.adapter = null
        it.sponsorList.adapter = null
    }

    internal val viewModel by viewModels<ExploreViewModel>()

    private val mainActivityController by rootArgs<BottomSheetController>()

    /**
     * The click shows a bottom sheet built from the view model's current weatherView, whichever
     * row was clicked.
     */
    internal val weatherAdapter = WeatherAdapter(itemClick = {
        mainActivityController.showBottomSheet {
            weather(viewModel.weatherView)
        }
    })

    internal val eventsAdapter = ExploreEventsAdapter(this) { viewModel.openEvent(it) }

    internal val liveAdapter = ShortcutAdapter { viewModel.openShortcut(it) }

    internal val sponsorAdapter = FeaturedAdapter { viewModel.openSponsor(it) }

    /**
     * Created only when the weather container first becomes visible, because requireContext throws
     * on a fragment that is not attached.
     */
    private val lazyDecorations = lazy { DividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL) }

    private var scrollHelper: RecyclerTouchHelper? = null

    /** The navigation the explore actions go through. */
    internal val sessionUser: NavController
        get() = findNavController()

    /** The spacing of the race list for its current layout (grid or row); replaced with the layout. */
    internal var raceDecoration: RecyclerView.ItemDecoration? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tracked in onViewCreated, so the event is sent again each time the view is recreated.
        viewModel.eventState.analytics.track(AnalyticsEvent("explore_view", AnalyticsProperties(null, 3)))

        ViewCompat.setOnApplyWindowInsetsListener(binding.refresh) { _, insets ->
            binding.appBar.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            insets
        }
        // Layout changes inside the content animate without also animating its parents.
        binding.content.layoutTransition.setAnimateParentHierarchy(false)

        // The weather container shows only when LIVE_TRACKING is enabled, and the divider is added
        // only when the callback reports it visible.
        visibleForFeatures(binding.weatherContainer, arrayOf(Feature.LIVE_TRACKING), true) { visible ->
            if (visible) binding.weatherList.addItemDecoration(lazyDecorations.value)
        }

        binding.liveButton.setOnClickListener { viewModel.openLiveTracking() }
        binding.weatherIcon.imageTintList = ThemeColors.tintList()

        binding.refresh2.setOnRefreshListener { viewModel.refreshEvents() }

        binding.appBar.addOnOffsetChangedListener(this)
        binding.appBar.clipToOutline = true
        // The app bar is clipped to the outline that AppBarOutlineProvider gives.
        binding.appBar.outlineProvider = AppBarOutlineProvider(binding.appBar)

        binding.headerList.adapter = weatherAdapter
        binding.eventsList.adapter = eventsAdapter
        binding.liveList.adapter = liveAdapter
        binding.sponsorList.adapter = sponsorAdapter

        binding.composeTop.run {
            // The composition is disposed when the view tree's lifecycle is destroyed, so it lives
            // as long as the view, not the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ExploreTopBar { viewModel.openSports() }
            }
        }

        // Without the WEATHER feature, the weather compose view is never given content.
        if (Feature.WEATHER.isEnabled()) {
            binding.composeWeather.run {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    ExploreWeather(objects = viewModel.weatherView)
                }
            }
        }

        // Each selection in the global state triggers a lookup of that event in the view model.
        GlobalState.selectedEvent.observe(viewLifecycleOwner) { viewModel.getEventById(it) }
        viewModel.isRefreshing.observe(viewLifecycleOwner) { binding.refresh2.isRefreshing = it }
        viewModel.weather.observe(viewLifecycleOwner) { weatherAdapter.submitList(it) }
        viewModel.events.observe(viewLifecycleOwner) { eventsAdapter.submitList(it) }
        viewModel.shortcuts.observe(viewLifecycleOwner) { liveAdapter.submitList(it) }
        viewModel.sponsors.observe(viewLifecycleOwner) { sponsorAdapter.submitList(it) }
        viewModel.liveEventsVisible.observe(viewLifecycleOwner) { binding.liveButton.isVisible = it }

        // Launched in the fragment's lifecycleScope rather than the view's, so the load is tied to
        // the fragment's lifecycle.
        lifecycleScope.launch { viewModel.loadData() }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Refresh is enabled only at offset 0, which is the fully expanded app bar.
        binding.refresh2.isEnabled = verticalOffset == 0
    }

}
