/*
 * Handles the two buttons of the profile setup host fragment, and the kind picks which one. Kind 0
 * moves the pager back one page through the view model. Any other kind passes a fixed id and the
 * fragment's NavController to N1.r.
 */
package app.profile.setup;

import android.view.View;

import com.google.android.gms.internal.measurement.N1;

import kotlin.reflect.KProperty;

import androidx.navigation.NavController;

import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment;

public final class ProfileSetupClickListener implements View.OnClickListener {
   public final ProfileSetupFragment fragment;
   public final int kind;

   public ProfileSetupClickListener(ProfileSetupFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         KProperty[] properties = ProfileSetupFragment.bindingProperties;
         ProfileSetupFragment host = this.fragment;
         int currentItem = host.getBinding().viewPager.getCurrentItem();
         // On the first page there is no earlier step, so the click is ignored. From page 3 (index
         // 2), for example, the click sets step 1.
         if (currentItem == 0) {
            return;
         }

         ProfileSetupViewModel viewModel = host.getViewModel();
         viewModel.setStep(currentItem - 1);
         return;
      default:
         KProperty[] properties2 = ProfileSetupFragment.bindingProperties;
         // The navigator is resolved lazily through getValue and then cast to NavController.
         N1.r(2131361950, (NavController)this.fragment.navigator.getValue());
      }
   }
}
