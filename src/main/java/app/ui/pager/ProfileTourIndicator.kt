package app.ui.pager

import databinding.FragmentProfileAnonymousBinding
import nu.veldezo.event_core.components.PageIndicatorView

/** The page indicator under the logged-out profile's tour pager, which follows the tour's pages. */
internal val FragmentProfileAnonymousBinding.pageIndicator: PageIndicatorView
    get() = tourViewPagerIndicator
