/*
 * Handles a click on the profile-setup image page by reading the page view model's status and
 * raising either its next-page or its finish signal through k(true). The int kind given at
 * construction picks which of the two mappings applies. The view model is fetched from the
 * fragment on each click, so the listener keeps no state of its own beyond kind and fragment.
 */
package app.profile.setup;

import android.view.View;

import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;

public final class ProfileSetupImageClickListener implements View.OnClickListener {
   /**
    * Only 0 is special; every other value takes the default branch.
    */
   public final int kind;
   public final ProfileSetupImageFragment fragment;

   public ProfileSetupImageClickListener(ProfileSetupImageFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      ProfileSetupImageFragment fragment = this.fragment;
      // The two kinds pick the next page and finish in opposite order depending on whether a status is set.
      switch (kind)
      {
         default:
            ProfileSetupImageFragment.Companion companion = ProfileSetupImageFragment.Companion;
            ProfileSetupViewModel viewModel = fragment.getViewModel();
            Object status = viewModel.status.getValue();
            // Example: with kind 1 and no status yet, the finish signal fires, while kind 0 would
            // raise next page instead.
            if (status == null)
            {
               viewModel.finishData.k(true);
            }
            else
            {
               viewModel.nextPageData.k(true);
            }
            break;
         case 0:
            ProfileSetupImageFragment.Companion companion2 = ProfileSetupImageFragment.Companion;
            ProfileSetupViewModel viewModel2 = fragment.getViewModel();
            Object status2 = viewModel2.status.getValue();
            if (status2 == null)
            {
               viewModel2.nextPageData.k(true);
            }
            else
            {
               viewModel2.finishData.k(true);
            }
            break;
      }
   }
}
