/*
 * Provides two actions for the notifications setup page, and the kind picks which one runs. Kind 0
 * reports whether the page was opened as the last page, reading that from the fragment's
 * arguments. Any other kind reports a Next click to the activity-level view model. onProfileLoaded
 * builds a new kind-1 probe over the same fragment and invokes it, so it runs the Next action
 * whatever kind this probe holds.
 */
package app.profile.setup;

import android.os.BaseBundle;

import nu.veldezo.event_core.data.model.ProfileRole;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment;

import kotlin.jvm.functions.Function0;

import app.prefs.AppPreferences;

import kotlin.Unit;

public final class NotificationsPageProbe implements Function0 {
   public final ProfileSetupNotificationsFragment fragment;
   public final int kind;

   public NotificationsPageProbe(ProfileSetupNotificationsFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0: {
         ProfileSetupNotificationsFragment host = this.fragment;
         ProfileSetupNotificationsFragment.Companion companion = ProfileSetupNotificationsFragment.Companion;
         BaseBundle arguments = host.getArguments();
         // If the arguments are missing or the key is absent, the result is false, so the page is
         // treated as not last.
         return arguments != null ? arguments.getBoolean("extra_is_last_page", false) : false;
      }
      default: {
         ProfileSetupNotificationsFragment host = this.fragment;
         ProfileSetupViewModel4 activityViewModel = host.getActivityViewModel();
         ProfileSetupNotificationsFragment.Companion companion = ProfileSetupNotificationsFragment.Companion;
         ProfileRole role = AppPreferences.INSTANCE.getSelectedRole();
         // If a role other than PARTICIPANT is stored, the call always passes true. If no role is
         // stored or the role is PARTICIPANT, the flag comes from the fragment's getEnabledSummary
         // instead.
         if (role != null && role != ProfileRole.PARTICIPANT) {
            activityViewModel.onNextClicked(true);
         } else {
            activityViewModel.onNextClicked(host.getEnabledSummary());
         }

         return Unit.INSTANCE;
      }
      }
   }

   /** The profile came back from the server: the page goes on with its next action. */
   public final void onProfileLoaded() {
      compute();
   }

   /** Runs the page's next action (the non-zero kind), whichever kind this probe was made for. */
   private void compute() {
      new NotificationsPageProbe(this.fragment, 1).invoke();
   }
}
