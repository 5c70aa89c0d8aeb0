/*
 * Builds the ordered list of setup pages once, in the constructor, and serves it to a ViewPager2
 * adapter. Each entry is a Function1 factory: it receives a boolean and returns the page fragment.
 * createFragment passes true only for the last position, so each page can tell whether it ends the
 * flow. Which pages appear depends on whether an event is active, what the profile already
 * contains, the stored role and the GPS tracking feature.
 */
package app.profile.setup;

import androidx.fragment.app.Fragment;

import app.chat.coroutine.FunctionRefAdapter;

import app.decoder.ProviderDispatcher;

import nu.veldezo.event_core.data.model.EventSettings;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupPrivacyFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment;
import nu.veldezo.event_core.global.Feature;

import event.state.EventState;

import app.prefs.AppPreferences;

import collections.CollectionUtils2;

import java.util.List;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.functions.Function1;

public final class ProfileSetupPagerAdapter extends FragmentStateAdapter {
   /**
    * Holds the page factories in display order; it is assigned once, at the end of the
    * constructor.
    */
   public final List pages;

   @Override
   public final int getItemCount() {
      return this.pages.size();
   }

   @Override
   public final Fragment createFragment(int position) {
      // With three pages, position 2 gets true and positions 0 and 1 get false.
      boolean last = position == CollectionUtils2.lastIndex(this.pages);
      return (Fragment)((Function1)this.pages.get(position)).invoke(last);
   }

   public ProfileSetupPagerAdapter(Fragment hostFragment, Profile profile) {
      // The pages live in the host's child fragment manager and follow the host's view lifecycle,
      // so the host must already have a view when this runs.
      super(hostFragment.getChildFragmentManager(), hostFragment.getViewLifecycleOwner().getLifecycle());
      List pageFactories = CollectionUtils2.createListBuilder();
      if (EventState.INSTANCE.hasEvent()) {
         String startNumber;
         checkStartNumber: {
            // When an event is active, the image page comes first, but only if the profile or its
            // avatar URL is missing.
            if ((profile != null ? profile.getAvatarUrl() : null) == null) {
               pageFactories.add(new FunctionRefAdapter(1, ProfileSetupImageFragment.Companion, ProfileSetupImageFragment.Companion.class, "newInstance", "newInstance(Z)Lnu/veldezo/event_core/feature/profile/setup/ProfileSetupImageFragment;", 0, 29));
            }

            // Every event flow includes the notifications page.
            pageFactories.add(new SetupPageReference(1, ProfileSetupNotificationsFragment.Companion, ProfileSetupNotificationsFragment.Companion.class, "newInstance", "newInstance(Z)Lnu/veldezo/event_core/feature/profile/setup/ProfileSetupNotificationsFragment;", 0, 0));
            // The role page is added only while no role has been stored.
            if (AppPreferences.INSTANCE.getSelectedRole() == null) {
               pageFactories.add(new SetupPageReference(1, ProfileSetupRoleFragment.Companion, ProfileSetupRoleFragment.Companion.class, "newInstance", "newInstance(Z)Lnu/veldezo/event_core/feature/profile/setup/ProfileSetupRoleFragment;", 0, 1));
            }

            if (profile != null) {
               EventSettings settings = profile.getEventSettings();
               if (settings != null) {
                  startNumber = settings.getStartNumber();
               } else {
                  startNumber = null;
               }
            } else {
               startNumber = null;
            }

            // A non-empty start number breaks out of the labeled block and skips the start-number
            // page. A null or empty value, including a missing profile or missing settings, adds
            // that page.
            if (startNumber != null) {
               if (startNumber.length() != 0) {
                  break checkStartNumber;
               }
            }

            pageFactories.add(new SetupPageReference(1, ProfileSetupStartNumberFragment.Companion, ProfileSetupStartNumberFragment.Companion.class, "newInstance", "newInstance(Z)Lnu/veldezo/event_core/feature/profile/setup/ProfileSetupStartNumberFragment;", 0, 2));
         }

         // The list is passed to the GPS tracking feature only when that feature is enabled. The
         // privacy page is added after that and is always the last page in an event flow.
         Feature.GPS_TRACKING.applyIfEnabled(new ProviderDispatcher(19, pageFactories));
         pageFactories.add(new SetupPageReference(1, ProfileSetupPrivacyFragment.Companion, ProfileSetupPrivacyFragment.Companion.class, "newInstance", "newInstance(Z)Lnu/veldezo/event_core/feature/profile/setup/ProfileSetupPrivacyFragment;", 0, 5));
      } else {
         // With no active event, the flow is a single image page, so that page is also the last
         // one.
         pageFactories.add(new SetupPageReference(1, ProfileSetupImageFragment.Companion, ProfileSetupImageFragment.Companion.class, "newInstance", "newInstance(Z)Lnu/veldezo/event_core/feature/profile/setup/ProfileSetupImageFragment;", 0, 6));
      }

      this.pages = CollectionUtils2.buildList(pageFactories);
   }
}
