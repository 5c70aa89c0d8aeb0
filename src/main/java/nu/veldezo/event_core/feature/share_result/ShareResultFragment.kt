/*
 * Hosts the share result screen: a ViewPager2 whose pages are child fragments, the action, share
 * and event buttons, and a Compose overlay. All of these work around one ShareResultViewModel,
 * which the pages also fetch through requireParentFragment. Observers and the Compose collection
 * are tied to the view lifecycle, so they stop when the view is destroyed and are set up again
 * with the next view.
 */
package nu.veldezo.event_core.feature.share_result

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.viewpager2.widget.ViewPager2
import viewbinding.ViewBindingCallback as BindingLambdas
import bindings.FragmentShareResultBinding
import androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed as LifecycleCompositionStrategy
import dagger.hilt.android.AndroidEntryPoint
import app.auth.LambdaDispatcher
import app.util5.observeLast
import app.util5.viewBinding
import helpers.eventHelper
import app.editprofile.ui.ObserverWrapper
import app.ui.pager.PageChangeDispatcher
import app.callbacks.DelegatingCallback
import app.callbacks.ShareClickListener
import app.callbacks.ShareResultObserver
import app.callbacks.ShareResultPagerAdapter
import app.callbacks.ShareResultViewModel
import event.state.EventState
import viewcompat.ViewInsetsHelper

@AndroidEntryPoint
class ShareResultFragment : Fragment(nu.veldezo.event_core.R.layout.fragment_share_result) {

    internal val binding by viewBinding(FragmentShareResultBinding::bind, BindingLambdas(19))
    /**
     * Scoped to this fragment, and the child pages ask for it with this fragment as owner, so
     * every page gets the same instance.
     */
    internal val viewModel: ShareResultViewModel by viewModels()

    /** Hilt's view model factory (the screen has no Hilt base): the view model gets this screen's arguments. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = app.factory.HiltFactories.hiltViewModelFactory(requireActivity(), super.defaultViewModelProviderFactory)

    private val helper by eventHelper()

    /** The save sheet, made on first use (the save button and the share access requests show it). */
    @JvmField
    val bottomSheetControllerLazy: Lazy<controllers.BottomSheetController> = lazy { controllers.BottomSheetController(this) }

    /**
     * Set in onViewCreated; reading it before the first view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewPager: ViewPager2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewInsetsHelper.setOnApplyWindowInsetsListener(binding.rootLayout, DelegatingCallback(2, this))

        viewPager = binding.viewPager
        // Pages are hosted by childFragmentManager, so they are nested under this fragment, and
        // follow the view's lifecycle.
        viewPager.adapter = ShareResultPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        viewPager.registerOnPageChangeCallback(PageChangeDispatcher(3, this))

        binding.actionButton.setOnClickListener(ShareClickListener(this, 0))
        binding.shareButton.setOnClickListener(ShareClickListener(this, 1))

        binding.eventButton.apply {
            // The event button takes both its icon tint and its text color from the current event.
            iconTint = EventState.getEventColorStateList()
            setTextColor(EventState.getEventColor())
            setOnClickListener(ShareClickListener(this@ShareResultFragment, 2))
        }

        binding.composeView.apply {
            setViewCompositionStrategy(LifecycleCompositionStrategy)

            setContent {
                AppTheme {
                    // collectAsStateWithLifecycle collects only while the view lifecycle is at
                    // least STARTED. The value is a Result: a failure draws nothing. A success
                    // draws ShareOverlay, with the category rank read from the stored share image
                    // settings on each recomposition. It requires both event.value and the content
                    // to be non-null, or the !! operators throw.
                    viewModel.currentParticipantLive.observeState()
                        .collectAsStateWithLifecycle()
                        .value
                        .fold(
                            onFailure = { },
                            onSuccess = { content: ShareParticipantContent? ->
                                val selectedRank =
                                    App.preferenceHandler.staticResult.shareImageSettings.selectedCategoryRank
                                ShareOverlay(
                                    event = viewModel.event.value!!,
                                    participantContent = content!!,
                                    currentRankCategoryRank = selectedRank,
                                    easterEggLive = viewModel.easterEggLive,
                                    selfieLive = viewModel.selfieLive,
                                )
                            },
                        )
                }
            }
        }

        // The same participant LiveData also has this plain observer, separate from the Compose
        // collection above.
        viewModel.currentParticipantLive.observe(viewLifecycleOwner, ObserverWrapper(LambdaDispatcher(13, this), 8))

        // Permission and write-storage requests each go through observeLast to their own
        // ShareResultObserver.
        viewModel.requestPermission.observeLast(viewLifecycleOwner, ShareResultObserver(this, 0))
        viewModel.requestWriteExternalStorage.observeLast(viewLifecycleOwner, ShareResultObserver(this, 1))
    }
}
