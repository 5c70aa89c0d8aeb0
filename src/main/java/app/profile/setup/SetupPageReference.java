/*
 * Builds the pages of the profile setup pager from a single reference class, where kind, fixed at
 * construction, picks which page fragment invoke creates. invoke takes the last-page flag, makes
 * the fragment, stores the flag in a fresh argument Bundle under "extra_is_last_page" and returns
 * the fragment. The reference details passed to the constructor go to FunctionReferenceImpl
 * unchanged.
 */
package app.profile.setup;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupLiveTrackingFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupPrivacyFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment;

/**
 * The setup pager's page factories: a reference to a page companion's {@code newInstance(isLastPage)}.
 * Each kind builds its page with the last-page flag under "extra_is_last_page", the key the pages read.
 */
public final class SetupPageReference extends FunctionReferenceImpl implements Function1 {
   /**
    * Selects the page: 0 notifications, 1 role, 2 start number, 3 live tracking, 4 GPS, 5 privacy;
    * any other value gives the image page.
    */
   private final int kind;

   public SetupPageReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
      super(arity, receiver, owner, name, signature, flags);
      this.kind = kind;
   }

   @Override
   public Object invoke(Object isLastPage) {
      Fragment page;
      switch (this.kind) {
         case 0:
            page = new ProfileSetupNotificationsFragment();
            break;
         case 1:
            page = new ProfileSetupRoleFragment();
            break;
         case 2:
            page = new ProfileSetupStartNumberFragment();
            break;
         case 3:
            page = new ProfileSetupLiveTrackingFragment();
            break;
         case 4:
            page = new ProfileSetupGpsFragment();
            break;
         case 5:
            page = new ProfileSetupPrivacyFragment();
            break;
         default:
            page = new ProfileSetupImageFragment();
            break;
      }
      Bundle arguments = new Bundle();
      // The Boolean is unboxed for putBoolean, so a null argument throws here, and a non-Boolean
      // fails the cast, before any page gets its arguments.
      arguments.putBoolean("extra_is_last_page", (Boolean) isLastPage);
      page.setArguments(arguments);
      return page;
   }
}
