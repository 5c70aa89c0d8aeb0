/*
 * One pager callback class serves several screens: kind picks the behaviour, and target is cast to
 * the type that kind expects. A kind paired with the wrong target therefore throws
 * ClassCastException on the first event that kind handles. In a and b, kinds without a branch are
 * ignored; in c, every kind not listed falls to the SelfieFragment branch. Kind 2 fans all three
 * events out to its callback list.
 */
package app.ui.pager

import app.ui.compose.CarouselSmoothScroller
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator
import M4.e_2
import N4.i_2
import android.view.View
import java.util.ConcurrentModificationException
import nu.veldezo.event_core.feature.plus.compare.replay.fullscreen.RaceReplayFullScreenFragment
import nu.veldezo.event_core.feature.profile.AnonymousProfileFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment
import nu.veldezo.event_core.feature.selfie.SelfieFragment
import nu.veldezo.event_core.feature.share_result.ShareResultFragment

/**
 * Page change callback whose behaviour is chosen by [kind]; [target] is the object the events go to.
 * Kind 2 forwards every event to a list of callbacks.
 */
class PageChangeDispatcher(val kind: Int, val target: Any) : i_2() {

    /**
     * Kind 2 with an empty list sized for three; callbacks go into that list through target.
     */
    constructor() : this(2, ArrayList<i_2>(3))

    /**
     * Scroll-state changes: only kinds 1 and 2 react.
     */
    @Suppress("UNCHECKED_CAST")
    override fun a(state: Int) {
        when (kind) {
            1 -> (target as e_2).b(false)
            // The for loop walks the list with its iterator, so a callback that adds or removes
            // callbacks mid-dispatch can raise ConcurrentModificationException. It is rethrown as
            // IllegalStateException with the original as cause.
            2 -> try {
                for (callback in target as ArrayList<i_2>) {
                    callback.a(state)
                }
            } catch (ex: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", ex)
            }
            else -> return
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun b(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (kind) {
            // The indicator takes the offset before the position, the reverse of this method's
            // order.
            0 -> (target as IndefinitePagerIndicator).a(positionOffset, position)
            2 -> try {
                for (callback in target as ArrayList<i_2>) {
                    callback.b(position, positionOffset, positionOffsetPixels)
                }
            } catch (ex: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", ex)
            }
            else -> return
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun c(position: Int) {
        when (kind) {
            0 -> (target as IndefinitePagerIndicator).c(position)
            1 -> (target as e_2).b(false)
            2 -> try {
                for (callback in target as ArrayList<i_2>) {
                    callback.c(position)
                }
            } catch (ex: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", ex)
            }
            3 -> {
                val fragment = target as ShareResultFragment
                // Page-one content is visible only at position 1, e.g. selecting page 0 or 2 hides
                // it; the view model then records the position.
                fragment.binding.pageOneContent.visibility = if (position != 1) View.GONE else View.VISIBLE
                fragment.viewModel.selectedPage.value = position
            }
            4 -> {
                val fragment = target as RaceReplayFullScreenFragment
                fragment.binding.pager.visibility
            }
            5 -> {
                val fragment = target as AnonymousProfileFragment
                // Moves the logged-out profile's indicator to the selected page.
                fragment.binding.pageIndicator.setSelection(position)
            }
            6 -> {
                val fragment = target as ProfileSetupFragment
                fragment.viewModel.onPageSelected(position)
            }
            else -> {
                // Any kind other than 0 to 6 lands here: the previewed overlay becomes the preview
                // adapter's item at the new position.
                val fragment = target as SelfieFragment
                fragment.viewModel.selectedOverlay = fragment.overlayAdapter.getItem(position)

                // move the selection marker of the thumbnail list to the new page
                val thumbnailAdapter = fragment.thumbnailAdapter
                val previous = thumbnailAdapter.selectedPosition
                // Runs only on a real change. The new selectedPosition is stored before both the
                // previous and the new position go to e, so a repeat selection, say 2 after 2,
                // does nothing.
                if (position != previous) {
                    thumbnailAdapter.selectedPosition = position
                    thumbnailAdapter.e(previous)
                    thumbnailAdapter.e(position)
                }

                val layoutManager = fragment.binding.overlayList.layoutManager
                // Without a layout manager the list cannot scroll, so that step is skipped.
                // Otherwise a new CarouselSmoothScroller aimed at the position scrolls the overlay
                // list smoothly to it on every selection.
                if (layoutManager != null) {
                    val context = fragment.requireContext()
                    val scroller = CarouselSmoothScroller(context, 0)
                    scroller.targetPosition = position
                    layoutManager.startSmoothScroll(scroller)
                }
            }
        }
    }
}

/** The page indicator under the logged-out profile's tour pager, which kind 5 moves along. */
internal val databinding.FragmentProfileAnonymousBinding.pageIndicator: nu.veldezo.event_core.components.PageIndicatorView
    get() = tourViewPagerIndicator

/** The selfie screen's preview pager adapter (one page per overlay), which the default kind follows. */
internal val SelfieFragment.overlayAdapter: app.selfie.OverlayListAdapter
    get() = pagerAdapter

/** The selfie screen's strip of overlay titles, whose highlight follows the previewed page. */
internal val SelfieFragment.thumbnailAdapter: app.selfie.SelfieOverlayAdapter
    get() = gridAdapter

/** The list that shows the overlay titles. */
internal val nu.veldezo.event_core.databinding.FragmentSelfieBinding.overlayList: androidx.recyclerview.widget.RecyclerView
    get() = selfieOverlays
