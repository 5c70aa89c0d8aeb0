/*
 * ViewPager2 adapter with a fixed three pages for sharing a result, the event slide, selfie slide
 * and splits page in that order, making a new fragment for each request as FragmentStateAdapter
 * requires.
 */
package app.callbacks;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import nu.veldezo.event_core.feature.share_result.ScreenSlideShareResultEventFragment;
import nu.veldezo.event_core.feature.share_result.ScreenSlideShareResultSelfieFragment;
import nu.veldezo.event_core.feature.share_result.ScreenSlideShareResultSplitsFragment;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class ShareResultPagerAdapter extends FragmentStateAdapter {
    public ShareResultPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public final Fragment createFragment(int position) {
        // Position 0 gets the event slide, position 2 the splits page, the other a new selfie slide.
        if (position == 0) return new ScreenSlideShareResultEventFragment();
        // Position 1, and any position outside 0 to 2, falls through to the selfie slide.
        if (position == 2) return new ScreenSlideShareResultSplitsFragment();
        ScreenSlideShareResultSelfieFragment.Companion.getClass();
        return new ScreenSlideShareResultSelfieFragment();
    }

    /**
     * Must stay in step with createFragment: raising this count without new branches would fill
     * extra pages with selfie slides.
     */
    @Override
    public final int getItemCount() {
        return 3;
    }
}
