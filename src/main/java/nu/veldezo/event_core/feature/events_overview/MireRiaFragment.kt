/*
 * Shows the events overview: a recycler filled by MireRiaAdapter, two refresh layouts driven by
 * the activity-wide loading flag, and a collapsing app bar whose offset controls refreshing, two
 * sliding header shapes and the status bar colour. onViewCreated sets up insets, listeners and the
 * adapter, then starts two coroutines in the view lifecycle scope through OverviewLaunchBlock. The
 * adapter's callbacks lead back into this fragment for the country filter and favourites, and into
 * OverviewViewModel for sign-up. The header shapes are looked up by tag, and both the layout
 * callback and onOffsetChanged use them.
 */
package nu.veldezo.event_core.feature.events_overview

import app.dependency.EventsFilterMapArgs
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.camera.core.impl.utils.executor.g_2
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import analytics.AnalyticsParams
import config.ConfigBridge
import app.mireria.MireRiaActions
import app.mireria.MireRiaAdapter
import app.mireria.OverviewLaunchBlock
import app.mireria.OverviewViewModel
import app.sheet.BottomSheetController
import app.main.MainViewModel
import app.navigation.lazyFragmentValue as rootArgs
import androidx.core.view.doOnLayout as doOnLaidOut
import app.util5.viewBinding
import client.plugin.AnalyticsEvent
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.databinding.FragmentMireRiaBinding
import nu.veldezo.event_core.feature.events_overview.model.MireRiaHeaderType
import kotlin.math.abs

@AndroidEntryPoint
class MireRiaFragment :
    Hilt_MireRiaFragment(),
    AppBarLayout.OnOffsetChangedListener {

    @Inject
    lateinit var configBridge: ConfigBridge

    /**
     * The lambda given with the bind function sets the recycler's adapter to null, while the
     * adapter itself stays on the fragment through headerAdapter.
     */
    internal val binding by viewBinding(FragmentMireRiaBinding::bind) { it.recycler.adapter = null }

    internal val viewModel by viewModels<OverviewViewModel>()

    private val sharedViewModel by activityViewModels<MainViewModel>()

    internal val mainActivityController by rootArgs<BottomSheetController>()

    /**
     * Built on first use, not at construction, because configBridge is lateinit and would throw if
     * read before injection. The adapter property below delegates to this Lazy.
     */
    internal val headerAdapter = lazy {
        MireRiaAdapter(configBridge.supportSports, MireRiaActions(this, 3), ::showAllCountries, ::toggleFavoriteEvent, viewModel::onSignUpClicked)
    }

    private val adapter by headerAdapter

    private val headerTypes by lazy { MireRiaHeaderType.entries }

    /**
     * Assigned from the views tagged shapeLeft and shapeRight in onViewCreated. They stay null if
     * no view has that tag, so every use goes through a safe call.
     */
    internal var headerLeft: View? = null
    internal var headerRight: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tracked in onCreate, so the event is sent once per fragment instance, not each time the
        // view is recreated.
        viewModel.analytics.tracker.track(AnalyticsEvent("event_overview_view", AnalyticsParams()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The status bar inset becomes top padding on the app bar. The insets are returned
        // unchanged so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.refresh) { _, insets ->
            binding.appBar.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            insets
        }

        headerLeft = binding.layout.findViewWithTag("shapeLeft")
        headerRight = binding.layout.findViewWithTag("shapeRight")

        binding.refresh2.setColorSchemeColors(g_2.n(R.attr.colorPrimary, binding.refresh2))
        binding.refresh2.setOnRefreshListener { viewModel.refresh() }

        binding.appBar.addOnOffsetChangedListener(this)

        binding.input.setOnClickListener { findNavController().navigate(R.id.action_mireRia_to_searchEvents) }
        binding.recycler.adapter = adapter

        // Once the layout has been measured, both shapes go back to their resting position before
        // any offset change moves them.
        binding.layout.doOnLaidOut {
            headerLeft?.translationX = 0f
            headerRight?.translationX = 0f
        }

        // While loading, the outer refresh layout is disabled and the inner one shows its spinner.
        sharedViewModel.loading.observe(viewLifecycleOwner) {
            binding.refresh.isEnabled = !it
            binding.refresh2.isRefreshing = it
        }

        // These are separate coroutines, so neither collection waits for the other: the rows of
        // the overview and its loading state.
        viewLifecycleOwner.lifecycleScope.launch { OverviewLaunchBlock(this@MireRiaFragment, 1)() }
        viewLifecycleOwner.lifecycleScope.launch { OverviewLaunchBlock(this@MireRiaFragment, 3)() }
    }

    /** Opens the events with the filter, where every country can be chosen. */
    fun showAllCountries() {
        findNavController().navigate(EventsFilterMapArgs(null, false))
    }

    /** A long press on an event saves it, or removes it from the saved events. */
    fun toggleFavoriteEvent(event: Event) {
        viewModel.toggleFavourite(event)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Pull-to-refresh works only when the app bar is fully expanded. The offset is 0 there and
        // negative while the bar collapses.
        binding.refresh2.isEnabled = verticalOffset >= 0

        // Slide the header shapes outwards while the app bar collapses
        val expandFraction = abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
        // Example: with a scroll range of 200 and an offset of -150, expandFraction is 0.75 and
        // collapseFraction is 0.35. At -60 they are 0.3 and 0, so the right shape starts moving
        // only after 40 percent of the collapse.
        val collapseFraction = (expandFraction - 0.4f).coerceAtLeast(0f)

        headerLeft?.let {
            // The left shape moves left by a share of its own measured width. At 0.75 and a width
            // of 100 px it sits at -75.
            it.translationX = expandFraction * it.measuredWidth * -1
        }
        headerRight?.let {
            it.translationX = collapseFraction * it.measuredWidth
        }

        // This branch matches only a fully collapsed bar. Every other offset leaves the status bar
        // transparent.
        if (abs(verticalOffset) - appBarLayout.totalScrollRange == 0) {
            requireActivity().window.statusBarColor = requireContext().getColor(2131100608)
        } else if (verticalOffset == 0) {
            requireActivity().window.statusBarColor = Color.TRANSPARENT
        } else {
            requireActivity().window.statusBarColor = Color.TRANSPARENT
        }
    }

}
